/*
 * Gives Gson a concrete type for a JSON array of CampaignDetailsItem entries.
 */
package com.ixmedor.get_sub.data.network.responses

class CampaignDetails : ArrayList<CampaignDetailsItem>()
