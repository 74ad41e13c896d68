/*
 * Gson maps the single JSON key total_sub_actions to an integer count.
 */
package com.ixmedor.sub.data.remote.dto.response

import com.google.gson.annotations.SerializedName as b_2

data class UserStatistics(
    @b_2("total_sub_actions") var total_sub_actions :Int
)
