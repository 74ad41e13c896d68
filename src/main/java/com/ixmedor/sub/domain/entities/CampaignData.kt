/*
 * Mutable campaign record holding counters, reward and timing values, video and channel details,
 * and optional strings. As a data class with var properties, its equals and hashCode follow every
 * constructor property. Changing a property while the object sits in a hash-based collection
 * therefore changes its hash.
 */
package com.ixmedor.sub.domain.entities

/**
 * Only createdData and modifiedDate have defaults (null); suggestedComment is nullable but must
 * still be passed.
 */
data class CampaignData(
    var id: Int,
    var type: String,
    var state: String,
    var views: Int,
    var likes: Int,
    var comments: Int,
    var subscribes: Int,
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
    var channelId: String,
    var channelTitle: String,
    var channelDescription: String,
    var channelThumbnailUrl: String,
    var currentTimestamp: Double,
    var campaignRetrieveTime: Long,
    var suggestedComment: String?,
    var createdData: String? = null,
    var modifiedDate: String? = null
){

    /**
     * Prints every constructor property in declaration order, in the data class default format.
     */
    override fun toString(): String {
        return "CampaignData(id=$id, type=$type, state=$state, views=$views, likes=$likes, comments=$comments, subscribes=$subscribes, remViews=$remViews, remLikes=$remLikes, remSubscribes=$remSubscribes, remComments=$remComments, viewDuration=$viewDuration, videoLength=$videoLength, reward=$reward, videoUid=$videoUid, videoTitle=$videoTitle, videoThumbnailUrl=$videoThumbnailUrl, channelId=$channelId, channelTitle=$channelTitle, channelDescription=$channelDescription, channelThumbnailUrl=$channelThumbnailUrl, currentTimestamp=$currentTimestamp, campaignRetrieveTime=$campaignRetrieveTime, suggestedComment=$suggestedComment, createdData=$createdData, modifiedDate=$modifiedDate)"
    }
}
