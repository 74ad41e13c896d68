/*
 * A one-shot coroutine body that stores a Resource result in the view model's countFlow and
 * changes nothing else. invoke calls create, which builds a new instance over the same view model
 * and keeps the incoming value in result, and then runs invokeSuspend on that instance.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$fetchUserInfo$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserInfoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown here, leaving countFlow unchanged.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        this.viewModel.countFlow.setValue(resource);
        return Unit.INSTANCE;
    }

    public UserInfoCollector(CreateViewModel createViewModel, Continuation<? super UserInfoCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        UserInfoCollector userInfoCollector = new UserInfoCollector(this.viewModel, (Continuation) continuation);
        // The value kept here is what invokeSuspend reads back and casts to Resource.
        userInfoCollector.result = value;
        return (Continuation<Unit>) (Continuation) userInfoCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a Resource throws ClassCastException before create runs.
        return ((UserInfoCollector) (Object) create((Resource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
