package app.di;

/**
 * Holds only the application component; no activity or repository level can be reached through it.
 */
public final class ServiceHolder {
  public final ApplicationComponentImpl appComponent;

  public ServiceHolder(ApplicationComponentImpl a) {
    this.appComponent = a;
  }
}
