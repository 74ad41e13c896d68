/*
 * Describes a user parsed from JSON, in which the username, the name fields and the picture are
 * nullable, so callers must allow for any of them being absent.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class JoinedUserDto(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("username") var userName: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("first_name") var firstName: String?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("picture") var picture: String?)
