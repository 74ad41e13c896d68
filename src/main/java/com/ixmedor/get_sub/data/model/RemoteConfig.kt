/*
 * Nullable key-value pair that Gson fills from the JSON fields "key" and "value".
 */
package com.ixmedor.get_sub.data.model

import com.google.gson.annotations.SerializedName

data class RemoteConfig (
        @field:SerializedName("key")
        var key: String? = null,

        @field:SerializedName("value")
        var value: String? = null
)
