/*
 * Coroutine block run for each Resource<Integer> emitted by a campaign delete flow; it reacts by
 * reloading the campaign list. It keeps only the view model and never reads the emitted resource.
 * create builds a fresh instance for each emission, and invoke runs that instance at once.
 */
package campaign;

import app.banner.Resource;

import com.ixmedor.sub.presentation.campaign.CampaignViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$deleteCampaign$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCampaignContinuation extends SuspendLambda implements Function2<Resource<Integer>, Continuation<? super Unit>, Object> {
    public final CampaignViewModel model;

    public DeleteCampaignContinuation(CampaignViewModel campaignViewModel, Continuation<? super DeleteCampaignContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.model = campaignViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The emitted value arriving as obj is dropped, unlike the recreate and report blocks,
        // which store it.
        return (Continuation<Unit>) (Continuation) new DeleteCampaignContinuation(this.model, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Resource<Integer> resource, Continuation<? super Unit> continuation) {
        return ((DeleteCampaignContinuation) (Object) create(resource, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The reload happens whether the emitted resource reports success or failure, and the
        // block never suspends.
        this.model.fetchCampaigns();
        return Unit.INSTANCE;
    }
}
