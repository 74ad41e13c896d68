/*
 * Maps one campaign object from a JSON response through Gson, pairing the totals of subscribes,
 * views, likes and comments with their rem_ counterparts and adding view_duration, cost, reward,
 * the user's coin count, timestamps and the nested video and channel objects.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Every field except suggestedComment is declared non-null, but Gson sets fields by reflection, so
 * a key absent from the JSON can leave null or zero in place instead of failing. currentTimestamp
 * is a Double, while userCoin and videoLength are Long.
 */
data class CampaignResponse(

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
    @SerializedName("comments")
    var comments: Int,
    @SerializedName("rem_subscribes")
    var remSubscribes: Int,
    @SerializedName("rem_views")
    var remViews: Int,
    @SerializedName("rem_likes")
    var remLikes: Int,
    @SerializedName("rem_comments")
    var remComments: Int,
    @SerializedName("view_duration")
    var viewDuration: Int,
    @SerializedName("cost")
    var cost: Int,
    @SerializedName("reward")
    var reward: Int,
    @SerializedName("video")
    var videoDto: VideoDto,
    @SerializedName("channel")
    var channelDto: ChannelDto,
    @SerializedName("state")
    var state: String,
    @SerializedName("user_coins")
    var userCoin: Long,
    @SerializedName("video_length")
    var videoLength: Long,
    @SerializedName("created_date")
    var createdDate: String,
    @SerializedName("modified_date")
    var modifiedDate: String,
    @SerializedName("current_timestamp")
    var currentTimestamp: Double,
    @SerializedName("suggested_comment")
    var suggestedComment: String?
)
