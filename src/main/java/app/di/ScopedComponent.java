package app.di;

/**
 * Hands the application and repository components to the view model factory; it holds no activity
 * component.
 */
public final class ScopedComponent implements gc.a_2 {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public ScopedComponent(ApplicationComponentImpl b, RepositoryComponent c) {
    this.appComponent = b;
    this.repositoryComponent = c;
  }
}
