/*
 * Sets tab titles for TabLayoutMediator, choosing the behaviour by kind.
 */
package dispatch;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.purchase.PurchaseActivity;

/**
 * Names the tabs of a paged screen; kind picks the screen (9 = the purchase screen's coin and
 * boost tabs).
 */
public final class TabStrategyDispatcher implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabStrategyDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Only kind 9 is handled; any other kind leaves the tab text unset. With kind 9, target
        // must be a PurchaseActivity or the cast throws ClassCastException. Position 0 gets the
        // coin label, and every other position gets the boost label.
        if (kind == 9) {
            PurchaseActivity activity = (PurchaseActivity) target;
            tab.setText(activity.getString(position == 0 ? R.string.label_tab_coins : R.string.label_tab_boost));
        }
    }
}
