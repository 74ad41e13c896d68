/*
 * Loads the campaign list in a cold flow and hands fetchCampaignList the use case itself, so that
 * function reaches sharedPref, campaignApi and errorMapper through it.
 */
package app.campaign2

import app.banner.Resource
import app.prefs.SharedPrefs
import app.repository.CampaignApi
import app.repository.ErrorMapper
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CampaignListFetchUseCase(val sharedPref: SharedPrefs, val campaignApi: CampaignApi, val errorMapper: ErrorMapper) {
    operator fun invoke(): Flow<Resource<List<CampaignData>>> = flow { fetchCampaignList(this@CampaignListFetchUseCase) }
}
