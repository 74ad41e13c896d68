/*
 * Pairs a network CampaignItem with display fields: the thumbnail URL, name, details, integer
 * progress and id, state, and title.
 */
package com.ixmedor.get_sub.data.model

import com.ixmedor.get_sub.data.network.responses.CampaignItem

data class CampaignItemContainer (
    val campaignItem: CampaignItem,
    val _thumbnailUrl:String,
    val _campaignName:String,
    val _campaignDetails:String,
    val _progress:Int,
    val _campaignId:Int,
    val _campaignState:String,
    val _campaignTitle:String
        )
