/*
 * Immutable pair of a title string and a description string.
 */
package com.ixmedor.get_sub.data.model

data class ScreenItem (
    val title:String,
    val desc:String
)
