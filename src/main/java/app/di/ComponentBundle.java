/*
 * Builds activity components for one repository component. activity ignores the activity passed
 * and returns this, and each build returns a new ActivityComponentImpl holding the stored
 * application and repository components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentBundle implements ActivityComponentBuilder {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public ComponentBundle(ApplicationComponentImpl a, RepositoryComponent b) {
    this.appComponent = a;
    this.repositoryComponent = b;
  }

  @Override
  public ComponentBundle activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(appComponent, repositoryComponent);
  }
}
