package app.create.flow

import android.view.View
import androidx.core.content.ContextCompat
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.CreateCampaignData
import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * A null value leaves every view unchanged. Each known tag sets visibility, clickability and end
 * drawables for the same views, so switching tags leaves no earlier state behind. An unknown tag
 * skips that block but still updates the texts below.
 */
internal fun updateCampaignTagView(activity: CreateActivity, c: CreateCampaignData?) {
    if (c != null) {
        if (c.tag == "view") {
            activity.binding.btnSubsPicker.visibility = View.GONE
            activity.binding.textSubsPicker.visibility = View.GONE
            activity.binding.btnLikePicker.visibility = View.GONE
            activity.binding.textLikePicker.visibility = View.GONE
            activity.binding.btnCommentPicker.visibility = View.GONE
            activity.binding.textCommentPicker.visibility = View.GONE

            activity.binding.btnViewPicker.isClickable = true
            activity.binding.btnLikePicker.isClickable = false
            activity.binding.btnSubsPicker.isClickable = false
            // Passing resource id 0 removes any drawable, so only the view picker keeps the ic_expand
            // end drawable and stays clickable.
            activity.binding.btnLikePicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.btnSubsPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.btnViewPicker.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )

        } else if (c.tag == "like") {

            activity.binding.btnSubsPicker.visibility = View.GONE
            activity.binding.textSubsPicker.visibility = View.GONE
            activity.binding.btnLikePicker.visibility = View.VISIBLE
            activity.binding.textLikePicker.visibility = View.VISIBLE
            activity.binding.btnCommentPicker.visibility = View.GONE
            activity.binding.textCommentPicker.visibility = View.GONE

            activity.binding.btnViewPicker.isClickable = false
            activity.binding.btnLikePicker.isClickable = true
            activity.binding.btnSubsPicker.isClickable = false
            activity.binding.btnLikePicker.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.btnSubsPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.btnViewPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        } else if (c.tag == "subscribe") {

            activity.binding.btnSubsPicker.visibility = View.VISIBLE
            activity.binding.textSubsPicker.visibility = View.VISIBLE
            activity.binding.btnLikePicker.visibility = View.GONE
            activity.binding.textLikePicker.visibility = View.GONE
            activity.binding.btnCommentPicker.visibility = View.GONE
            activity.binding.textCommentPicker.visibility = View.GONE

            activity.binding.btnViewPicker.isClickable = false
            activity.binding.btnLikePicker.isClickable = false
            activity.binding.btnSubsPicker.isClickable = true
            activity.binding.btnLikePicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.btnSubsPicker.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.btnViewPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        } else if (c.tag == "comment") {

            activity.binding.btnCommentPicker.visibility = View.VISIBLE
            activity.binding.textCommentPicker.visibility = View.VISIBLE
            activity.binding.btnLikePicker.visibility = View.GONE
            activity.binding.textLikePicker.visibility = View.GONE
            activity.binding.btnSubsPicker.visibility = View.GONE
            activity.binding.textSubsPicker.visibility = View.GONE

            activity.binding.btnViewPicker.isClickable = false
            activity.binding.btnLikePicker.isClickable = false
            activity.binding.btnSubsPicker.isClickable = true
            activity.binding.btnLikePicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.binding.btnSubsPicker.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_expand),
                null
            )
            activity.binding.btnViewPicker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        }
        // Stored so the limit message in handleCreateResult can name the campaign type. It is set
        // even when the tag matched no branch.
        activity.campaignTag = c.tag
        activity.binding.btnViewPicker.text = c.view.toString()
        activity.binding.btnLikePicker.text = c.like.toString()
        activity.binding.btnSubsPicker.text = c.subs.toString()
        activity.binding.btnCommentPicker.text = c.comment.toString()
        activity.binding.btnDurationPicker.text = c.duration.toString()
        activity.binding.textTotalValue.text = c.total.toString()
        // The discount is shown negated as text, so a discount of 5 appears as "-5".
        activity.binding.textDiscountValue.text = "-${c.discount}"
        activity.binding.textNetTotalValue.text = c.netTotal.toString()
        // Exactly one of groupPremium and layoutUpgrade is visible, chosen from premium status on
        // every emission.
        if (activity.sharedPref.isPremium()) {
            activity.binding.groupPremium.visibility = View.VISIBLE
            activity.binding.layoutUpgrade.visibility = View.GONE

        } else {
            activity.binding.groupPremium.visibility = View.GONE
            activity.binding.layoutUpgrade.visibility = View.VISIBLE
        }
    }
}
