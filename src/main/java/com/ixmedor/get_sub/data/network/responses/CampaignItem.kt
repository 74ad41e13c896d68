/*
 * Holds one campaign as decoded by Gson, with each JSON key mapped to a camelCase property, such
 * as "rem_views" to remViews and "user_coins" to userCoin. The nested "video" and "channel"
 * objects are decoded into their own classes.
 */
package com.ixmedor.get_sub.data.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON leaves its property at the JVM
 * default (null for String, Video and Channel, zero for numbers) despite the non-null types.
 */
data class CampaignItem(
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("subscribes")
    var subscribes: Int,
    @SerializedName("views")
    var views: Int,
    @SerializedName("likes")
    var likes: Int,
    @SerializedName("rem_views")
    var remViews: Int,
    @SerializedName("rem_subscribes")
    var remSubscribes: Int,
    @SerializedName("rem_likes")
    var remLikes: Int,
    @SerializedName("view_duration")
    var viewDuration: Int,
    @SerializedName("cost")
    var cost: Int,
    @SerializedName("reward")
    var reward: Int,
    @SerializedName("video")
    var video: Video,
    @SerializedName("channel")
    var channel: Channel,
    @SerializedName("state")
    var state: String,
    @SerializedName("user_coins")
    var userCoin: Long,
    @SerializedName("video_length")
    var videoLength: Long
)
