/*
 * Injection entry point that the activity component implements for WalletActivity.
 */
package app.wallet;

import com.ixmedor.sub.presentation.wallet.WalletActivity;

public interface WalletActivityInjector {
    void inject(WalletActivity activity);
}
