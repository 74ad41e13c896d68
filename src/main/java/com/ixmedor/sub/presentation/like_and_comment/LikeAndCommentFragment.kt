/*
 * Sets up the Like & Comment tab in onViewCreated. It binds the view, puts LikePagerAdapter on the
 * pager, names the tabs through TabLayoutMediator and starts the banner collector tied to the
 * view's lifecycle.
 */
package com.ixmedor.sub.presentation.like_and_comment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.binding.FragmentLikeAndCommentBinding
import app.comment.LikeAndCommentBannerCollector
import app.comment.LikeAndCommentBaseFragment
import app.comment.LikePagerAdapter
import app.image.launchWithRepeatOnLifeCycle
import app.prefs.SharedPrefs
import com.google.android.material.tabs.TabLayoutMediator
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.main.MainViewModel

/**
 * The Like & Comment tab: a banner above two pages, LikeFragment and CommentFragment.
 */
class LikeAndCommentFragment : LikeAndCommentBaseFragment(R.layout.fragment_like_and_comment) {
    lateinit var sharedPref: SharedPrefs
    lateinit var binding: FragmentLikeAndCommentBinding
    /**
     * The banner type shown in frame_banner, so a repeated emission does not rebuild it.
     */
    var currentBannerType: String? = null
    /**
     * Taken from the activity's store, so it is the same MainViewModel instance that the activity
     * and its other fragments see.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLikeAndCommentBinding.bind(view)
        binding.viewPager.adapter = LikePagerAdapter(this)
        // Must come after the adapter is set, because TabLayoutMediator.attach throws when the
        // pager has no adapter. Position 0 is labelled like, and every other position is labelled
        // comment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.label_like else R.string.label_comment)
        }.attach()
        // Scoped to viewLifecycleOwner rather than the fragment, so the collection is bound to the
        // view's lifecycle, which ends before the fragment's does.
        viewLifecycleOwner.launchWithRepeatOnLifeCycle(Lifecycle.State.STARTED) {
            LikeAndCommentBannerCollector(this@LikeAndCommentFragment)()
        }
    }
}
