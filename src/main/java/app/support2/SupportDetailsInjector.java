package app.support2;

import b.b_2;

import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

public final class SupportDetailsInjector implements b_2 {
    public final InjectableActivity component;

    public SupportDetailsInjector(InjectableActivity component) {
        this.component = component;
    }

    // Inyecta la actividad una sola vez.
    @Override
    public final void a() {
        InjectableActivity injectableActivity = component;
        if (!injectableActivity.injected){
            injectableActivity.injected = true;
            SupportDetailsActivity activity = (SupportDetailsActivity) injectableActivity;
            ((ActivityInjector) injectableActivity.l()).inject(activity);
        }
    }
}
