/*
 * Counts down a campaign and publishes the seconds left, once per second, into the view model's
 * campaignData. On finish it zeroes that value and submits the fetched campaign.
 */
package app.view.flow;

import android.os.CountDownTimer;

import app.banner.Resource;

import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.presentation.view.ViewViewModel;

public final class CampaignCountdownTimer extends CountDownTimer {
    public final long initialMillis;
    public final ViewViewModel model;

    public CampaignCountdownTimer(ViewViewModel model, long initialMillis, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.model = model;
        this.initialMillis = initialMillis;
    }

    @Override
    public final void onFinish() {
        // Only a timer started with a positive initial time submits on finish; with 0 the finish
        // does nothing.
        if (initialMillis > 0L) {
            model.campaignData.setValue(0L);
            ViewViewModel model = this.model;
            CampaignData data = ((Resource<CampaignData>) model.fetchResultLive.getValue()).data;
            // If the last fetch result holds no campaign data, nothing is submitted.
            if (data == null) return;
            model.submitZalvaVex(data, false);
        }
    }

    @Override
    public final void onTick(long time) {
        try {
            // Milliseconds are truncated to whole seconds, so 59,999 ms becomes 59.
            model.campaignData.setValue(time / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
