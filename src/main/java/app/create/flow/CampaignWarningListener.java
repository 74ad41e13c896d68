/*
 * Handles the two choices of the campaign warning dialog. The selected choice only closes the
 * dialog. The unselected choice, when the activity holds link data, reads five integer quantities
 * from the activity's picker buttons and marks the view model as loading. It then launches a
 * campaign-creation flow in the view model's scope, with CampaignCreatedCollector receiving each
 * emitted value. Without link data it shows an error message instead, and in both cases the dialog
 * is dismissed last.
 */
package app.create.flow;

import app.binding.HomeBinding;
import app.banner.Resource;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import app.campaign.CreateCampaignCoroutine;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.YtLinkData;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.create.CreateViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;


/** Campaign warning dialog listener: one choice dismisses, the other creates the campaign. */
public final class CampaignWarningListener implements ListenerDialog.SelectionListener {

    /**
     * Activity whose link data, tag, binding and view model supply every input of the creation
     * request.
     */
    public final CreateActivity activity;

    public CampaignWarningListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(MessageDialog dialog) {
        // This choice starts no request and touches no view model state.
        dialog.dismissDialog(false, false);
    }

    @Override
    public void onUnselected(MessageDialog dialog) {
        // With no link data the error branch runs and nothing is launched.
        if (activity.ytLinkData != null) {
            CreateViewModel viewModel = activity.getCreateViewModel();
            String campaignTag = activity.campaignTag;
            YtLinkData ytLinkData = activity.ytLinkData;
            // Throws if the field, read again here, is null before it goes into the request.
            Intrinsics.checkNotNull(ytLinkData);

            HomeBinding binding = activity.binding;
            // Each binding read repeats this check, so an uninitialized binding throws instead of
            // yielding null.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Quantities are parsed from the picker buttons' labels: views, subscribers, likes,
            // comments and duration. A non-integer label throws before any loading state is set.
            int viewsCount = Integer.parseInt(binding.btnViewPicker.getText().toString());

            HomeBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int subscribersCount = Integer.parseInt(binding2.btnSubsPicker.getText().toString());

            HomeBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int likesCount = Integer.parseInt(binding3.btnLikePicker.getText().toString());

            HomeBinding binding4 = activity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int commentsCount = Integer.parseInt(binding4.btnCommentPicker.getText().toString());

            HomeBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The duration in days is taken from the next button's label, so that label must hold
            // a plain integer.
            int durationDays = Integer.parseInt(binding5.buttonNext.getText().toString());

            viewModel.getClass();
            // Rejects a null campaign tag before any loading state is changed.
            Intrinsics.checkNotNullParameter(campaignTag, "tag");

            // Loading state is set before the launch so the UI shows progress until
            // CampaignCreatedCollector receives the result.
            viewModel.isLoadingFlow.setValue(Boolean.TRUE);
            viewModel.rewardTypeFlow.setValue(new Resource.Loading<>(0));
            // The argument order is views, comments, likes, subscribers, duration, which differs
            // from the order the values are read above.
            CreateCampaignCoroutine coroutineClass = new CreateCampaignCoroutine(
                    viewModel.productRepository, ytLinkData, campaignTag,
                    viewsCount, commentsCount, likesCount, subscribersCount, durationDays,
                    null);
            // The flow is cold and does no work until launchIn below subscribes to it.
            Flow coroutine = FlowKt.flow(coroutineClass);
            Flow flowCall = FlowKt.onEach(
                    coroutine, new CampaignCreatedCollector(viewModel, null));
            // Launching in the view model's scope ties the request to the view model's lifetime
            // rather than the dialog's, so dismissing the dialog does not cancel it.
            FlowKt.launchIn(flowCall, ViewModelKt.getViewModelScope(viewModel));
        } else {
            String msg = activity.getString(R.string.msg_campaign_error);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            activity.showError(msg);
        }
        // Dismissal runs after both branches, and a failure here is only printed, so an already
        // launched request keeps running.
        try {
            dialog.dismissDialog(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
