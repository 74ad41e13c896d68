/*
 * Turns a click into an action on a RecentActivity target, chosen by kind: 0 dispatches a back
 * press, 1 calls the view model's launchSeeAllRecent, and any other kind throws.
 */
package com.ixmedor.get_sub.ui.recent

import android.view.View

// kind 0: toolbar navigation, kind 1: "see all" button
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as RecentActivity).onBackPressedDispatcher.onBackPressed()
            1 -> {
                val viewModel = (target as RecentActivity).viewModel
                viewModel.launchSeeAllRecent()
            }
            else -> throw NullPointerException()
        }
    }
}
