/*
 * Handles clicks from two wallet buttons: action 0 goes back, and any other action opens the video
 * picker for the channel whose id is saved in shared preferences. A picked video goes to
 * WalletVideoListener.
 */
package app.wallet;

import android.view.View;

import com.ixmedor.sub.presentation.wallet.WalletActivity;

import kotlin.jvm.internal.Intrinsics;
import selectvideo.ChooseVideoDialog;

public final class WalletClickListener implements View.OnClickListener {

    public final int action;
    public final WalletActivity activity;

    public WalletClickListener(WalletActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url;
        switch (action) {
            case 0: {
                WalletActivity activity = this.activity;
                int defaultMode = WalletActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                WalletActivity activity = this.activity;
                int defaultMode = WalletActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                url = "https://m.youtube.com/channel/" + activity.getSharedPref().preferences.getString("_save_channel_id_", null) + "/videos";
                try {
                    ChooseVideoDialog dialog = new ChooseVideoDialog(url);
                    dialog.listener = new WalletVideoListener(activity);
                    dialog.show(activity.getSupportFragmentManager(), "Select Video Dialog");
                } catch (Exception e) {
                    // Failures creating or showing the picker are printed and swallowed.
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
