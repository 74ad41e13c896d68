/*
 * Hosts an advert inside a FrameLayout, either as a banner loaded directly or as a native ad
 * served by a shared manager. The constructor reads the mode, count and position from XML
 * attributes, resolves the ad unit ids by resource name, and inflates native_ad_holder.
 * onFinishInflate then chooses the loading path from adMode.
 */
package com.velnonor.library.advert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.velnonor.library.advert.BannerAdLoader
import com.velnonor.library.advert.NativeAdManager
import com.velnonor.library.advert.Styleable
import com.ixmedor.get_sub.R

class PosterAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private var nativeAdManager: NativeAdManager? = null
    private var adLoader: BannerAdLoader? = null

    /**
     * Filled from the styled attributes in init; an adMode of 0 selects the banner-only path.
     */
    private var adMode: Int = 0
    private var adCount: Int = 0
    private var adPosition: Int = 0

    private var bannerAdId: String? = null
    private var nativeAdId: String? = null

    init {
        context.theme
            .obtainStyledAttributes(attrs, Styleable.PosterAdView, 0, 0).apply {
                // Attributes are read by index, and recycle runs in finally so the TypedArray is
                // released even if a read throws.
                try {
                    adMode = getInteger(0, 0)
                    adCount = getInteger(1, 0)
                    adPosition = getInteger(3, 0)
                    getBoolean(2, true)
                } finally {
                    recycle()
                }
            }


        // The id is looked up by name in the app package at run time; a missing resource makes
        // getString throw, and the catch leaves the id null.
        try {
            context.applicationContext.let {
                bannerAdId = it.getString(it.resources.getIdentifier(
                    "admob_banner_id",
                    "string",
                    it.packageName
                ))
            }
        } catch (e: Exception) {
        }

        try {
            context.applicationContext.let {
                nativeAdId = it.getString(it.resources.getIdentifier(
                    "admob_native_ad_id",
                    "string",
                    it.packageName
                ))
            }
        } catch (e: Exception) {
        }

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.native_ad_holder,
            this
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val adProgress = findViewById<ProgressBar>(R.id.adProgress)
        val adFrameLayout = findViewById<FrameLayout>(R.id.adFrameLayout)

        // A mode of 0 loads a banner straight into this view. Any other value registers a banner
        // loader as a native listener and asks the shared manager for an ad at adPosition.
        when (adMode) {
            0 -> {
                adLoader = BannerAdLoader(context).apply {
                    container = this@PosterAdView
                    setup(
                        bannerAdId ?: "",
                        adCount,
                        null
                    )
                }
                adLoader?.loadAd()
            }
            else -> {
                val bannerLoader = BannerAdLoader(context).apply {
                   setup(
                        bannerAdId ?: "",
                        adCount,
                        null
                    )
                }

                bannerLoader.container = this
                nativeAdManager = NativeAdManager.getInstance(
                    context.applicationContext,
                    nativeAdId ?: "",
                    null
                )
                // The banner loader is registered before getNativeAd, so it is already listening
                // when the request is made.
                nativeAdManager?.addNativeListener(bannerLoader)
                nativeAdManager?.getNativeAd(this, adPosition)
            }
        }
    }
}
