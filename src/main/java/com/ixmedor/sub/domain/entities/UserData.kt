package com.ixmedor.sub.domain.entities

/**
 * Represents a user's profile, statistics, account status and feature limits.
 *
 * @property id The identifier of the user.
 * @property name The name of the user.
 * @property email The user's email address.
 * @property picture The user's profile picture.
 * @property coins The user's coin balance.
 * @property views The user's view count.
 * @property likes The user's like count.
 * @property subscribes The user's subscribe count.
 * @property comments The user's comment count.
 * @property isVip Whether the user is a VIP.
 * @property isLifetimeVip Whether the user is a lifetime VIP.
 * @property dailyBonus The user's daily bonus flag.
 * @property viewLimit The user's view limit.
 * @property subscriptionLimit The user's subscription limit.
 * @property likeLimit The user's like limit.
 * @property commentLimit The user's comment limit.
 * @property autoPlayLimit The user's auto-play limit.
 * @property encryptedToken The user's encrypted token.
 * @property billingHoldSku The SKU of a billing hold.
 * @property isAccountHold Whether the user's account is on hold.
 * @property campaignLimit The user's campaign limit.
 * @property totalSubscribedChannel The total number of subscribed channels.
 * @property admobToken The user's AdMob token, if any.
 * @property coupons The user's coupons.
 */
data class UserData(
    var id: Int,
    var name: String,
    var email: String,
    var picture: String,
    var coins: Long,
    var views: Int,
    var likes: Int,
    var subscribes: Int,
    var comments: Int,
    var isVip: Boolean,
    var isLifetimeVip: Boolean,
    var dailyBonus: Boolean,
    var viewLimit: Int,
    var subscriptionLimit: Int,
    var likeLimit: Int,
    var commentLimit: Int,
    var autoPlayLimit: Int,
    var encryptedToken: String,
    var billingHoldSku: String,
    var isAccountHold: Boolean,
    var campaignLimit: Int,
    var totalSubscribedChannel: Int,
    var admobToken: String?,
    var coupons: List<String> = emptyList()
)
