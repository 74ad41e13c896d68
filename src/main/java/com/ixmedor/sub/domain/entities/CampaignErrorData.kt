/*
 * Read-only error description for a campaign: text fields, an optional image, and a refresh-button
 * flag that defaults to true.
 */
package com.ixmedor.sub.domain.entities

import android.graphics.drawable.Drawable

data class CampaignErrorData(
    val title: String,
    val description: String,
    val image: Drawable?,
    val showRefreshButton:Boolean = true
){
    override fun toString(): String {
        return "CampaignErrorData(title=$title, description=$description, image=$image, showRefreshButton=$showRefreshButton)"
    }
}
