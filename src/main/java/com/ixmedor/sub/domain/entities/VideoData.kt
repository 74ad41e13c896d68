package com.ixmedor.sub.domain.entities

/**
 * Represents a video with basic metadata.
 *
 * @property uid The identifier of the video.
 * @property thumbnailUrl The URL of the video's thumbnail image.
 * @property title The title of the video.
 */
data class VideoData(val uid: String, val thumbnailUrl: String, val title: String)
