/*
 * Handles each user-info result by storing it in the view model's countState. Only when restart is
 * true does it then send Unit on restoreChannel. The class binds both values so the function fits
 * a suspend action taking a Resource.
 */
package app.main.coroutines

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData as UserInfoDomain
import com.ixmedor.sub.presentation.main.MainViewModel

suspend fun Resource<UserInfoDomain>.fetchCampaignCount(viewModel: MainViewModel, restart: Boolean) {
    // Set before the send, so whoever receives from restoreChannel already sees the new state.
    viewModel.countState.value = this
    if (restart) viewModel.restoreChannel.send(Unit)
}

/**
 * fetchCampaignCount as the action MainActivity runs on each user-info result,
 * `new FetchUserInfoCoroutine(viewModel, restart, null)`; the completion slot is always null.
 */
class FetchUserInfoCoroutine(
    private val viewModel: MainViewModel,
    private val restart: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (Resource<UserInfoDomain>) -> Unit {
    override suspend fun invoke(userInfo: Resource<UserInfoDomain>) {
        userInfo.fetchCampaignCount(viewModel, restart)
    }
}
