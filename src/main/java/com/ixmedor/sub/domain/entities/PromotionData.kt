/*
 * Mutable record of one promoted app: listing details, link, duration, reward, application id and
 * whether it is already downloaded.
 */
package com.ixmedor.sub.domain.entities

data class PromotionData(
    var title: String,
    var description: String,
    var image: String,
    var downloads: String,
    var rating: Double,
    var url: String,
    var duration: Long,
    var reward: Int,
    var isDownloaded: Boolean,
    var applicationId: String
)
