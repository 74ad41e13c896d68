/*
 * Logs an "api_campaign_action" analytics event describing a campaign together with the user's
 * current auto-play setting. The static trackZalvaVex builds the event map from the campaign and
 * the shared preferences, and the instance overload forwards to it with itself as the tracker. The
 * constructor keeps the shared preferences, the campaign API, the error and request mappers and
 * the analytics tracker.
 */
package app.campaign2;

import analytics.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import app.prefs.SharedPrefs;

import app.repository.CampaignApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;

import com.ixmedor.sub.domain.entities.CampaignData;

public final class CampaignAnalytics {
    public final SharedPrefs sharedPref;
    public final RequestMapper localRepo;
    public final ErrorMapper errorHandler;
    public final CampaignApi campaignRepo;
    public final AnalyticsTracker analytics;

    public CampaignAnalytics(SharedPrefs sharedPref, CampaignApi campaignRepo, ErrorMapper errorHandler, RequestMapper localRepo, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        this.sharedPref = sharedPref;
        this.localRepo = localRepo;
        this.errorHandler = errorHandler;
        this.campaignRepo = campaignRepo;
        this.analytics = analytics;
    }

    public static final void trackZalvaVex(CampaignAnalytics tracker, CampaignData campaign) {
        // The id and the auto-play state go through String.valueOf, so an id of 42 is sent as
        // "42". Type, video uid and channel id are passed as returned. The preference is read at
        // log time, so the event carries the setting in force when the action happens.
        tracker.analytics.logEvent("api_campaign_action", MapsKt.mapOf(new Pair("campaign_type", campaign.getType()), new Pair("campaign_id", String.valueOf(campaign.getId())), new Pair("video_id", campaign.getVideoUid()), new Pair("channel_id", campaign.getChannelId()), new Pair("auto_play_state", String.valueOf(tracker.sharedPref.getAutoPlayState()))));
    }

    /** trackZalvaVex on the tracker itself, as the view action flow calls it. */
    public final void trackZalvaVex(CampaignData campaign) {
        trackZalvaVex(this, campaign);
    }
}
