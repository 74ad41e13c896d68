/*
 * Supplies a two-page ViewPager2: position 0 creates a new LikeFragment, and any other position a
 * new CommentFragment. Pages live in the host fragment's child FragmentManager and follow its
 * lifecycle.
 */
package app.comment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LikePagerAdapter extends FragmentStateAdapter {

    public LikePagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new LikeFragment();
        }
        return new CommentFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
