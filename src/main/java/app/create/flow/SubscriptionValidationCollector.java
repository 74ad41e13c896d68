/*
 * A one-shot coroutine body that writes a Resource result into the view model's quantityFlow and
 * leaves isLoadingFlow as it is. invoke calls create, which makes a new instance sharing the view
 * model and holding the incoming value in result, and then runs invokeSuspend on it.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$validateSubscriptionPurchase$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubscriptionValidationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed outcome, so quantityFlow is only replaced after a successful resume.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        // This collector and PurchaseValidationCollector write the same quantityFlow, so the most
        // recent result from either replaces the other.
        this.viewModel.quantityFlow.setValue(resource);
        return Unit.INSTANCE;
    }

    public SubscriptionValidationCollector(CreateViewModel createViewModel, Continuation<? super SubscriptionValidationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SubscriptionValidationCollector subscriptionValidationCollector = new SubscriptionValidationCollector(this.viewModel, (Continuation) continuation);
        subscriptionValidationCollector.result = value;
        return (Continuation<Unit>) (Continuation) subscriptionValidationCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a Resource throws ClassCastException here.
        return ((SubscriptionValidationCollector) (Object) create((Resource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
