/*
 * Injects ScreenOverlayService with the shared SharedPrefs and fills playbackHelper with a new
 * AnalyticsUtil wrapping the shared FirebaseAnalytics.
 */
package app.di;

import app.pricing.AnalyticsUtil;
import com.ixmedor.sub.service.ScreenOverlayService;

public final class ScreenOverlayInjector extends BaseServiceComponents {
  public final ApplicationComponentImpl appComponent;

  public ScreenOverlayInjector(ApplicationComponentImpl a) {
    this.appComponent = a;
  }

  @Override
  public final void injectScreenOverlayService(ScreenOverlayService injectedService) {
    injectedService.sharedPref = appComponent.sharedPrefProvider.get();
    injectedService.playbackHelper = new AnalyticsUtil(appComponent.firebaseAnalyticsProvider.get());
  }
}
