/*
 * Builds view model factories for the Hilt factory made in ActivityComponentImpl. savedStateHandle
 * and viewModelLifecycle both ignore their argument and return this, so their call order does not
 * matter. build returns a new ViewModelFactories over the stored application and repository
 * components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ScopedComponent implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public ScopedComponent(ApplicationComponentImpl b, RepositoryComponent c) {
    this.appComponent = b;
    this.repositoryComponent = c;
  }

  @Override
  public ScopedComponent savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ScopedComponent viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelFactories build() {
    return new ViewModelFactories(appComponent, repositoryComponent);
  }
}
