/*
 * Groups the request mapper, campaign API and error mapper so campaign flow bodies reach them
 * through one object. errorHandler and errorMapper are set to the same instance once, in the
 * constructor. The constructor rejects a null for any of its three arguments.
 */
package app.campaign2;

import kotlin.jvm.internal.Intrinsics;

import app.repository.CampaignApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;

public final class RepositoryBundle {
    public final RequestMapper localRepo;
    public final CampaignApi campaignRepo;
    public final ErrorMapper errorHandler;
    /** errorHandler under the name the flow bodies use. */
    public final ErrorMapper errorMapper;

    public RepositoryBundle(RequestMapper localRepo, CampaignApi campaignRepo, ErrorMapper errorHandler) {
        Intrinsics.checkNotNullParameter(localRepo, "localRepo");
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        this.localRepo = localRepo;
        this.campaignRepo = campaignRepo;
        this.errorHandler = errorHandler;
        this.errorMapper = errorHandler;
    }
}
