package app.campaign;

import com.ixmedor.sub.domain.entities.YtLinkData;

import analytics.AnalyticsTracker;
import ee.i_2;
import app.repository.CampaignApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;
import vd.n;

/**
 * Holds the repositories and the analytics tracker for campaign creation; logCampaignCreate
 * reports one creation as one analytics event.
 */
public final class CampaignCreateTracker {

    public final AnalyticsTracker analytics;
    public final CampaignApi campaignRepo;
    public final RequestMapper localRepo;
    public final ErrorMapper errorHandler;

    public CampaignCreateTracker(CampaignApi campaignRepo, ErrorMapper errorHandler, RequestMapper localRepo, AnalyticsTracker analytics) {
        i_2.f(campaignRepo, "campaignRepo");
        i_2.f(errorHandler, "errorHandler");
        i_2.f(localRepo, "localRepo");
        this.campaignRepo = campaignRepo;
        this.errorHandler = errorHandler;
        this.localRepo = localRepo;
        this.analytics = analytics;
    }

    /**
     * Sends one "api_campaign_create" event per call. Every count goes out as a decimal string (0
     * becomes "0"), and currency_type is always "coin" whatever the campaign type.
     */
    public static final void logCampaignCreate(CampaignCreateTracker campaignCreateTracker, YtLinkData ytLinkData, String campaignType, int viewRequired, int commentRequired, int likeRequired, int subsRequired, int durationRequired) {
        campaignCreateTracker.analytics.logEvent(
                "api_campaign_create",
                n.k0(
                        new ud.f_2[]{
                                new ud.f_2<>("campaign_type", campaignType),
                                new ud.f_2<>("video_id", ytLinkData.getVideoId()),
                                new ud.f_2<>("channel_id", ytLinkData.getChannelId()),
                                new ud.f_2<>("view_required", String.valueOf(viewRequired)),
                                new ud.f_2<>("comment_required", String.valueOf(commentRequired)),
                                new ud.f_2<>("like_required", String.valueOf(likeRequired)),
                                new ud.f_2<>("subs_required", String.valueOf(subsRequired)),
                                new ud.f_2<>("duration_required", String.valueOf(durationRequired)),
                                new ud.f_2<>("currency_type", "coin")
                        }
                )
        );
    }
}
