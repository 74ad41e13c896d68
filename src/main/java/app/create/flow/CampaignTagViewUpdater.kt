/*
 * Reflects one campaign snapshot in the create screen's binding. The tag picks which pair of
 * option views stays visible, and which count view is clickable and carries the expand icon. Every
 * count and price field is then written from the snapshot, and premium status decides whether k or
 * m is shown.
 */
package app.create.flow

import android.view.View
import androidx.core.content.ContextCompat
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.CreateCampaignData
import com.ixmedor.sub.presentation.create.CreateActivity

internal fun updateCampaignTagView(activity: CreateActivity, c: CreateCampaignData?) {
    // A null snapshot changes nothing, so the screen keeps whatever the previous emission set.
    if (c != null) {
        // Tags are compared exactly. A tag outside these four skips every visibility and clickable
        // change but still reaches the text updates below, leaving the layout from the last
        // matching tag.
        if (c.tag == "view") {
            activity.binding.e.visibility = View.GONE
            activity.binding.w.visibility = View.GONE
            activity.binding.d.visibility = View.GONE
            activity.binding.u.visibility = View.GONE
            activity.binding.a.visibility = View.GONE
            activity.binding.r.visibility = View.GONE

            // Only the selected tag's count view is left clickable with the expand icon; the
            // others are reset so switching tags leaves no stale icon or click target.
            activity.binding.g.isClickable = true
            activity.binding.d.isClickable = false
            activity.binding.e.isClickable = false
            // Passing 0 for every resource id removes all compound drawables from d and e.
            activity.binding.d.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.e.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The expand icon goes in the right slot, the third argument; the left, top and bottom
            // slots are cleared.
            activity.binding.g.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )

        } else if (c.tag == "like") {

            activity.binding.e.visibility = View.GONE
            activity.binding.w.visibility = View.GONE
            // For likes, d and u are the only two of the six option views left visible.
            activity.binding.d.visibility = View.VISIBLE
            activity.binding.u.visibility = View.VISIBLE
            activity.binding.a.visibility = View.GONE
            activity.binding.r.visibility = View.GONE

            activity.binding.g.isClickable = false
            activity.binding.d.isClickable = true
            activity.binding.e.isClickable = false
            activity.binding.d.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.e.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.g.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        } else if (c.tag == "subscribe") {

            activity.binding.e.visibility = View.VISIBLE
            activity.binding.w.visibility = View.VISIBLE
            activity.binding.d.visibility = View.GONE
            activity.binding.u.visibility = View.GONE
            activity.binding.a.visibility = View.GONE
            activity.binding.r.visibility = View.GONE

            activity.binding.g.isClickable = false
            activity.binding.d.isClickable = false
            activity.binding.e.isClickable = true
            activity.binding.d.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.e.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.g.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        } else if (c.tag == "comment") {

            activity.binding.a.visibility = View.VISIBLE
            activity.binding.r.visibility = View.VISIBLE
            activity.binding.d.visibility = View.GONE
            activity.binding.u.visibility = View.GONE
            activity.binding.e.visibility = View.GONE
            activity.binding.w.visibility = View.GONE

            activity.binding.g.isClickable = false
            activity.binding.d.isClickable = false
            activity.binding.e.isClickable = true
            activity.binding.d.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.e.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.g.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        }
        // The tag is stored on the activity so the limit dialog in handleCreateResult can name the
        // campaign type.
        activity.campaignTag = c.tag
        // Each value is shown through toString, so no number formatting or locale grouping is
        // applied.
        activity.binding.g.text = c.view.toString()
        activity.binding.d.text = c.like.toString()
        activity.binding.e.text = c.subs.toString()
        activity.binding.a.text = c.comment.toString()
        activity.binding.c.text = c.duration.toString()
        activity.binding.x.text = c.total.toString()
        // The discount gets a leading minus sign, so a discount of 20 is displayed as -20.
        activity.binding.t.text = "-${c.discount}"
        activity.binding.v.text = c.netTotal.toString()
        // Premium users see k and not m; everyone else sees m and not k. This is rechecked on
        // every emission.
        if (activity.userSession().isPremium()) {
            activity.binding.k.visibility = View.VISIBLE
            activity.binding.m.visibility = View.GONE

        } else {
            activity.binding.k.visibility = View.GONE
            activity.binding.m.visibility = View.VISIBLE
        }
    }
}
