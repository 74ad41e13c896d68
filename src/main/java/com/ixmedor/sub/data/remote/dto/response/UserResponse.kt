/*
 * Holds a user record parsed by Gson, which maps each snake_case JSON key through the aliased
 * SerializedName annotation to a camelCase property; the billing profile is parsed as its own
 * nested object.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class UserResponse(
    @b_2("id") var id: Int,
    @b_2("username") var userName: String,
    @b_2("name") var name: String,
    @b_2("first_name") var firstName: String,
    @b_2("last_name") var lastName: String,
    @b_2("email") var email: String,
    @b_2("picture") var picture: String,
    @b_2("coins") var coins: Long,
    @b_2("billing_profile") var billingProfile: BillingProfileDto,
    @b_2("unsubscribe_ratio") var unsubscribeRatio: Float,
    @b_2("unsubscribe_count") var unsubscribeCount: Int,
    @b_2("encrypted_token") var encryptedToken: String
)
