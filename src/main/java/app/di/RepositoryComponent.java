package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class RepositoryComponent extends BaseActivityComponents {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent selfComponent = this;

  public Provider<ActivityRetainedLifecycle> repositoryProvider;

  public RepositoryComponent(ApplicationComponentImpl a) {
    this.appComponent = a;
    // Called from the constructor so repositoryProvider is set before getActivityRetainedLifecycle can run.
    initialize();
  }

  private void initialize() {
    this.repositoryProvider = DoubleCheck.provider(new InstanceProvider<>());
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return repositoryProvider.get();
  }

  @Override
  public final ComponentBundle activityComponentBuilder() {
    return new ComponentBundle(appComponent, selfComponent);
  }

  /**
   * Returns a new RetainedLifecycleImpl on every get. The cast is unchecked, so a mismatched T fails with
   * ClassCastException where the result is used.
   */
  public static final class InstanceProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
