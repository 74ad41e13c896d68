/*
 * A one-shot coroutine body that takes a ProductSkusData result and stores it in the view model's
 * selectedOfferFlow. Unlike the Resource collectors, its value is the data object itself. invoke
 * calls create, which makes a new instance over the same view model holding the value in result,
 * then runs invokeSuspend on that instance.
 */
package app.create.flow;

import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$fetchProductSkus$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProductSkusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed outcome, so selectedOfferFlow keeps its previous value on failure.
        ResultKt.throwOnFailure(outcome);
        ProductSkusData productSkusData = (ProductSkusData) this.result;
        this.viewModel.selectedOfferFlow.setValue(productSkusData);
        return Unit.INSTANCE;
    }

    public ProductSkusCollector(CreateViewModel createViewModel, Continuation<? super ProductSkusCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ProductSkusCollector productSkusCollector = new ProductSkusCollector(this.viewModel, (Continuation) continuation);
        // The value stored here is what invokeSuspend later reads back and casts.
        productSkusCollector.result = value;
        return (Continuation<Unit>) (Continuation) productSkusCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast requires ProductSkusData; a Resource or any other type throws
        // ClassCastException.
        return ((ProductSkusCollector) (Object) create((ProductSkusData) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
