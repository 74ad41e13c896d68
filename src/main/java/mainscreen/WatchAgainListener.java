/*
 * Handles the two buttons of the dialog for one campaign. One path reopens the browser with the
 * campaign serialised to JSON and the user's coin count as text. The other launches reportCampaign
 * in the view model's scope, so its life is tied to the view model rather than to the dialog.
 */
package mainscreen;

import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.banner.Resource;
import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import app.image.NavigationExtKt;
import app.main.coroutines.ReportCampaignCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * "Not enough watching time" dialog: Watch Again (positive button) opens the campaign in the
 * browser again; Report (negative button) has its tab load another campaign.
 */
public final class WatchAgainListener implements ListenerDialog.SelectionListener {
    public final MainActivity activity;
    public final CampaignData campaign;

    public WatchAgainListener(MainActivity activity, CampaignData campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public final void onUnselected(MessageDialog dialog) {
        Resource<UserData> userData = activity.getViewModel().userData.getValue();
        // When no user data is loaded, "0" is sent; for example 150 coins are passed as "150".
        String coins = userData.data != null ? String.valueOf(userData.data.getCoins()) : "0";
        // Gson passes the whole campaign as one JSON string.
        NavigationExtKt.openBrowser(activity, new Gson().toJson(campaign), coins);
    }

    @Override
    public final void onSelected(MessageDialog dialog) {
        MainViewModel model = activity.getViewModel();
        // Launched in viewModelScope, so the report goes on after the dialog closes and stops when
        // the view model is cleared; the lambda only forwards its continuation to the suspend
        // function.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ReportCampaignCoroutineKt.reportCampaign(campaign, model, continuation));
    }
}
