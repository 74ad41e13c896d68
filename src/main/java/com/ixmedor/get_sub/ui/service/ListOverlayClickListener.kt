/*
 * Maps a tap to an action code: 0 shows a waiting toast, 1 opens the subscribe list through the
 * service, and any other code does nothing.
 */
package com.ixmedor.get_sub.ui.service

import android.view.View
import android.widget.Toast

import com.ixmedor.get_sub.R

class ListOverlayClickListener(
    private val action: Int,
    val service: ListScreenOverlayService,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> Toast.makeText(service, R.string.overlay_waiting_text, Toast.LENGTH_SHORT).show()
            1 -> {
                service.openSubscribeList()
            }
        }
    }

}
