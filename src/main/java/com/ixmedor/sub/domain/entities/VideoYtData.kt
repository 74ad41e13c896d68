package com.ixmedor.sub.domain.entities

/**
 * Represents a YouTube video with its channel details.
 *
 * @property id The identifier of the YouTube video.
 * @property title The title of the video.
 * @property channelId The identifier of the video's channel.
 * @property channelTitle The title of the video's channel.
 * @property thumbnailUrl The URL of the video's thumbnail image.
 */
data class VideoYtData(
    var id: String,
    var title: String,
    var channelId: String,
    var channelTitle: String,
    var thumbnailUrl: String
)
