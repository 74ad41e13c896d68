package app.auth;

import com.google.android.material.tabs.TabLayout;
import com.ixmedor.sub.presentation.auth.AuthActivity;

public final class OnboardingTabListener implements TabLayout.OnTabSelectedListener {
    public final AuthActivity activity;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public OnboardingTabListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        boolean isLastPage = false;
        // The splash appears only when the tab position equals the last index of the onboarding items. A null
        // tab never matches, and with an empty list the index is -1.
        if (tab != null && tab.getPosition() == this.activity.onBoardingItems.size() - 1) {
            isLastPage = true;
        }
        if (isLastPage) {
            AuthActivity authActivity = this.activity;
            int initialState = AuthActivity.INITIAL_STATE;
            authActivity.showSplash();
        }
    }
}
