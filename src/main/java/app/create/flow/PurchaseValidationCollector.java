/*
 * A one-shot coroutine body that publishes a Resource result to the view model's quantityFlow and
 * then clears isLoadingFlow. invoke calls create, which builds a new instance over the same view
 * model and stores the incoming value in result, and then runs invokeSuspend on that instance.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$validatePurchase$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class PurchaseValidationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown before either flow changes, so isLoadingFlow is not cleared
        // on that path.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        // quantityFlow is written first, so loading ends only after the new result is in place.
        this.viewModel.quantityFlow.setValue(resource);
        this.viewModel.isLoadingFlow.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public PurchaseValidationCollector(CreateViewModel createViewModel, Continuation<? super PurchaseValidationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        PurchaseValidationCollector purchaseValidationCollector = new PurchaseValidationCollector(this.viewModel, (Continuation) continuation);
        purchaseValidationCollector.result = value;
        return (Continuation<Unit>) (Continuation) purchaseValidationCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Any value that is not a Resource throws ClassCastException before create runs.
        return ((PurchaseValidationCollector) (Object) create((Resource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
