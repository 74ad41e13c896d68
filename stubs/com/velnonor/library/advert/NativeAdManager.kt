// Stand-in for the velnonor ad library's native ad manager (the library is not in the tree):
// asked for a native ad, it reports at once to its listeners that the ad loaded; there is no ad
// network here, so nothing is shown.
package com.velnonor.library.advert

import android.content.Context
import android.view.ViewGroup

class NativeAdManager private constructor() {
    interface NativeAdListener {
        fun onNativeAdLoaded()
    }

    private val listeners = mutableListOf<NativeAdListener>()

    fun addNativeListener(listener: NativeAdListener) {
        listeners.add(listener)
    }

    fun getNativeAd(parent: ViewGroup, position: Int) {
        listeners.forEach { it.onNativeAdLoaded() }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, adUnitId: String, listener: NativeAdListener?): NativeAdManager =
            NativeAdManager().apply { listener?.let { addNativeListener(it) } }
    }
}
