package app.campaign;

import analytics.AnalyticsTracker;
import ee.i_2;
import preferences.SharedPrefs;
import app.repository.CampaignApi;
import app.repository.ErrorMapper;

/**
 * Reads view pricing values from shared prefs, with a fixed default for each.
 */
public final class ViewRevenueConfig {

    public final SharedPrefs sharedPref;
    public final AnalyticsTracker analytics;
    public final CampaignApi campaignRepo;
    public final ErrorMapper errorHandler;

    public ViewRevenueConfig(SharedPrefs sharedPref, ErrorMapper errorHandler, CampaignApi campaignRepo, AnalyticsTracker analytics) {
        i_2.f(sharedPref, "sharedPref");
        i_2.f(errorHandler, "errorHandler");
        i_2.f(campaignRepo, "campaignRepo");
        this.sharedPref = sharedPref;
        this.errorHandler = errorHandler;
        this.campaignRepo = campaignRepo;
        this.analytics = analytics;
    }

    /**
     * Returns 20.0 when the key is missing. A stored non-numeric value throws
     * NumberFormatException.
     */
    public static final float getViewSystemRevenue(ViewRevenueConfig viewRevenueConfig) {
        String value = viewRevenueConfig.sharedPref.getString("VIEW_SYSTEM_REVENUE");
        if (value == null) {
            value = "20.0";
        }
        return Float.parseFloat(value);
    }

    /**
     * Uses the same key and default of 1.0 as CampaignDataFactory, so both report the same view
     * price.
     */
    public static final float getViewUnitPrice(ViewRevenueConfig viewRevenueConfig) {
        String value = viewRevenueConfig.sharedPref.getString("VIEW_UNIT_PRICE");
        if (value == null) {
            value = "1.0";
        }
        return Float.parseFloat(value);
    }
}
