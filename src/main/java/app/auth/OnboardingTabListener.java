package app.auth;

import com.google.android.material.tabs.TabLayout;
import com.ixmedor.sub.presentation.auth.AuthActivity;

public final class OnboardingTabListener implements TabLayout.d_2 {
    public final AuthActivity activity;

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }

    public OnboardingTabListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        boolean isLastPage = false;
        // The splash appears only when tab.d equals the last index of the onboarding items. A null
        // tab never matches, and with an empty list the index is -1.
        if (tab != null && tab.d == this.activity.onBoardingItems.size() - 1) {
            isLastPage = true;
        }
        if (isLastPage) {
            AuthActivity authActivity = this.activity;
            int initialState = AuthActivity.INITIAL_STATE;
            authActivity.showSplash();
        }
    }
}
