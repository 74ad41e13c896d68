/*
 * Groups one campaign's counts, matching rem counters, reward, video and channel details and date
 * strings into a single mutable record.
 */
package com.ixmedor.sub.domain.entities

/**
 * All properties are vars included in the generated equals and hashCode, so changing any one
 * changes equality.
 */
data class UserCampaignData(
    var id: Int,
    var type: String,
    var state: String,
    var views: Int,
    var likes: Int,
    var subscribes: Int,
    var comments: Int,
    var remViews: Int,
    var remLikes: Int,
    var remSubscribes: Int,
    var remComments: Int,
    var viewDuration: Int,
    var videoLength: Long,
    var reward: Int,
    var videoUid: String,
    var videoTitle: String,
    var videoThumbnailUrl: String,
    var channelTitle: String,
    var channelDescription: String,
    var channelThumbnailUrl: String,
    var createdDate: String,
    var modifiedDate: String
)
