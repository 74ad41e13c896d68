// Stand-in for the velnonor ad library's banner loader (the library is not in the tree): an ad
// "loads" at once and, with no ad network here, there is nothing to show, so its container is
// hidden and the listener told.
package com.velnonor.library.advert

import android.content.Context
import android.view.View
import android.view.ViewGroup

class BannerAdLoader(private val context: Context) : NativeAdManager.NativeAdListener {
    var container: ViewGroup? = null
    private var listener: NativeAdManager.NativeAdListener? = null

    fun setup(adUnitId: String, adCount: Int, listener: NativeAdManager.NativeAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        container?.visibility = View.GONE
        listener?.onNativeAdLoaded()
    }

    override fun onNativeAdLoaded() {
        loadAd()
    }
}
