/*
 * Records that a campaign was created, as one analytics event. The instance form of
 * logCampaignCreate passes this tracker to the static form. The static form reads the video and
 * channel ids from the YtLinkData and builds a nine-entry parameter map. It sends that map through
 * the analytics field as a single "api_campaign_create" event, with currency_type fixed to "coin".
 * The constructor checks campaignRepo, errorHandler and localRepo for null but assigns analytics
 * directly.
 */
package app.campaign;

import com.ixmedor.sub.domain.entities.YtLinkData;

import analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import app.repository.CampaignApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CampaignCreateTracker {

    /**
     * The only field the logging path reads. The event is sent through analytics.logEvent.
     */
    public final AnalyticsTracker analytics;
    public final CampaignApi campaignRepo;
    public final RequestMapper localRepo;
    public final ErrorMapper errorHandler;

    public CampaignCreateTracker(CampaignApi campaignRepo, ErrorMapper errorHandler, RequestMapper localRepo, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        this.campaignRepo = campaignRepo;
        this.errorHandler = errorHandler;
        this.localRepo = localRepo;
        this.analytics = analytics;
    }

    /**
     * Each count is turned into a string with String.valueOf, so viewRequired 100 is sent as "100"
     * and 0 as "0". The counts go out exactly as given, with no check against campaignType. A null
     * ytLinkData throws on getVideoId while the map is being built, so nothing is logged.
     */
    public static final void logCampaignCreate(CampaignCreateTracker campaignCreateTracker, YtLinkData ytLinkData, String campaignType, int viewRequired, int commentRequired, int likeRequired, int subsRequired, int durationRequired) {
        campaignCreateTracker.analytics.logEvent(
                "api_campaign_create",
                MapsKt.mapOf(
                        new Pair[]{
                                new Pair<>("campaign_type", campaignType),
                                new Pair<>("video_id", ytLinkData.getVideoId()),
                                new Pair<>("channel_id", ytLinkData.getChannelId()),
                                new Pair<>("view_required", String.valueOf(viewRequired)),
                                new Pair<>("comment_required", String.valueOf(commentRequired)),
                                new Pair<>("like_required", String.valueOf(likeRequired)),
                                new Pair<>("subs_required", String.valueOf(subsRequired)),
                                new Pair<>("duration_required", String.valueOf(durationRequired)),
                                new Pair<>("currency_type", "coin")
                        }
                )
        );
    }

    /** logCampaignCreate on the tracker itself, as the create flow calls it. */
    public final void logCampaignCreate(YtLinkData ytLinkData, String campaignType, int viewRequired, int commentRequired, int likeRequired, int subsRequired, int durationRequired) {
        // Passes this as the tracker, so both forms send the same event with the same parameters.
        logCampaignCreate(this, ytLinkData, campaignType, viewRequired, commentRequired, likeRequired, subsRequired, durationRequired);
    }
}
