package app.di;

/**
 * Pairs the application component with one repository component; both fields are final, so neither
 * is replaced after construction.
 */
public final class ComponentBundle {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public ComponentBundle(ApplicationComponentImpl a, RepositoryComponent b) {
    this.appComponent = a;
    this.repositoryComponent = b;
  }
}
