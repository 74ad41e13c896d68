/*
 * Holds the extra payload of a transaction, which carries an optional joined user.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

data class TransactionExtraDto (
    @SerializedName("joined_user")
    var joinedUser: JoinedUserDto?,
)
