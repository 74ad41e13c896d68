/*
 * Exposes the free-coin screen's hot apps and the claim result as state flows. refresh runs the
 * cross-promotion query in viewModelScope and copies every emitted resource into mutableHotApps;
 * the constructor runs it once.
 */
package com.ixmedor.sub.presentation.free_coin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.Resource
import app.campaign2.CoreRepositoryBundle
import app.campaign2.crossPromotions
import app.reward.BonusClaimUseCase
import com.ixmedor.sub.domain.entities.PromotionData
import com.ixmedor.sub.domain.entities.UserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The free-coin screen: the hot apps (cross-promotions, each marked installed or not) and the
 * result of the rewarded-ad claim, which BribeTixFragment starts with rewardRepository.
 */
class BribeTixViewModel(
    private val crossUseCase: CoreRepositoryBundle,
    @JvmField val rewardRepository: BonusClaimUseCase
) : ViewModel() {

    @JvmField val mutableLoading = MutableStateFlow(false)

    /** The last claim's user data; ClaimBonusCoroutine sets it back to Loading after each claim. */
    @JvmField val mutableResult = MutableStateFlow<Resource<UserData>>(Resource.Loading(0))
    /**
     * Nothing in this class writes mutableResult. It is public, so other code sets it, and
     * userData only reads it.
     */
    val userData = mutableResult.asStateFlow()

    private val mutableHotApps = MutableStateFlow<Resource<List<PromotionData>>>(Resource.Loading(0))
    val hotApps = mutableHotApps.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        // Each call starts a separate collection in viewModelScope. All of these collections write
        // the same mutableHotApps, and they stop when the view model is cleared.
        flow { crossPromotions(crossUseCase) }
            .onEach { mutableHotApps.value = it }
            .launchIn(viewModelScope)
    }

    /** Fetches the hot apps again, so an app installed meanwhile shows as installed. */
    fun checkInstalledApp() = refresh()
}
