/*
 * Key and value pair read by Gson; either field stays null when the JSON lacks it.
 */
package com.ixmedor.sub.domain.entities

import com.google.gson.annotations.SerializedName as b_2

data class RemoteConfig(

    @b_2("key")
    var key: String?,

    @b_2("value")
    var value: String?

)
