/*
 * Coroutine block run for each Resource<String> emitted by a campaign update flow. Each emission
 * is published on selectionFlow, and when the held ZalvaVex action is REFUND it is also published
 * on messageFlow. create carries both the view model and the action into a fresh instance holding
 * the emission, and invoke runs it at once.
 */
package campaign;

import campaign.ZalvaVex;
import app.banner.Resource;

import com.ixmedor.sub.presentation.campaign.CampaignViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$updateCampaign$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCampaignContinuation extends SuspendLambda implements Function2<Resource<String>, Continuation<? super Unit>, Object> {
    public Object result;
    public final CampaignViewModel model;
    // Fixed when the block is built and copied into every instance by create, so all emissions of
    // one update share it.
    public final ZalvaVex action;

    public UpdateCampaignContinuation(CampaignViewModel campaignViewModel, ZalvaVex zalvaVex, Continuation<? super UpdateCampaignContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.model = campaignViewModel;
        this.action = zalvaVex;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UpdateCampaignContinuation updateCampaignContinuation = new UpdateCampaignContinuation(this.model, this.action, (Continuation) continuation);
        // invokeSuspend gets Unit, not the emission, so the value travels in result.
        updateCampaignContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) updateCampaignContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Resource<String> resource, Continuation<? super Unit> continuation) {
        return ((UpdateCampaignContinuation) (Object) create(resource, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Resource resource = (Resource) this.result;
        this.model.selectionFlow.setValue(resource);
        // Reference comparison is enough for an enum constant. For example, a REFUND update that
        // yields an error resource reaches both selectionFlow and messageFlow, while any other
        // action reaches only selectionFlow.
        if (this.action == ZalvaVex.REFUND) {
            this.model.messageFlow.setValue(resource);
        }
        return Unit.INSTANCE;
    }
}
