/*
 * Handles the overflow menu actions for one campaign on the details screen. Each known item first
 * logs an analytics event. Pause, resume and refund then go straight to the view model as status
 * changes. Remove, report and recreate instead open a confirmation dialog, and that dialog's
 * listener does the work. The dialog listeners launch their flows in the view model's scope, so
 * the work outlives the dialog and stops when the view model is cleared.
 */
package app.details.flows;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelKt;
import app.banner.Resource;
import app.campaign2.CampaignDeleteCoroutine;
import app.campaign2.CampaignDeleteUseCase;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import app.image.NavigationExtKt;
import campaign.ZalvaVex;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class CampaignMenuItemListener implements MenuBuilder.Callback {
    /**
     * Supplies the view model, analytics, crash reporting, strings and fragment manager that every
     * action uses.
     */
    public final DetailsActivity activity;
    /**
     * The campaign every action applies to. Most actions read only its id, but recreate passes the
     * whole object to the cost check and to its dialog listener.
     */
    public final CampaignData campaignData;

    public CampaignMenuItemListener(DetailsActivity detailsActivity,
                                    CampaignData data) {
        activity = detailsActivity;
        campaignData = data;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu,
                                            MenuItem item) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(item, "item");
        // Stays true for every known item id, even when a dialog fails to open, so the menu treats
        // the selection as handled. Only unknown ids fall to the default branch and return false.
        boolean z = true;
        switch (item.getItemId()) {
            case R.id.item_paused:
                activity.getAnalyticUtil().logEvent("Campaign_Pause_Btn");
                // Status changes need no confirmation and pass just the campaign id and the target
                // status.
                activity.getViewModel().updateCampaign(campaignData.getId(), ZalvaVex.PAUSE);
                break;
            case R.id.item_recreate:
                activity.getAnalyticUtil().logEvent("Campaign_Recreate_Btn");
                DetailsActivity detailsActivity = activity;
                CampaignData campaignData2 = campaignData;
                // A limit of zero or below stops recreation before any cost is computed. For
                // example, with campaignLimit 0 the toast shows and no dialog opens.
                if (detailsActivity.campaignLimit <= 0) {
                    NavigationExtKt.showToast(detailsActivity, "You have crossed your daily campaign limit.");
                    break;
                } else {
                    DetailsViewModel viewModel = detailsActivity.getViewModel();
                    // Calling getClass() makes a null view model fail with a NullPointerException
                    // before its use case is read.
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(campaignData2, "campaignData");
                    // The cost, the first element of the pair, is compared with the user's coins.
                    // A cost equal to the balance is allowed; for example, a cost of 50 with 50
                    // coins proceeds, and 51 is refused.
                    if (((Number) viewModel.fetchUseCase.calculateCost(campaignData2).getFirst()).longValue() > detailsActivity.userCoins) {
                        String string = detailsActivity.getString(R.string.msg_insufficient_coins);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NavigationExtKt.showToast(detailsActivity, string);
                        break;
                    } else {
                        // The dialog opens only after both the limit check and the coin check
                        // pass. The recreation itself waits for the dialog listener.
                        try {
                            MessageDialog dialog3 = new MessageDialog();
                            String str = detailsActivity.getString(R.string.title_recreate_campaign);
                            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                            String str2 = detailsActivity.getString(R.string.msg_recreate_campaign);
                            Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
                            String str3 = detailsActivity.getString(R.string.label_ok);
                            Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
                            String str4 = detailsActivity.getString(R.string.label_cancel);
                            Intrinsics.checkNotNullExpressionValue(str4, "getString(...)");
                            dialog3.setContent(str, str2, str3, str4);
                            // The listener gets the same campaign object whose cost was just
                            // checked, so the recreate use case works on exactly that object.
                            dialog3.selectionListener = new RecreateCampaignDialogListener(detailsActivity, campaignData2);
                            dialog3.show(detailsActivity.getSupportFragmentManager(), "Recreate Dialog");
                            break;
                        } catch (Exception e) {
                            detailsActivity.getCrashlytics().recordException(e);
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            case R.id.item_refund:
                activity.getAnalyticUtil().logEvent("Campaign_Refund_Btn");
                activity.getViewModel().updateCampaign(campaignData.getId(), ZalvaVex.REFUND);
                break;
            case R.id.item_remove:
                // Removal is never direct; it runs only from the confirmation dialog's listener.
                activity.getAnalyticUtil().logEvent("Campaign_Remove_Btn");
                try {
                    MessageDialog dialog2 = new MessageDialog();
                    String string2 = activity.getString(R.string.title_remove_campaign);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = activity.getString(R.string.msg_remove_campaign);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = activity.getString(R.string.label_ok);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    String cancel = activity.getString(R.string.label_cancel);
                    Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
                    dialog2.setContent(string2, string3, string4, cancel);
                    dialog2.selectionListener = new DeleteCampaignDialogListener(activity, campaignData);
                    dialog2.show(activity.getSupportFragmentManager(), "Delete Campaign");
                    break;
                } catch (Exception e2) {
                    activity.getCrashlytics().recordException(e2);
                    e2.printStackTrace();
                    break;
                }
            // Reporting follows the same dialog pattern as removal, with its own strings and
            // listener.
            case R.id.item_report:
                activity.getAnalyticUtil().logEvent("Campaign_Report_Btn");
                try {
                    MessageDialog dialog4 = new MessageDialog();
                    String string5 = activity.getString(R.string.title_report_campaign);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = activity.getString(R.string.msg_report_campaign);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    String string7 = activity.getString(R.string.label_ok);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    String string8 = activity.getString(R.string.label_cancel);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    dialog4.setContent(string5, string6, string7, string8);
                    dialog4.selectionListener = new ReportCampaignDialogListener(activity, campaignData);
                    dialog4.show(activity.getSupportFragmentManager(), "Report Dialog");
                    break;
                } catch (Exception e3) {
                    activity.getCrashlytics().recordException(e3);
                    e3.printStackTrace();
                    break;
                }
            case R.id.item_resumed:
                activity.getAnalyticUtil().logEvent("Campaign_Resumed_Btn");
                activity.getViewModel().updateCampaign(campaignData.getId(), ZalvaVex.RESUME);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Deletes the campaign from onUnselected; onSelected only closes the dialog.
     */
    public static final class DeleteCampaignDialogListener implements ListenerDialog.SelectionListener {
        public final DetailsActivity activity;
        public final CampaignData campaignData;

        public DeleteCampaignDialogListener(DetailsActivity activity, CampaignData campaignData) {
            this.activity = activity;
            this.campaignData = campaignData;
        }

        @Override
        public final void onSelected(MessageDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public final void onUnselected(MessageDialog dialog) {
            DetailsActivity detailsActivity = activity;
            int noId = DetailsActivity.NO_ID;
            DetailsViewModel viewModel = detailsActivity.getViewModel();
            int id = campaignData.getId();
            CampaignDeleteUseCase useCase = viewModel.campaignUseCase;
            useCase.getClass();
            CampaignDeleteCoroutine coroutine = new CampaignDeleteCoroutine(useCase, id, null);
            // The flow is cold, so the delete coroutine does nothing until launchIn starts
            // collecting it.
            Flow<Resource<Unit>> flow = FlowKt.flow(coroutine);
            DeleteCampaignCollector collector = new DeleteCampaignCollector(viewModel, null);
            // Collection runs in the view model's scope and launchIn returns at once, so the
            // dialog is dismissed without waiting for the deletion to finish.
            FlowKt.launchIn(FlowKt.onEach(flow, (value, completion) -> collector.invoke(completion)), ViewModelKt.getViewModelScope(viewModel));
            dialog.dismiss();
        }
    }

    /**
     * Reports the campaign from onUnselected; onSelected only closes the dialog.
     */
    public static final class ReportCampaignDialogListener implements ListenerDialog.SelectionListener {
        public final DetailsActivity activity;
        public final CampaignData campaignData;

        public ReportCampaignDialogListener(DetailsActivity activity, CampaignData campaignData) {
            this.activity = activity;
            this.campaignData = campaignData;
        }

        @Override
        public final void onSelected(MessageDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public final void onUnselected(MessageDialog dialog) {
            DetailsActivity detailsActivity = this.activity;
            int noId = DetailsActivity.NO_ID;
            DetailsViewModel viewModel = detailsActivity.getViewModel();
            int id = this.campaignData.getId();
            // The report is sent with fixed reason and source values.
            Flow flow = viewModel.purchaseUseCase.report(id, "un-flag", "user-action");

            // Each emission of the report flow runs this continuation, which reloads the same
            // campaign by id.
            ReportCampaignContinuation continuation = new ReportCampaignContinuation(viewModel, id, null);
            FlowKt.launchIn(FlowKt.onEach(flow, continuation),
                    ViewModelKt.getViewModelScope(viewModel));
            dialog.dismiss();
        }
    }
}
