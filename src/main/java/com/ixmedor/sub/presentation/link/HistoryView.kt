/*
 * Shows one campaign thumbnail card that inflates item_history into itself and binds its image and
 * card once XML inflation finishes. setCampaign sizes the image from the current screen width,
 * loads the campaign's thumbnail URL into it, and sends card clicks to the listener with that
 * campaign. setCampaign relies on onFinishInflate having run first, because both view fields are
 * lateinit.
 */
package com.ixmedor.sub.presentation.link

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.CampaignData

import app.image.ImageLoaders

import kotlin.math.roundToInt

class HistoryView (
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface OnCampaignClickListener {
        fun onCampaignClick(campaignData: CampaignData)
    }

    @JvmField
    var listener: OnCampaignClickListener? = null

    lateinit var campaignImage: AppCompatImageView
    lateinit var campaignBody: CardView

    /**
     * Binds the child views inflated from item_history.
     */
    private fun getReferences() {
        campaignImage = findViewById(R.id.image_campaign)
        campaignBody = findViewById(R.id.card_campaign)
    }

    init {
        // Passing this as the root attaches the layout's children directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_history, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The views are bound only here, so a HistoryView built in code without XML inflation
        // leaves them unset, and setCampaign's exception is caught and printed.
        getReferences()
    }

    fun setCampaign(campaignData: CampaignData) {
        try {

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // On API 30 and later, the width is the window bounds minus the left and right
            // navigation-bar and cutout insets. Older versions use the display size.
            val screenWidthPx =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                    val insetsWidth = insets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                    )
                    val insetsWidthPx = insetsWidth.right + insetsWidth.left
                    windowMetrics.bounds.width() - insetsWidthPx
                } else {
                    Point().apply {
                        @Suppress("DEPRECATION")
                        windowManager.defaultDisplay?.getSize(this)
                    }.x
                }

            // Three cards per row between 28dp side paddings, thumbnails in 16:9
            val padding = (28 * context.resources.displayMetrics.density).roundToInt()
            // For example, a 1080px screen at density 3 gives a padding of 84, a width of (1080 -
            // 168) / 3 = 304, and a height of 304 * 9 / 16 = 171 after integer division.
            val cardWidth = (screenWidthPx - (padding * 2)) / 3
            val calculatedWidth = cardWidth * 9 / 16

            val params = campaignImage.layoutParams
            params.width = cardWidth
            params.height = calculatedWidth
            campaignImage.layoutParams = params

            ImageLoaders.loadUrlImage(campaignImage, context, campaignData.videoThumbnailUrl)


            // The listener is read when the click happens, so a listener set after binding still
            // receives clicks.
            campaignBody.setOnClickListener {
                listener?.onCampaignClick(campaignData)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(listener: OnCampaignClickListener) {
        this.listener = listener
    }

}
