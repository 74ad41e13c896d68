/*
 * On each dismiss event, clears purchase state, shows the success dialog and animation, then
 * closes this dialog.
 */
package app.premium

import android.os.Handler
import android.os.Looper
import android.view.View
import app.dialog.SuccessDialogFragment

internal suspend fun PremiumDialogFragment.collectPurchaseSuccess() {
    mainViewModel.dismissFlow.collect {
        premiumViewModel.clearPurchaseState()

        binding.animationView.visibility = View.VISIBLE
        SuccessDialogFragment().show(parentFragmentManager, "Success Dialog")
        val handler = Handler(Looper.getMainLooper())
        // Runs on the main looper, so dismiss() is called on the UI thread two seconds later.
        handler.postDelayed({
            dismiss()
        }, 2000)
    }
}
