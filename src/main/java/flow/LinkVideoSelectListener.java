/*
 * Connects the video chooser dialog to the link view model, so each tapped card is submitted at
 * once.
 */
package flow;

import com.ixmedor.sub.domain.entities.VideoData;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.link.LinkViewModel;

import selectvideo.ChooseVideoDialog;

/**
 * Submits the video picked from a channel's list by its uid with no link text, as the wallet's
 * WalletVideoListener does.
 */
public final class LinkVideoSelectListener implements ChooseVideoDialog.VideoSelectionListener {
    public final LinkActivity activity;

    public LinkVideoSelectListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(VideoData data) {
        // Passing null as the link text leaves the uid as the only thing that identifies the
        // video.
        LinkViewModel.submitLink(this.activity.getViewModel(), null, data.getUid(), 1);
    }
}
