/*
 * Dialog selection listener bound to one campaign. onSelected only closes the dialog. onUnselected
 * recreates the campaign: it marks countFlow as Loading(0), builds a cold flow from
 * CampaignRecreateContinuation over the view model's recreateUseCase, attaches
 * RecreateCampaignContinuation to publish each emission on countFlow, launches collection in the
 * view model scope, and closes the dialog.
 */
package campaign;

import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;
import app.campaign2.CampaignRecreateContinuation;
import app.campaign2.CampaignRecreateUseCase;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;

import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.presentation.campaign.CampaignFragment;
import com.ixmedor.sub.presentation.campaign.CampaignViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ZalvaVexCallback implements ListenerDialog.SelectionListener {
    public final CampaignFragment fragment;
    public final CampaignData campaignData;

    public ZalvaVexCallback(CampaignFragment campaignFragment, CampaignData campaignData) {
        this.fragment = campaignFragment;
        this.campaignData = campaignData;
    }

    @Override // app.dialog.ListenerDialog.SelectionListener
    public void onSelected(MessageDialog messageDialog) {
        // Closes the dialog without touching the campaign or any flow.
        messageDialog.dismiss();
    }

    @Override // app.dialog.ListenerDialog.SelectionListener
    public void onUnselected(MessageDialog messageDialog) {
        CampaignViewModel campaignViewModel = this.fragment.getCampaignViewModel();
        CampaignData data = this.campaignData;
        // Set before the flow is launched, so observers see loading before any result replaces it.
        campaignViewModel.countFlow.setValue(new Resource.Loading<>(0));
        CampaignRecreateUseCase recreateUseCase = campaignViewModel.recreateUseCase;
        // A null continuation is passed because this is only a template; the flow builder creates
        // a working instance when the flow is collected.
        CampaignRecreateContinuation recreateBlock = new CampaignRecreateContinuation(recreateUseCase, data, null);
        Flow recreateFlow = FlowKt.flow(recreateBlock);
        RecreateCampaignContinuation onResult = new RecreateCampaignContinuation(campaignViewModel, null);
        // Collect the recreate results in the view model's scope
        FlowKt.launchIn(FlowKt.onEach(recreateFlow, onResult), ViewModelKt.getViewModelScope(campaignViewModel));
        // Does not wait for the flow; collection lives in the view model scope, so it outlasts the
        // dialog.
        messageDialog.dismiss();
    }
}
