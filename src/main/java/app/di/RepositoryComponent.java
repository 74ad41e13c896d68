package app.di;

public final class RepositoryComponent extends BaseActivityComponents {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent selfComponent = this;

  public td.a_2<dc.a_2> repositoryProvider;

  public RepositoryComponent(ApplicationComponentImpl a) {
    this.appComponent = a;
    // Called from the constructor so repositoryProvider is set before getRepository can run.
    initialize();
  }

  private void initialize() {
    this.repositoryProvider = lc.a_2.a(new InstanceProvider<>());
  }

  @Override
  public final dc.a_2 getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public final ComponentBundle getComponentBundle() {
    return new ComponentBundle(appComponent, selfComponent);
  }

  /**
   * Returns a new hc.d_2 on every get. The cast is unchecked, so a mismatched T fails with
   * ClassCastException where the result is used.
   */
  public static final class InstanceProvider<T> implements td.a_2<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new hc.d_2();
    }
  }
}
