/*
 * Coroutine block run for each Resource<String> emitted by a campaign report flow; it publishes
 * that resource on the view model's selectionFlow. create copies the emitted value into a fresh
 * instance, and invoke runs it at once. The step never suspends and always returns Unit.INSTANCE.
 */
package campaign;

import app.banner.Resource;

import com.ixmedor.sub.presentation.campaign.CampaignViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$reportCampaign$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReportCampaignContinuation extends SuspendLambda implements Function2<Resource<String>, Continuation<? super Unit>, Object> {
    // Filled only on instances made by create; the template instance keeps null here.
    public Object result;
    public final CampaignViewModel model;

    public ReportCampaignContinuation(CampaignViewModel campaignViewModel, Continuation<? super ReportCampaignContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.model = campaignViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReportCampaignContinuation reportCampaignContinuation = new ReportCampaignContinuation(this.model, (Continuation) continuation);
        // invokeSuspend is given Unit rather than the emission, so the value must be carried in
        // this field.
        reportCampaignContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) reportCampaignContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Resource<String> resource, Continuation<? super Unit> continuation) {
        return ((ReportCampaignContinuation) (Object) create(resource, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Shares selectionFlow with the update block, so observers cannot tell a report result
        // from an update result by the flow alone.
        this.model.selectionFlow.setValue((Resource) this.result);
        return Unit.INSTANCE;
    }
}
