/*
 * Title and description, plus an optional Int gif that defaults to null.
 */
package com.ixmedor.sub.domain.entities

data class OnBoardingData (
    val gif: Int? = null,
    val title: String,
    val description: String
)
