/*
 * Picks the banner sent to the collector: EMPTY when the banner-ads preference is off (a missing
 * key counts as on), VIP for VIP users, otherwise PROMOTION.
 */
package app.campaign2

import kotlinx.coroutines.flow.FlowCollector
import app.banner.BannerType

suspend fun BannerUseCase.manageBanner(
    flow: FlowCollector<BannerType>
) {
    try {
        if (!sharedPref.preferences.getBoolean("_show_banner_ads_", true)) {
            flow.emit(BannerType.EMPTY)
            return
        }

        if (sharedPref.isVip()) {
            flow.emit(BannerType.VIP)
        } else {
            flow.emit(BannerType.PROMOTION)
        }
    } catch (e: Exception) {
        // Any exception, including one from reading preferences, falls back to no banner.
        flow.emit(BannerType.EMPTY)
    }
}
