package app.di;

/**
 * Carries all three component levels; each getComponentRefs call builds a new one around the same
 * objects.
 */
public final class ComponentRefs {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  public final ActivityComponentImpl activityComponent;

  public ComponentRefs(ApplicationComponentImpl a, RepositoryComponent b, ActivityComponentImpl c) {
    this.appComponent = a;
    this.repositoryComponent = b;
    this.activityComponent = c;
  }
}
