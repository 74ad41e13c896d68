/*
 * Feeds two fixed pages to a ViewPager2.
 */
package app.purchase.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixmedor.sub.presentation.boost.BoostFragment;
import com.ixmedor.sub.presentation.coin.CoinFragment;

/**
 * The purchase screen's pages: coin packs first, boost packs second.
 */
public final class PurchaseStateAdapter extends FragmentStateAdapter {

    public PurchaseStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gives a BoostFragment; with two items the positions are 0 and
        // 1. A fresh fragment is made on each call, as FragmentStateAdapter expects.
        return position == 0 ? new CoinFragment() : new BoostFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
