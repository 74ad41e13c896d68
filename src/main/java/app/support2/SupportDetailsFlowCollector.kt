/*
 * Collects the activity view model's conversationState flow and, for each successful emission with
 * non-null data, appends it to the activity's message list, gives that list to the chat adapter,
 * redraws it and scrolls to the newest message. Loading and Error emissions are ignored, and the
 * scope argument is unused.
 */
package app.support2

import app.banner.Resource
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SupportDetailsFlowCollector(
  private val activity: SupportDetailsActivity
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    with(activity.viewModel.conversationState) {
      collectLatest { resource ->
        when (resource) {
          is Resource.Loading -> {
          }

          is Resource.Error -> {
          }

          is Resource.Success -> {
            // Null data ends handling of this emission only; collection of later emissions
            // continues.
            val newConversation = resource.data ?: return@collectLatest

            // Add the new conversation to the list and update RecyclerView
            activity.messages.add(newConversation)
            with(activity.chatAdapter) {
              conversations = activity.messages
              notifyDataSetChanged()
            }

            // Scroll to the latest message
            activity.scrollToLatest()
          }
        }
      }
    }
  }
}
