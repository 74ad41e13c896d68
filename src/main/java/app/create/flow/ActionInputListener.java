/*
 * Routes a picker dialog's events back into the create screen. onAction hands control to the
 * activity. onItemPicked stores the picked position in the activity field for this listener's
 * kind, then asks the activity's view model to recalculate campaign data. Numbers come from the
 * picked value and from integer text on the activity's binding buttons, so the binding must be set
 * before any pick arrives. The four metric branches differ only in which argument slots take the
 * picked value, while the duration branch reads all four metric pickers and passes the value last.
 */
package app.create.flow;

import app.binding.HomeBinding;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import app.dialog.ListenerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ActionInputListener implements ListenerDialog.ActionListener {
    /**
     * Chooses the branch in onItemPicked. Only "view", "like", "subscribe", "comment" and
     * "duration" match, and any other value, null included, makes a pick do nothing.
     */
    public final String kind;
    public final CreateActivity activity;

    @Override
    public final void onAction() {
        // Delegates straight to the activity; this listener keeps no state of its own.
        CreateActivity createActivity = this.activity;
        int marker = CreateActivity.initMarker;
        createActivity.handleAction();
    }

    // Stores the picked position for the metric kind and recalculates the campaign data.
    @Override
    public final void onItemPicked(int position, String value) {
        // A null value fails here, before any index is stored.
        Intrinsics.checkNotNullParameter(value, "value");
        String kind = this.kind;
        if (Intrinsics.areEqual(kind, "view")) {
            CreateActivity createActivity = this.activity;
            // The index is stored before parsing, so a non-numeric value still moves
            // viewsStartIndex before Integer.parseInt throws NumberFormatException.
            createActivity.viewsStartIndex = position;
            CreateViewModel viewModel = createActivity.getViewModel();
            String campaignId = this.activity.campaignTag;
            int views = Integer.parseInt(value);
            HomeBinding homeBinding = this.activity.binding;
            if (homeBinding != null) {
                // Example: picking "500" while buttonNext reads "7" calls
                // calcCampaignDataWithMetrics(campaignTag, 500, 0, 0, 0, 7). The argument order is
                // views, likes, subscribers, comments, then the buttonNext number.
                viewModel.calcCampaignDataWithMetrics(campaignId, views, 0, 0, 0, Integer.parseInt(homeBinding.buttonNext.getText().toString()));
                return;
            }
            // Reached when the activity's binding is unset; the call throws, so the throw null
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(kind, "like")) {
            CreateActivity createActivity = this.activity;
            createActivity.likeStartIndex = position;
            CreateViewModel viewModel = createActivity.getViewModel();
            String campaignId = this.activity.campaignTag;
            int likes = Integer.parseInt(value);
            int views = Integer.parseInt(value);
            HomeBinding homeBinding = this.activity.binding;
            if (homeBinding != null) {
                // The picked value fills both the views and likes slots: "100" with buttonNext "7"
                // gives (campaignTag, 100, 100, 0, 0, 7).
                viewModel.calcCampaignDataWithMetrics(campaignId, views, likes, 0, 0, Integer.parseInt(homeBinding.buttonNext.getText().toString()));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(kind, "subscribe")) {
            CreateActivity createActivity = this.activity;
            createActivity.subsStartIndex = position;
            CreateViewModel viewModel = createActivity.getViewModel();
            String campaignId = this.activity.campaignTag;
            int subscribers = Integer.parseInt(value);
            int views = Integer.parseInt(value);
            HomeBinding homeBinding = this.activity.binding;
            if (homeBinding != null) {
                // A picked "20" with buttonNext "7" gives (campaignTag, 20, 0, 20, 0, 7).
                viewModel.calcCampaignDataWithMetrics(campaignId, views, 0, subscribers, 0, Integer.parseInt(homeBinding.buttonNext.getText().toString()));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(kind, "comment")) {
            CreateActivity createActivity = this.activity;
            createActivity.commentStartIndex = position;
            CreateViewModel viewModel = createActivity.getViewModel();
            String campaignId = this.activity.campaignTag;
            int views = Integer.parseInt(value);
            int comments = Integer.parseInt(value);
            HomeBinding homeBinding = this.activity.binding;
            if (homeBinding != null) {
                // A picked "10" fills the views and comments slots alike.
                viewModel.calcCampaignDataWithMetrics(campaignId, views, 0, 0, comments, Integer.parseInt(homeBinding.buttonNext.getText().toString()));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(kind, "duration")) {
            CreateActivity createActivity = this.activity;
            // Here the picked value is the last argument, and the four metrics come from the
            // picker buttons' current text.
            createActivity.durationStartIndex = position;
            CreateViewModel viewModel = createActivity.getViewModel();
            CreateActivity host = this.activity;
            String campaignId = host.campaignTag;
            HomeBinding homeBinding = host.binding;
            if (homeBinding != null) {
                int subscribers = Integer.parseInt(homeBinding.btnSubsPicker.getText().toString());
                HomeBinding previousBinding = this.activity.binding;
                if (previousBinding != null) {
                    int likes = Integer.parseInt(previousBinding.btnLikePicker.getText().toString());
                    HomeBinding fullscreenBinding = this.activity.binding;
                    if (fullscreenBinding != null) {
                        int views = Integer.parseInt(fullscreenBinding.btnViewPicker.getText().toString());
                        HomeBinding playBinding = this.activity.binding;
                        if (playBinding != null) {
                            // Example: view, like, subscribe and comment pickers reading "1000",
                            // "50", "20" and "10", with a picked "3", give (campaignTag, 1000, 50,
                            // 20, 10, 3). Any non-integer picker text throws before this call.
                            viewModel.calcCampaignDataWithMetrics(campaignId, views, likes, subscribers, Integer.parseInt(playBinding.btnCommentPicker.getText().toString()), Integer.parseInt(value));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public ActionInputListener(CreateActivity createActivity, String kind) {
        this.kind = kind;
        this.activity = createActivity;
    }
}
