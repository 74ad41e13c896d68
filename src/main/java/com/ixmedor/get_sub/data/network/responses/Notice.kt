/*
 * Holds one notice decoded from JSON: id, type string, title, message and a cancellable flag.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class Notice(
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("cancellable")
    var cancellable: Boolean
)
