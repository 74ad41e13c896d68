/*
 * Submits a withdrawal for the video picked in ChooseVideoDialog.
 */
package app.wallet;

import com.ixmedor.sub.domain.entities.VideoData;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import com.ixmedor.sub.presentation.wallet.WalletViewModel;
import selectvideo.ChooseVideoDialog;

public final class WalletVideoListener implements ChooseVideoDialog.VideoSelectionListener {
    public final WalletActivity activity;

    public WalletVideoListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(VideoData data) {
        WalletActivity activity = this.activity;
        int defaultMode = WalletActivity.defaultMode;
        // Only the picked video's uid is sent, and the link text argument is null.
        WalletViewModel.submitWithdrawal(activity.getViewModel(), null, data.getUid(), 1);
    }
}
