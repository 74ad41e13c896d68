/*
 * Confirmation listener for recreating a campaign. onSelected only closes the dialog. onUnselected
 * starts the recreate flow and then closes the dialog.
 */
package app.details.flows;

import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import app.campaign2.CampaignRecreateContinuation;
import app.campaign2.CampaignRecreateUseCase;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import androidx.lifecycle.ViewModelKt;
import app.banner.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class RecreateCampaignDialogListener implements ListenerDialog.SelectionListener {
    public final DetailsActivity activity;
    public final CampaignData campaignData;

    public RecreateCampaignDialogListener(DetailsActivity activity,
                                          CampaignData campaignData) {
        this.activity = activity;
        this.campaignData = campaignData;
    }

    @Override
    public final void onSelected(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onUnselected(MessageDialog dialog) {
        DetailsActivity activity = this.activity;
        int noId = DetailsActivity.NO_ID;
        DetailsViewModel model = activity.getViewModel();
        CampaignData data = this.campaignData;
        // Calling getClass() makes a null view model fail before its use case is read. The
        // explicit check does the same for the campaign.
        model.getClass();
        Intrinsics.checkNotNullParameter(data, "campaignData");

        // This is the same use case whose calculateCost checked the coins before the dialog was
        // shown.
        CampaignRecreateUseCase useCase = model.fetchUseCase;
        useCase.getClass();

        CampaignRecreateContinuation continuation =
                new CampaignRecreateContinuation(useCase, data, null);
        // The flow is cold, so nothing runs until launchIn collects it.
        Flow<Resource<CampaignData>> flow = FlowKt.flow(continuation);

        RecreateCampaignCollector collector = new RecreateCampaignCollector(model, null);
        // Each emission is passed to RecreateCampaignCollector inside the view model's scope.
        // launchIn returns at once, so the dismissal does not wait for the recreation.
        FlowKt.launchIn(FlowKt.onEach(flow, (value, completion) -> collector.invoke(value, completion)),
                ViewModelKt.getViewModelScope(model));
        dialog.dismiss();
    }
}
