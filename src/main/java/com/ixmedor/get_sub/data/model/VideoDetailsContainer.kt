/*
 * Immutable value holder pairing one video's id, title and thumbnail with its channel's id, title,
 * details and thumbnail.
 */
package com.ixmedor.get_sub.data.model

data class VideoDetailsContainer(
    val videoId: String,
    val videoTitle: String,
    val videoThumbnail: String,
    val channelId: String,
    val channelTitle: String,
    val channelDetails: String,
    val channelThumbnail: String
)
