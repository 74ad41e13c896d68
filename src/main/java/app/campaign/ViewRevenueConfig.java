/*
 * Reads two view-pricing values from SharedPrefs and logs campaign-creation events for campaigns
 * paid from a wallet balance. Each getter has a static form that reads its key, substitutes a
 * fixed default string when the key is absent and parses the result as a float. The instance
 * getters only forward to those static forms. logApiEvent builds its parameter map inline and
 * sends it through the analytics field.
 */
package app.campaign;

import analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.SharedPrefs;
import com.ixmedor.sub.domain.entities.YtLinkData;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.repository.CampaignApi;
import app.repository.ErrorMapper;

public final class ViewRevenueConfig {

    public final SharedPrefs sharedPref;
    public final AnalyticsTracker analytics;
    public final CampaignApi campaignRepo;
    public final ErrorMapper errorHandler;

    public ViewRevenueConfig(SharedPrefs sharedPref, ErrorMapper errorHandler, CampaignApi campaignRepo, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        this.sharedPref = sharedPref;
        this.errorHandler = errorHandler;
        this.campaignRepo = campaignRepo;
        this.analytics = analytics;
    }

    /**
     * Reads key VIEW_SYSTEM_REVENUE with default "20.0". A stored value that does not parse as a
     * float throws NumberFormatException.
     */
    public static final float getViewSystemRevenue(ViewRevenueConfig viewRevenueConfig) {
        String value = viewRevenueConfig.sharedPref.getString("VIEW_SYSTEM_REVENUE");
        if (value == null) {
            value = "20.0";
        }
        return Float.parseFloat(value);
    }

    /**
     * Uses the same key and the same "1.0" default as CampaignDataFactory does for
     * VIEW_UNIT_PRICE, so the two classes price views the same way.
     */
    public static final float getViewUnitPrice(ViewRevenueConfig viewRevenueConfig) {
        String value = viewRevenueConfig.sharedPref.getString("VIEW_UNIT_PRICE");
        if (value == null) {
            value = "1.0";
        }
        return Float.parseFloat(value);
    }

    /**
     * Sends one "api_campaign_create" event for a campaign paid from a wallet balance, in the shape
     * CampaignCreateTracker uses; currency_type names the balance spent.
     */
    public final void logApiEvent(YtLinkData ytLinkData, String campaignType, int cost, int viewDuration) {
        // Sends six parameters rather than the nine sent by CampaignCreateTracker. The cost goes
        // under "required" as a string, and currency_type repeats campaignType. Example: a "coin"
        // campaign with cost 500 sends required "500" and currency_type "coin". A null ytLinkData
        // throws before the event is sent.
        this.analytics.logEvent("api_campaign_create", MapsKt.mapOf(
                new Pair<>("campaign_type", campaignType),
                new Pair<>("video_id", ytLinkData.getVideoId()),
                new Pair<>("channel_id", ytLinkData.getChannelId()),
                new Pair<>("required", String.valueOf(cost)),
                new Pair<>("duration_required", String.valueOf(viewDuration)),
                new Pair<>("currency_type", campaignType)));
    }

    /** The two prices as the wallet campaign flow reads them, on the config itself. */
    public final float getViewSystemRevenue() {
        // Reads SharedPrefs on every call with no caching, so repeated calls pick up a changed
        // value.
        return getViewSystemRevenue(this);
    }

    public final float getViewUnitPrice() {
        return getViewUnitPrice(this);
    }
}
