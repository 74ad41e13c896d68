package urlfetch

import android.content.Context
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.YoutubeApi

/**
 * What VideoLinkFetcher needs to turn a pasted link into video and channel data.
 */
class UrlFetchUseCase(
    val context: Context,
    val youtubeApi: YoutubeApi,
    val errorMapper: ErrorMapper,
    val campaignApi: CampaignApi
)
