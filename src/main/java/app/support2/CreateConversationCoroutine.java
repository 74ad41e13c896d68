/*
 * Runs the suspend lambda that SupportDetailsViewModel uses for createConversation, and publishes
 * the Resource it receives to the view model's mutableSubmitState. invoke calls create, which
 * builds a fresh instance with the same view model and stores the argument in result, and then
 * runs invokeSuspend on that instance straight away. The body has no suspension point, so it
 * returns Unit on its first run.
 */
package app.support2;

import com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.banner.Resource;

/**
 * Cuerpo suspendido de createConversation en {@link SupportDetailsViewModel}: publica el resultado recibido.
 */
@DebugMetadata(c = "com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel$createConversation$1", f = "SupportDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class CreateConversationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Each instance that create() makes shares this same view model as the target of its results.
    public final SupportDetailsViewModel viewModel;
    // Set by create() before invokeSuspend() runs, which casts it to Resource.
    public Object result;

    public CreateConversationCoroutine(SupportDetailsViewModel viewModel, Continuation<? super CreateConversationCoroutine> completion) {
        // An arity of 2 matches Function2, whose two arguments are the Resource and the
        // continuation.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when o carries a failure, so a failed resumption never reaches setValue.
        ResultKt.throwOnFailure(o);
        Resource result = (Resource) this.result;
        viewModel.mutableSubmitState.setValue(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CreateConversationCoroutine coroutine = new CreateConversationCoroutine(
                viewModel,
                (Continuation<? super CreateConversationCoroutine>) completion
        );
        // A new instance for each call keeps each received value in its own object, so one
        // invocation cannot overwrite another's result.
        coroutine.result = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        // Unit.INSTANCE is passed as a successful resumption value, so throwOnFailure lets it
        // through.
        return ((CreateConversationCoroutine) (Object)
                create(resource, (Continuation<?>) continuation)
        )
                .invokeSuspend(Unit.INSTANCE);
    }
}
