/*
 * A one-shot coroutine body that publishes a Resource result to the view model: it writes the
 * Resource into rewardTypeFlow, then sets isLoadingFlow to false. invoke builds a fresh instance
 * through create, which stores the incoming value in result, and runs invokeSuspend on that
 * instance.
 */
package app.create.flow;

import app.banner.Resource;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$createCampaign$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class CampaignCreatedCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed outcome, so neither flow is written unless the coroutine resumed
        // successfully.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        // rewardTypeFlow is set before isLoadingFlow, so loading is cleared only after the new
        // result is stored.
        this.viewModel.rewardTypeFlow.setValue(resource);
        this.viewModel.isLoadingFlow.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public CampaignCreatedCollector(CreateViewModel createViewModel, Continuation<? super CampaignCreatedCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CampaignCreatedCollector campaignCreatedCollector = new CampaignCreatedCollector(this.viewModel, (Continuation) continuation);
        campaignCreatedCollector.result = value;
        return (Continuation<Unit>) (Continuation) campaignCreatedCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Casting to Resource means any other value type throws ClassCastException before create
        // runs.
        return ((CampaignCreatedCollector) (Object) create((Resource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
