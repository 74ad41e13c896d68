/*
 * Copies the campaign limit and coin count from each successful user data result into fields of
 * the details activity, ignoring loading and error results. UserDataCollector wraps this as a
 * suspend function of a coroutine scope whose invoke only runs the collection.
 */
package app.details.flows

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchUserDataCollector() {
    viewModel.userData.collect { result ->
        when (result) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val data = (result.data as UserData?)
                // A success with null data leaves both fields as they were.
                if (data != null) {
                    campaignLimit = data.campaignLimit
                    userCoins = data.coins.toInt()
                }
            }
        }
    }

}

/**
 * launchUserDataCollector as the coroutine block DetailsActivity starts, `new UserDataCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class UserDataCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchUserDataCollector()
    }
}
