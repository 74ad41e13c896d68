/*
 * Reacts to the campaign type radio group. For each of the four known buttons it asks the view
 * model to recompute campaign data under a type key, then sets the coin adapter's reward code and
 * refreshes the adapter. The key and code pairs are comment 5, like 4, subscribe 3 and view 2. Any
 * other checked id, including the -1 a cleared group reports, changes nothing.
 */
package app.create.flow;

import android.widget.RadioGroup;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.create.CreateCoinAdapter;
import com.ixmedor.sub.presentation.create.CreateViewModel;

import kotlin.jvm.internal.Intrinsics;

import campaign.CampaignType;

/**
 * Campaign type selector. Recalculates the campaign data for the checked
 * type and refreshes the coin adapter.
 */
public final class CreateRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Supplies the view model and the coin adapter that each case updates.
     */
    public final CreateActivity activity;

    public CreateRadioListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CreateCoinAdapter adapter;
        switch (checkedId) {
            // Each case pairs a key string with a reward code, so adding a type needs both a key
            // the view model accepts and a matching code.
            case R.id.comment_radio_btn:
                CreateViewModel viewModel = activity.getCreateViewModel();
                CampaignType t3 = CampaignType.VIEW;
                viewModel.calcCampaignData("comment");
                adapter = activity.getCoinAdapter();
                adapter.rewardType = 5; // COMMENT
                adapter.refresh();
                break;
            case R.id.like_radio_btn:
                CreateViewModel viewModel1 = activity.getCreateViewModel();
                CampaignType t2 = CampaignType.VIEW;
                viewModel1.calcCampaignData("like");
                adapter = activity.getCoinAdapter();
                adapter.rewardType = 4; // LIKE
                adapter.refresh();
                break;
            case R.id.subs_radio_btn:
                CreateViewModel viewModel2 = activity.getCreateViewModel();
                CampaignType t1 = CampaignType.VIEW;
                viewModel2.calcCampaignData("subscribe");
                adapter = activity.getCoinAdapter();
                adapter.rewardType = 3; // SUBSCRIBE
                adapter.refresh();
                break;
            case R.id.view_radio_btn:
                CreateViewModel viewModel3 = activity.getCreateViewModel();
                CampaignType t = CampaignType.VIEW;
                viewModel3.calcCampaignData("view");
                adapter = activity.getCoinAdapter();
                adapter.rewardType = 2; // VIEW
                adapter.refresh();
                break;
            default:
                break;
        }
    }
}
