/*
 * Gson maps a user's response JSON onto these properties, pairing each snake_case key such as
 * first_name or encrypted_token with its camelCase property. Account figures such as coins,
 * unsubscribe_ratio and unsubscribe_count sit beside the nested billing_profile object.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    var id: Int,
    @SerializedName("username")
    var userName: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("picture")
    var picture: String,
    @SerializedName("coins")
    var coins: Long,
    @SerializedName("billing_profile")
    var billingProfile: BillingProfile,
    @SerializedName("unsubscribe_ratio")
    var unsubscribeRatio: Float,
    @SerializedName("unsubscribe_count")
    var unsubscribeCount: Int,
    @SerializedName("encrypted_token")
    var encryptedToken: String
)
