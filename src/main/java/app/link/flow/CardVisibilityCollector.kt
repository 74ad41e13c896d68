package app.link.flow

import app.banner.Resource
import app.image.ViewStateHelper
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CardVisibilityCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.viewsCountState.collectLatest { result ->
            when (result) {
                is Resource.Loading -> { }
                is Resource.Error -> { }
                is Resource.Success -> {
                    // A Success with null data ends this emission early, leaving the cards and
                    // stats unchanged.
                    val userData = result.data as UserData? ?: return@collectLatest
                    // The cards are enabled before the stats are shown, on every Success that
                    // carries user data.
                    ViewStateHelper.enableCard(activity.binding.includeToolbar.cardSubs, activity)
                    ViewStateHelper.enableCard(activity.binding.includeToolbar.cardLike, activity)
                    ViewStateHelper.enableCard(activity.binding.includeToolbar.cardViews, activity)
                    ViewStateHelper.enableCard(activity.binding.includeToolbar.cardComment, activity)
                    LinkActivity.showUserStats(activity, userData)
                }
            }
        }
    }
}
