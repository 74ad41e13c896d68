/*
 * Error content: title, description, an optional Drawable and an isRefresh flag.
 */
package com.ixmedor.sub.domain.entities

import android.graphics.drawable.Drawable

data class ErrorData(
    val title: String,
    val desc: String,
    val image: Drawable?,
    val isRefresh: Boolean
)
