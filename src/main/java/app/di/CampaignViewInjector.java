/*
 * Injects CampaignView, giving each view its own AnalyticsUtil from the activity component's
 * per-call factory over the shared FirebaseAnalytics.
 */
package app.di;

import com.ixmedor.sub.presentation.campaign.CampaignView;

public final class CampaignViewInjector extends BaseReceiverComponents {
  public final ActivityComponentImpl activityComponent;

  public CampaignViewInjector(ActivityComponentImpl c) {
    this.activityComponent = c;
  }

  @Override
  public final void injectView(CampaignView view) {
    view.analyticUtil = activityComponent.analyticsTracker();
  }
}
