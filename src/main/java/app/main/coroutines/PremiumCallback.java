/*
 * Bridges the VIP dialog's two callbacks to MainActivity: onPlansLoaded hands the billing entries
 * and the stored account id to the activity's billing service, and onDialogDismissed resumes
 * playback through the main view model.
 */
package app.main.coroutines;

import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.BillingFlowParams;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.main.MainViewModel;

import java.util.List;

import app.premium.PremiumDialogFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The drawer's VIP dialog: a chosen plan starts MainActivity's billing flow; closing the dialog
 * plays the Watch tab's video again (the drawer paused it).
 */
public final class PremiumCallback implements PremiumDialogFragment.Callback {
    public final MainActivity activity;
    public final PremiumDialogFragment dialog;

    public PremiumCallback(MainActivity activity, PremiumDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onPlansLoaded(List<BillingFlowParams.ProductDetailsParams> plans) {
        // A null plan list means there is nothing to buy, so no billing flow starts.
        if (plans != null) {
            // Read from the dialog's preferences; before sign-in it is null, and an empty string
            // is passed in its place.
            String accountId = dialog.getSharedPref().getAccountId();
            activity.billingService.launchBillingFlow(activity, accountId == null ? "" : accountId, plans);
        }
    }

    @Override
    public final void onDialogDismissed() {
        MainViewModel model = activity.getViewModel();
        // Launched on the view model's scope rather than the activity's, so playVideo runs as a
        // suspend call and is cancelled only when the view model is cleared; the lambda hands the
        // coroutine's continuation straight to it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PlayVideoCoroutineKt.playVideo(model, continuation));
    }
}
