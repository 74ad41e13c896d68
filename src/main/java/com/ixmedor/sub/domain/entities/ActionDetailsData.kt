/*
 * Bundles a user's name and picture with an action's mutable details.
 */
package com.ixmedor.sub.domain.entities

data class ActionDetailsData(
    val userName: String,
    val picture: String,
    var type: String,
    var state: String,
    var screenshot: String?,
    var createdDate: String,
)
