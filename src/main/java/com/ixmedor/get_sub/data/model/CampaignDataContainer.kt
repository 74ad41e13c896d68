/*
 * Holds a campaign's time, subs, like and view counts and its price totals, all as strings.
 */
package com.ixmedor.get_sub.data.model

data class CampaignDataContainer (
    val time:String,
    val subs:String,
    val like:String,
    val view:String,
    val total:String,
    val discount:String,
    val netTotal:String,
        )
