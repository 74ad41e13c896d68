/*
 * Holds one joined user decoded from JSON by Gson.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Every name and picture field is nullable, and id defaults to 0 only when Kotlin code omits it.
 */
data class JoinedUser(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("username")
    var userName: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("picture")
    var picture: String?
)
