/*
 * Builds the retained level below the application component. savedStateHandleHolder ignores its
 * holder and returns this, and each build creates a fresh RepositoryComponent over the same
 * application component.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ApplicationHolder implements ActivityRetainedComponentBuilder {
  public final ApplicationComponentImpl appComponent;

  public ApplicationHolder(ApplicationComponentImpl a) {
    this.appComponent = a;
  }

  @Override
  public ApplicationHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public RepositoryComponent build() {
    return new RepositoryComponent(appComponent);
  }
}
