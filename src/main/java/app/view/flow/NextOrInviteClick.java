/*
 * Handles two buttons of the view fragment, chosen by kind. 0 moves to the next campaign and
 * counts presses, refreshing the main view model at a set interval. Any other value pulses the
 * main view model's productState and logs an invite event.
 */
package app.view.flow;

import android.view.View;

import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.view.ViewFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import campaign.CampaignType;

public final class NextOrInviteClick implements View.OnClickListener {
    public final int kind;
    public final ViewFragment fragment;

    public NextOrInviteClick(ViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ViewFragment viewFragment = fragment;
                int flag = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewFragment, "this$0");
                viewFragment.isServiceBound = false;
                viewFragment.getViewModel().fetchCampaign(false);
                viewFragment.getAnalytics().logEvent("View_Frag_Next");
                CampaignType campaignType = CampaignType.VIEW;
                // The press counter is stored under "view" and starts at 1. The interval comes
                // from a string preference and defaults to 10 when absent; it must parse to a
                // non-zero int or this handler throws.
                int nextCountSaved = viewFragment.getSharedPref().preferences.getInt("view", 1);
                String clickCount = viewFragment.getSharedPref().getString("SEE_NEXT_BUTTON_CLICK_COUNT");
                int buttonCount = Integer.parseInt(clickCount == null ? "10" : clickCount);
                boolean isSubbed = viewFragment.getSharedPref().isSubscribed();
                // For example, with a stored count of 20 and an interval of 10, 20 % 10 is 0, so
                // an unsubscribed user gets a refresh; a count of 21 gets none.
                boolean isAdTime = (nextCountSaved % buttonCount == 0 && !isSubbed);
                if (isAdTime) {
                    viewFragment.getMainViewModel().triggerRefresh();
                }
                // The counter is written after the check, so the first press checks 1 and stores
                // 2.
                viewFragment.getSharedPref().putInt(nextCountSaved + 1, "view");
                return;
            default:
                ViewFragment inviteFragment = fragment;
                int inviteFlag = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(inviteFragment, "this$0");
                MainViewModel model = inviteFragment.getMainViewModel();
                // productState is set to Unit and then straight back to null, so the value left
                // stored after the click is null.
                model.productState.setValue(Unit.INSTANCE);
                model.productState.setValue(null);
                inviteFragment.getAnalytics().logEvent("View_Frag_Invite");
        }
    }
}
