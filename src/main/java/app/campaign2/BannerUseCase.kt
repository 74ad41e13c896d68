/*
 * Each call returns a cold flow, so manageBanner runs again for every collector and does not run
 * at all until something collects.
 */
package app.campaign2

import app.banner.BannerType
import app.prefs.SharedPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Which banner the tabs show; the body is in BannerUseCaseCoroutine.kt. */
class BannerUseCase(val sharedPref: SharedPrefs) {
    operator fun invoke(): Flow<BannerType> = flow { manageBanner(this) }
}
