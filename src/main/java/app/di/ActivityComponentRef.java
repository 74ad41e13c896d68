/*
 * Acts as the view-level builder for one activity. view ignores its argument and returns this, and
 * build wraps the stored activity component in a CampaignViewInjector.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ActivityComponentRef implements ViewComponentBuilder {
  public final ActivityComponentImpl activityComponent;

  public ActivityComponentRef(ApplicationComponentImpl a, RepositoryComponent b, ActivityComponentImpl c) {
    // Only the activity component is stored, and the injector it builds reaches everything else
    // through it.
    this.activityComponent = c;
  }

  @Override
  public ActivityComponentRef view(View view) {
    return this;
  }

  @Override
  public CampaignViewInjector build() {
    return new CampaignViewInjector(activityComponent);
  }
}
