/*
 * Coroutine block run for each Resource<Integer> emitted by the campaign recreate flow; it
 * publishes that resource on the view model's countFlow. create copies the emitted value into a
 * fresh instance, and invoke runs that instance at once, so each emission goes through its own
 * copy. ZalvaVexCallback attaches it with onEach after setting countFlow to Loading(0), so results
 * replace that loading state.
 */
package campaign;

import app.banner.Resource;

import com.ixmedor.sub.presentation.campaign.CampaignViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$recreateCampaign$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecreateCampaignContinuation extends SuspendLambda implements Function2<Resource<Integer>, Continuation<? super Unit>, Object> {
    // Holds the emission; it is set only on instances made by create, and it stays null on the
    // template built with a null continuation.
    public Object result;
    public final CampaignViewModel model;

    public RecreateCampaignContinuation(CampaignViewModel campaignViewModel, Continuation<? super RecreateCampaignContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.model = campaignViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RecreateCampaignContinuation recreateCampaignContinuation = new RecreateCampaignContinuation(this.model, (Continuation) continuation);
        // Storing the value here is what lets invokeSuspend publish it, because invokeSuspend
        // receives Unit, not the emission.
        recreateCampaignContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) recreateCampaignContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Resource<Integer> resource, Continuation<? super Unit> continuation) {
        return ((RecreateCampaignContinuation) (Object) create(resource, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The raw resource is published, so observers of countFlow see success and error results
        // alike.
        this.model.countFlow.setValue((Resource) this.result);
        return Unit.INSTANCE;
    }
}
