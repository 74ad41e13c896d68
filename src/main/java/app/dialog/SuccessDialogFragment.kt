/*
 * Shows a success dialog whose view comes from a binding, starts the icon's animated drawable once
 * the view exists, and closes when the container is clicked. The dialog window has no title, a
 * transparent background, and ignores touches outside it. The binding is created in onCreateView
 * and cleared in onDestroyView, so it is only usable between those calls.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import app.binding.DialogSuccessBinding as CardItemBinding

class SuccessDialogFragment : ListenerDialog() {

    private var binding: CardItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the icon cast throws, the exception is only logged, and the click listener after it
        // is never attached.
        try {
            (binding?.icon?.drawable as Animatable).start()
            (binding?.container as Button).setOnClickListener { dismiss() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {

        const val DEFAULT_FLAGS = 0

    }

}
