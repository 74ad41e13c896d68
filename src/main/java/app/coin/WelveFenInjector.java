/*
 * Declares the one injection entry point a generated component must offer for CoinFragment.
 */
package app.coin;

import com.ixmedor.sub.presentation.coin.CoinFragment;

/**
 * CoinFlowFragment casts its generated component to this type to inject CoinFragment.
 */
public interface WelveFenInjector {
    void injectCoinFragment(CoinFragment fragment);
}
