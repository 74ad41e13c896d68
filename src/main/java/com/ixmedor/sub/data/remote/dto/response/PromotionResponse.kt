package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

// промоакция в ответе бэкенда
data class PromotionResponse(
    @b_2("title")
    var title: String,
    @b_2("description")
    var description: String,
    @b_2("image")
    var image: String,
    @b_2("downloads")
    var downloads: String,
    @b_2("rating")
    var rating: Double,
    @b_2("url")
    var url: String,
    @b_2("duration")
    var duration: Long,
    @b_2("created_date")
    var createdDate: String,
    @b_2("modified_date")
    var modifiedDate: String
)
