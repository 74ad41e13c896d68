/*
 * Performs member injection of the wallet activity the first time its context becomes available.
 */
package app.wallet;

import com.ixmedor.sub.presentation.wallet.WalletActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WalletInjectionCallback implements OnContextAvailableListener {
    public final WalletActivityBase host;

    public WalletInjectionCallback(WalletActivityBase host) {
        this.host = host;
    }

    @Override public void onContextAvailable(Context context) {
        WalletActivityBase activity = host;
        if (!activity.injected) {
            // The flag is raised before injecting so a later callback skips injection; the host
            // must be a WalletActivity, or the cast throws.
            activity.injected = true;
            ((WalletActivityInjector) activity.generatedComponent()).inject((WalletActivity) activity);
        }
    }
}
