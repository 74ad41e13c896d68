package app.di;

/**
 * Keeps only the activity component out of the three it receives.
 */
public final class ActivityComponentRef {
  public final ActivityComponentImpl activityComponent;

  public ActivityComponentRef(ApplicationComponentImpl a, RepositoryComponent b, ActivityComponentImpl c) {
    this.activityComponent = c;
  }
}
