/*
 * Builds fragment components for one activity. fragment ignores its argument and returns this, and
 * each build makes a new FragmentComponentImpl tied to the stored application, repository and
 * activity components. Every fragment component built from one activity therefore shares that
 * activity's component and its per-call helper factories.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ComponentRefs implements FragmentComponentBuilder {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public final ActivityComponentImpl activityComponent;

  public ComponentRefs(ApplicationComponentImpl a, RepositoryComponent b, ActivityComponentImpl c) {
    this.appComponent = a;
    this.repositoryComponent = b;
    this.activityComponent = c;
  }

  @Override
  public ComponentRefs fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    return new FragmentComponentImpl(appComponent, repositoryComponent, activityComponent);
  }
}
