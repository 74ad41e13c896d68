package app.support2;

import com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel;

import de.p_2;

import app.banner.Resource;

/**
 * Cuerpo suspendido de fetchConversations en {@link SupportDetailsViewModel}: publica el resultado recibido.
 */
@yd.e_2(c = "com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel$fetchConversations$1", f = "SupportDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchConversationsCoroutine extends yd.h_2 implements p_2 {

    public final SupportDetailsViewModel viewModel;
    // Set by a() before l() runs; l() casts it to Resource.
    public Object result;

    public FetchConversationsCoroutine(SupportDetailsViewModel viewModel, wd.d_2<? super FetchConversationsCoroutine> completion) {
        super(2, (wd.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object l(Object o) {
        xd.a_2 coroutineSingletons = xd.a_2.COROUTINE_SUSPENDED;
        e1.a_2.p(o);
        Resource result = (Resource) this.result;
        viewModel.mutableSendState.setValue(result);
        return ud.j_2.a;
    }

    @Override
    public final wd.d_2<ud.j_2> a(Object value, wd.d_2<?> completion) {
        FetchConversationsCoroutine coroutine = new FetchConversationsCoroutine(
                viewModel,
                (wd.d_2<? super FetchConversationsCoroutine>) completion
        );
        coroutine.result = value;
        return (wd.d_2<ud.j_2>) (wd.d_2) coroutine;
    }

    @Override
    public final Object m(Object resource, Object continuation) {
        return ((FetchConversationsCoroutine) (Object)
                a(resource, (wd.d_2<?>) continuation)
        )
                .l(ud.j_2.a);
    }
}
