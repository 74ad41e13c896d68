/*
 * Keeps the support chat list in step with the view model's send state, replacing the activity's
 * messages and the adapter's data on each successful non-null list.
 */
@file:JvmName("ChatListCollector")

package app.support2

import app.banner.Resource
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectChatList(activity: SupportDetailsActivity) {
    activity.viewModel.sendState.collectLatest { event ->
        when (event) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                val chats = event.data ?: return@collectLatest
                with(activity) {
                    // A mutable copy is kept on the activity, while the adapter gets the list as
                    // emitted.
                    messages = chats.toMutableList()
                    chatAdapter.conversations = chats
                    chatAdapter.notifyDataSetChanged()
                    scrollToLatest()
                }
            }
            is Resource.Error -> {}
        }
    }
}
