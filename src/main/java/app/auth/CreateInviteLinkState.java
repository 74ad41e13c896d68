/*
 * Coroutine body that, each time it is invoked, posts Resource.Success(Unit) to the
 * AuthViewModel's submitState and ignores the value it was handed.
 */
package app.auth;

import app.banner.Resource;

import com.ixmedor.sub.presentation.auth.AuthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.auth.AuthViewModel$createInviteLink$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class CreateInviteLinkState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel viewModel;

    public CreateInviteLinkState(AuthViewModel authViewModel, Continuation<? super CreateInviteLinkState> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming value is not kept, so every run posts the same success state.
        return (Continuation<Unit>) (Continuation) new CreateInviteLinkState(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it at once. Its body has no suspension
        // points, so it always finishes within the call.
        return ((CreateInviteLinkState) (Object) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any state is posted.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        this.viewModel.submitState.setValue(new Resource.Success<>(unit));
        return unit;
    }
}
