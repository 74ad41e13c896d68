package app.campaign2

import kotlinx.coroutines.flow.FlowCollector
import model.BannerType

suspend fun BannerUseCase.manageBanner(
    flow: FlowCollector<BannerType>
) {
    try {
        if (!settings.sharedPref.getBoolean("_show_banner_ads_", true)) {
            flow.emit(BannerType.EMPTY)
            return
        }

        val userType = settings.userTier()
        if (userType == "VIP") {
            flow.emit(BannerType.VIP)
        } else {
            flow.emit(BannerType.PROMOTION)
        }
    } catch (e: Exception) {
        flow.emit(BannerType.EMPTY)
    }
}
