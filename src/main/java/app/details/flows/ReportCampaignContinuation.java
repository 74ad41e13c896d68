/*
 * Flow step for reporting a campaign. Each emission of the report flow reloads the campaign whose
 * id was captured at construction.
 */
package app.details.flows;

import com.ixmedor.sub.presentation.details.DetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$reportCampaign$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReportCampaignContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailsViewModel viewModel;
    // Copied into every instance that create() builds, because the emitted value itself is not
    // kept.
    public final int campaignId;

    public ReportCampaignContinuation(
            DetailsViewModel detailsViewModel, int campaignId,
            Continuation<? super ReportCampaignContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = detailsViewModel;
        this.campaignId = campaignId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The emitted object is dropped, so only the fact that something was emitted matters.
        return (Continuation<Unit>) (Continuation) new ReportCampaignContinuation(viewModel, campaignId, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCampaignContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, which skips the reload.
        ResultKt.throwOnFailure(obj);
        // Reloads the reported campaign with the flag set to true. This happens once for each
        // emission.
        viewModel.fetchCampaign(campaignId,
                (Boolean) true);
        return Unit.INSTANCE;
    }
}
