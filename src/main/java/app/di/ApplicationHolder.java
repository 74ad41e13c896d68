package app.di;

/**
 * Wraps the application component alone; each getApplicationHolder call makes a new holder around
 * the same component.
 */
public final class ApplicationHolder {
  public final ApplicationComponentImpl appComponent;

  public ApplicationHolder(ApplicationComponentImpl a) {
    this.appComponent = a;
  }
}
