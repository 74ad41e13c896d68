/*
 * Maps a tap to an action code for ScreenOverlayService: 0 shows a waiting toast, 1 sends the user
 * home and stops the service, and other codes do nothing.
 */
package com.ixmedor.get_sub.ui.service

import android.view.View
import android.widget.Toast

import com.ixmedor.get_sub.R

class ScreenOverlayClickListener(private val action: Int,
                                 private val service: ScreenOverlayService) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> Toast.makeText(service.applicationContext, R.string.overlay_waiting_text, Toast.LENGTH_SHORT).show()
            1 -> ScreenOverlayService.launchHome(service)
        }

    }



}
