package app.campaign2

import app.banner.Resource
import app.prefs.SharedPrefs
import app.repository.CampaignApi
import app.repository.ErrorMapper
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CampaignRecreateUseCase(val errorHandler: ErrorMapper, val sharedPref: SharedPrefs, val campaignApi: CampaignApi) {
    fun recreate(campaign: CampaignData): Flow<Resource<CampaignData>> = flow { recreateCampaign(this@CampaignRecreateUseCase, campaign) }

    /**
     * Cost of running the campaign again and the reward per action, priced from the stored
     * constants as a new campaign is; VIP users get the discount off the cost.
     */
    fun calculateCost(campaign: CampaignData): Pair<Float, Float> {
        fun price(key: String, default: String) = (sharedPref.getString(key) ?: default).toFloat()
        val viewPrice = price("VIEW_UNIT_PRICE", "1.0") * campaign.viewDuration
        val viewReward = (100f - price("VIEW_SYSTEM_REVENUE", "20.0")) / 100f * viewPrice
        val (cost, reward) = when (campaign.type) {
            "like" -> campaign.likes * (price("LIKE_UNIT_PRICE", "1.0") * price("LIKE_COST", "150.0") + viewPrice) to
                viewReward + (100f - price("LIKE_SYSTEM_REVENUE", "30.0")) / 100f * price("LIKE_COST", "150.0")
            "subscribe" -> campaign.subscribes * (price("SUBS_UNIT_PRICE", "1.0") * price("SUBSCRIPTION_COST", "240.0") + viewPrice) to
                viewReward + (100f - price("SUBS_SYSTEM_REVENUE", "40.0")) / 100f * price("SUBSCRIPTION_COST", "240.0")
            "comment" -> campaign.comments * (price("COMMENT_UNIT_PRICE", "1.0") * price("COMMENT_COST", "150.0") + viewPrice) to
                viewReward + (100f - price("COMMENT_SYSTEM_REVENUE", "30.0")) / 100f * price("COMMENT_COST", "150.0")
            else -> campaign.views * viewPrice to viewReward
        }
        val discount = if (sharedPref.isVip()) cost * price("VIP_DISCOUNT_PERCENTAGE", "15.0") / 100f else 0f
        return (cost - discount) to reward
    }
}
