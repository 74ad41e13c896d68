/*
 * Holds the optional joined_user object attached to a transaction in a Gson-parsed response.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class TransactionExtra(
    @SerializedName("joined_user")
    var joinedUser: JoinedUser?,
)
