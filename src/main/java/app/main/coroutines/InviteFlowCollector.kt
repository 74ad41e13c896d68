/*
 * Shows the invite dialog each time the view model's invite event flow emits a non-null value, and
 * builds a new collector for each value.
 */
package app.main.coroutines

import app.dialog.InviteDialogFragment
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class InviteFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        activity.viewModel.inviteEvents.collectLatest { InviteDialogCollector(activity).emit(it) }
    }

    private class InviteDialogCollector(
        private val activity: MainActivity
    ) {

        suspend fun emit(value: Unit?) {
            // A null emission is ignored, so no dialog is shown.
            if (value != null) {
                val context = activity
                InviteDialogFragment().show(context.supportFragmentManager, "TAG_INVITE_DIALOG")
            }
        }
    }
}
