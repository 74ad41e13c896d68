/*
 * Mutable holder for one premium feature's nullable title, description, Int image and background
 * Drawable.
 */
package com.ixmedor.sub.domain.entities

import android.graphics.drawable.Drawable

data class PremiumFeaturesData(
    var title: String?,
    var description: String?,
    var image: Int?,
    var background: Drawable?
)
