/*
 * Reacts to each viewsCountState value: when a success carries non-null data, it calls enableCard
 * on the four toolbar cards and passes the data to showUserStats. Loading and error values change
 * nothing. Invoking the object runs collect and ignores the scope it is given.
 */
package app.link.flow

import app.banner.Resource
import app.image.enableCard
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CardVisibilityCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.viewsCountState.collectLatest { result ->
            when (result) {
                is Resource.Loading -> { }
                is Resource.Error -> { }
                is Resource.Success -> {
                    // A null payload ends only this emission, and collection continues with the
                    // next value.
                    val userData = result.data as UserData? ?: return@collectLatest
                    activity.binding.includeToolbar.cardSubs.enableCard(activity)
                    activity.binding.includeToolbar.cardLike.enableCard(activity)
                    activity.binding.includeToolbar.cardViews.enableCard(activity)
                    activity.binding.includeToolbar.cardComment.enableCard(activity)
                    activity.showUserStats(userData)
                }
            }
        }
    }
}
