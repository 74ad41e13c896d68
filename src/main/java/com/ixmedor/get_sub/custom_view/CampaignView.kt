/*
 * Shows one campaign as a list row: a thumbnail, a title, a done/total count with a progress bar,
 * a coloured state label and an options button. Children are inflated in init and looked up in
 * onFinishInflate, so setCampaignItem must only be called after inflation has finished.
 * setCampaignItem picks a fill method by the item's type, then applies the state label and bar
 * tint. It also wires the row click to the listener and the options button to a popup menu whose
 * visible entries depend on the state, with menu choices handed to CampaignMenuListener.
 */
package com.ixmedor.get_sub.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.CampaignItem
import com.ixmedor.get_sub.listeners.CampaignMenuListener
import com.ixmedor.get_sub.utils.extensions.setIconTint
import de.hdodenhof.circleimageview.CircleImageView

class CampaignView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * Child views of item_campaign; they are lateinit, so reading any of them before getReferences
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var itemBodyId: LinearLayout
    private lateinit var campaignImage: CircleImageView
    private lateinit var campaignName: TextView
    private lateinit var campaignStateIcon: ImageView
    private lateinit var campaignStateNumber: TextView
    private lateinit var campaignType: TextView
    private lateinit var campaignProgress: ProgressBar
    private lateinit var campaignOption: TextView

    /**
     * A public JVM field that setListener also assigns; while it is null, row clicks do nothing
     * because the call goes through a safe call.
     */
    @JvmField
    var listener: CampaignListener? = null

    init {
        // Attaches the item_campaign children directly to this FrameLayout as their root.
        LayoutInflater.from(context).inflate(R.layout.item_campaign, this)
    }

    /**
     * Callbacks for the row click and the popup menu actions; in this class only onItemClicked is
     * invoked.
     */
    interface CampaignListener {
        fun onItemClicked(item: CampaignItem)
        fun onReport(item: CampaignItem)
        fun onRefund(item: CampaignItem)
        fun onPause(item: CampaignItem)
        fun onResume(item: CampaignItem)
        fun onDelete(item: CampaignItem)
    }

    /**
     * Caches the children by id; it is called from onFinishInflate, after init has already
     * inflated them into this view.
     */
    private fun getReferences() {
        itemBodyId = findViewById(R.id.itemBodyId)
        campaignImage = findViewById(R.id.campaign_profile_image_id)
        campaignName = findViewById(R.id.name_of_campaign)
        campaignStateIcon = findViewById(R.id.labelIcon)
        campaignStateNumber = findViewById(R.id.numberOfCampaigns)
        campaignType = findViewById(R.id.campaignType)
        campaignProgress = findViewById(R.id.campaign_progress_id)
        campaignOption = findViewById(R.id.campaign_option_id)
    }

    @SuppressLint("SetTextI18n")
    private fun setDataForSubscribe(item: CampaignItem) {
        Glide.with(context).load(item.channel.thumbnailUrl).into(campaignImage)

        Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_subscribe)).into(campaignStateIcon)

        this.campaignName.text = item.channel.title
        // Shows done over total, e.g. subscribes 200 and remSubscribes 50 give "150/200".
        campaignStateNumber.text = "${item.subscribes - item.remSubscribes}/${item.subscribes}"

        // Guards the division: with a zero target the bar stays at 0. Integer division truncates,
        // so 150 of 200 gives 75 and 1 of 3 gives 33.
        if (item.subscribes > 0) {
            val percentage = (item.subscribes - item.remSubscribes) * 100 / item.subscribes
            campaignProgress.progress = percentage
        } else {
            campaignProgress.progress = 0
        }
    }

    /**
     * Sets the label text and colour by state. progressTintList exists only from API 21, so older
     * devices keep the default bar colour. A state not listed here leaves the label and tint as
     * they were.
     */
    private fun setDataForCampaignState(item: CampaignItem) {
        val colorState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        when (item.state) {
            "active" -> {
                campaignType.text = "Active"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.green_700))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_700))
                }
            }
            "paused" -> {
                campaignType.text = "Paused"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.cyan_400))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cyan_400))
                }
            }
            "completed" -> {
                campaignType.text = "Completed"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_500))
                }
            }
            "flagged" -> {
                campaignType.text = "Flagged"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.yellow_800))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_800))
                }
            }
            "suspended" -> {
                campaignType.text = "Suspended"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.red_500))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red_500))
                }
            }
            "inactive" -> {
                // Inactive and stopped share the dark grey label but use lighter greys for the
                // bar.
                campaignType.text = "Inactive"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.grey_800))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_400))
                }
            }
            "stopped" -> {
                campaignType.text = "Stopped"
                campaignType.setTextColor(ContextCompat.getColor(context, R.color.grey_800))
                if (colorState) {
                    campaignProgress.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_600))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDataForLike(item: CampaignItem) {
        // Like and view campaigns take the image and title from the video, while subscribe
        // campaigns take them from the channel.
        Glide.with(context).load(item.video.thumbnailUrl).into(campaignImage)

        Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_like)).into(campaignStateIcon)

        this.campaignName.text = item.video.title
        campaignStateNumber.text = "${item.likes - item.remLikes}/${item.likes}"

        if (item.likes > 0) {
            val percentage = (item.likes - item.remLikes) * 100 / item.likes
            campaignProgress.progress = percentage
        } else {
            campaignProgress.progress = 0
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDataForView(item: CampaignItem) {
        Glide.with(context).load(item.video.thumbnailUrl).into(campaignImage)

        Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_view)).into(campaignStateIcon)

        this.campaignName.text = item.video.title
        campaignStateNumber.text = "${item.views - item.remViews}/${item.views}"

        if (item.views > 0) {
            val percentage = (item.views - item.remViews) * 100 / item.views
            campaignProgress.progress = percentage
        } else {
            campaignProgress.progress = 0
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs when this view is inflated from XML, so the lateinit fields are ready before
        // setCampaignItem is called.
        getReferences()
    }

    /**
     * Fills the row for one item. An unknown type skips the image, title, count and progress, but
     * the state label, click handlers and menu are still set.
     */
    fun setCampaignItem ( campaignItem: CampaignItem) {
        when (campaignItem.type) {
            "subscribe" -> setDataForSubscribe(campaignItem)
            "view" -> setDataForView(campaignItem)
            "like" -> setDataForLike(campaignItem)
        }

        campaignStateIcon.setIconTint(R.color.colorPrimary)

        setDataForCampaignState(campaignItem)

        // Each call replaces the previous click handlers, so a reused row always reports its
        // latest item.
        itemBodyId.setOnClickListener {
            listener?.onItemClicked(campaignItem)
        }

        campaignOption.setOnClickListener {
            val defaultValue = DEFAULT_VALUE

            // A fresh menu is built on every tap; inside apply, menu is the PopupMenu's own Menu.
            // Only the items for the current state are made visible here, and the rest keep the
            // visibility given by item_option_menu: flagged shows report, active shows pause, and
            // paused shows refund and resume.
            val menu = PopupMenu(context, campaignOption).apply {
                inflate(R.menu.item_option_menu)
                when (campaignItem.state) {
                    "flagged" -> menu.findItem(R.id.item_report).isVisible = true

                    "active" -> menu.findItem(R.id.item_paused).isVisible = true

                    "paused" -> {
                        menu.findItem(R.id.item_refund).isVisible = true
                        menu.findItem(R.id.item_resumed).isVisible = true
                    }
                }

                // Menu choices go to CampaignMenuListener, which receives this view and the item.
                setOnMenuItemClickListener(CampaignMenuListener(this@CampaignView, campaignItem))
                show()
            }
        }
    }

    /**
     * Has the same effect as assigning the public listener field directly.
     */
    fun setListener(listener: CampaignListener?) {
        this.listener = listener
    }
}
