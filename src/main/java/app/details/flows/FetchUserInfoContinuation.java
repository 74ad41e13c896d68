/*
 * Flow step for the view model's user info fetch. invoke() builds a fresh instance for each
 * emission, stores the emitted Resource, and runs it at once.
 */
package app.details.flows;

import app.banner.Resource;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$fetchUserInfo$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchUserInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Resource. create() sets it, and invokeSuspend reads it.
    public Object userInfo;
    public final DetailsViewModel viewModel;

    public FetchUserInfoContinuation(DetailsViewModel viewModel, Continuation<? super FetchUserInfoContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        FetchUserInfoContinuation userInfoContinuation = new FetchUserInfoContinuation(viewModel, (Continuation) completion);
        userInfoContinuation.userInfo = obj;
        return (Continuation<Unit>) (Continuation) userInfoContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There are no suspension points, so each emission finishes in one call.
        return ((FetchUserInfoContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the state is updated.
        ResultKt.throwOnFailure(obj);
        Resource userDetailsResource = (Resource) this.userInfo;
        // The resource goes into selectedIndexState exactly as emitted. Loading state is not
        // changed.
        viewModel.selectedIndexState.setValue(userDetailsResource);
        return Unit.INSTANCE;
    }
}
