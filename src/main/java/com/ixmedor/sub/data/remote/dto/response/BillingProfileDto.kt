/*
 * Holds a billing profile that Gson reads from JSON, where each property's JSON key comes from the
 * SerializedName annotation imported as b_2, so renaming a property does not change parsing.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * For the daily limits the JSON keys differ from the property names; for example, daily_rvq fills
 * view_limit. Only subscription_info, statistics and admob_token are declared nullable.
 */
data class BillingProfileDto(
    @b_2("is_vip")
    var isVip: Boolean,
    @b_2("is_lifetime_vip")
    var isLifetimeVip: Boolean,
    @b_2("daily_bonus")
    var dailyBonus: Boolean,

    @b_2("daily_rvq")
    var view_limit: Int,
    @b_2("daily_rsq")
    var subscription_limit: Int,
    @b_2("daily_rlq")
    var like_limit: Int,
    @b_2("daily_apq")
    var auto_play_limit: Int,
    @b_2("daily_rmq")
    var comment_limit: Int,
    @b_2("daily_rcq")
    var campaign_limit: Int,

    @b_2("subscribes")
    var subscribes: Int,
    @b_2("comments")
    var comments: Int,
    @b_2("views")
    var views: Int,
    @b_2("likes")
    var likes: Int,

    @b_2("subscription_info")
    var subscription_info: SubscriptionInfoDto?,
    @b_2("statistics")
    var statistics: UserStatistics?,

    @b_2("admob_token")
    var admob_token: String?,

    @b_2("coupons")
    var coupons: List<String>
)
