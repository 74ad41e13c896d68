package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

// сервис в ответе бэкенда
data class ServiceResponse(
    @b_2("id")
    var id: Long,
    @b_2("title")
    var title: String,
    @b_2("image")
    var image: String,
    @b_2("product_id")
    var productId: String,
    @b_2("created_date")
    var createdDate: String,
    @b_2("modified_date")
    var modifiedDate: String
)
