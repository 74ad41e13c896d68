/*
 * Takes a Resource and publishes it to EvraRaDialogViewModel. invoke calls create, which stores
 * the argument in result on a fresh instance, and then runs invokeSuspend on that instance.
 * invokeSuspend writes the Resource into productsState and sets loadingState to false. It never
 * suspends, so each run completes inside one invokeSuspend call.
 */
package app.evrara;

import app.banner.Resource;

import com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel$fetchProducts$1",
        f = "EvraRaDialogViewModel.kt",
        l = {},
        m = "invokeSuspend")
public final class FetchProductsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EvraRaDialogViewModel viewModel;
    public Object result;

    public FetchProductsCoroutine(EvraRaDialogViewModel evraRaDialogViewModel,
                                  Continuation<? super FetchProductsCoroutine> continuation) {
        // Arity 2 matches Function2: the incoming value and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = evraRaDialogViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchProductsCoroutine fetchProductsCoroutine =
                new FetchProductsCoroutine(this.viewModel, (Continuation) completion);
        // The value is kept in a field because invokeSuspend receives only the resume outcome, not
        // the original argument.
        fetchProductsCoroutine.result = value;
        return (Continuation<Unit>) (Continuation) fetchProductsCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchProductsCoroutine) (Object) create((Resource) value,
                (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the outcome is a failure result. invoke always passes Unit, so that path
        // does not throw here.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        this.viewModel.productsState.setValue(resource);
        this.viewModel.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
