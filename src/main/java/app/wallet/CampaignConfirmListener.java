/*
 * Handles the two answers of the campaign warning dialog that WalletActionListener opens. One
 * answer only closes the dialog. The other reads the chosen video, the type and two numbers from
 * the activity's buttons, then marks the view model as loading. It then starts the
 * campaign-creation flow on the view model scope and closes the dialog, and
 * CreateCampaignCoroutine handles each emitted result.
 */
package app.wallet;

import app.banner.Resource;
import app.binding.PremiumDialogBinding;
import app.campaign.CreateWalletCampaignInvokeSuspendKt;
import app.campaign.ViewRevenueConfig;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import com.google.android.material.button.MaterialButton;
import com.ixmedor.sub.domain.entities.YtLinkData;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import com.ixmedor.sub.presentation.wallet.WalletViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

public final class CampaignConfirmListener implements ListenerDialog.SelectionListener {
    /**
     * Activity whose selected video, type, binding and view model supply the campaign inputs.
     */
    public final WalletActivity activity;


    public CampaignConfirmListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(MessageDialog dialog) {
        // Closes the dialog without creating anything.
        dialog.dismissInternal(false, false);
    }

    @Override
    public void onUnselected(MessageDialog dialog) {
        // Requires selectedVideo and binding to be set before this runs. Otherwise it throws and
        // the dialog stays open.
        WalletActivity activity = this.activity;
        int defaultMode = WalletActivity.defaultMode;
        WalletViewModel viewModel = activity.getViewModel();
        YtLinkData mCampaignData = this.activity.selectedVideo;
        if (mCampaignData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedVideo");
            throw null;
        }
        String tag = this.activity.selectedType;
        PremiumDialogBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both numbers come from button labels, so the labels must hold plain integers. A label of
        // "5" gives count 5, while "5 views" makes parseInt throw NumberFormatException before any
        // loading state is set. PlanSelectionListener writes this label.
        int count = Integer.parseInt(((MaterialButton) binding.pickerButton).getText().toString());
        PremiumDialogBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int amount = Integer.parseInt(((MaterialButton) binding2.btnDuration).getText().toString());
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Loading is flagged and pending is set to a Loading resource before the flow starts.
        // Observers therefore show progress until CreateCampaignCoroutine replaces pending with an
        // emitted result and clears isLoading.
        viewModel.isLoading.setValue(Boolean.TRUE);
        viewModel.pending.setValue(new Resource.Loading<>(0));
        ViewRevenueConfig repository = viewModel.productRepository;
        repository.getClass();
        // Creates the campaign and publishes each result on the view model scope
        Flow campaignFlow = CreateWalletCampaignInvokeSuspendKt.invoke(repository, mCampaignData, tag, count, amount);
        CreateCampaignCoroutine onResult = new CreateCampaignCoroutine(viewModel, null);
        // launchIn returns at once and collection runs in the view model scope, so the dialog can
        // be dismissed below while the request continues.
        FlowKt.launchIn(FlowKt.onEach(campaignFlow, onResult), ViewModelKt.getViewModelScope(viewModel));
        dialog.dismissInternal(false, false);
    }
}
