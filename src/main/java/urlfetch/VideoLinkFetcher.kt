package urlfetch

import android.net.Uri
import app.banner.ApiException
import app.banner.Resource
import errors.AppError
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.YtLinkData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the video and channel data for a video id, or for a link
 * whose embed html holds the video id, and emits it as a Resource.
 */
class VideoLinkFetcher(
    private val useCase: UrlFetchUseCase,
    private val videoId: String?,
    private val urlName: String?
) {
    /** The order the view models pass the arguments in. */
    constructor(videoId: String?, urlName: String?, useCase: UrlFetchUseCase) : this(useCase, videoId, urlName)

    /** The same, as WalletViewModel passes it with an unused completion slot. */
    constructor(videoId: String?, urlName: String?, useCase: UrlFetchUseCase, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(useCase, videoId, urlName)

    fun fetch(): Flow<Resource<YtLinkData>> = flow {
        try {
            var parsedId = videoId ?: ""

            if (videoId == null) {
                if (urlName.isNullOrEmpty()) {
                    throw Exception(useCase.context.getString(R.string.msg_invalid_link))
                } else {
                    val data = useCase.campaignApi.fetchCampaignByName(urlName)
                    val html = data["html"].asString
                    // The video id is the third path segment of the embed's src url
                    val videoIdPattern = "src=\"(.*?)\"".toRegex()
                    val videoId = videoIdPattern.find(html)?.groups?.get(1)?.value ?: ""
                    val pathSegments = Uri.parse(videoId).path?.split("/")
                    // The path starts with "/", so splitting gives an empty first element.
                    // "/embed/abc123" gives ["", "embed", "abc123"], and index 2 is "abc123". A
                    // shorter path makes get(2) throw, which the catch below maps.
                    parsedId = pathSegments?.get(2) ?: ""
                }
            }

            if (parsedId.isEmpty()) {
                throw Exception(useCase.context.getString(R.string.msg_video_id_parse_failed))
            }

            val ytInfoDto = useCase.youtubeApi.getVideoInfo(parsedId)
            // The channel is looked up by the id from the video info, so this must follow the
            // video call.
            val ytChannelDto = useCase.youtubeApi.getChannelInfo(ytInfoDto.channelId)

            val ytLinkData = YtLinkData(
                ytInfoDto.id,
                ytInfoDto.title,
                ytInfoDto.thumbnailUrl,
                ytChannelDto.id,
                ytChannelDto.title,
                ytChannelDto.thumbnailUrl,
                ytChannelDto.description
            )
            emit(Resource.Success(ytLinkData))
        } catch (e: Throwable) {
            val appError = when {
                // The parse failure is recognised only by comparing message text with the same
                // string resource. The invalid-link exception falls through to the checks below.
                e.message == useCase.context.getString(R.string.msg_video_id_parse_failed) ->
                    AppError.VideoIdParseError
                // The message is wrapped in an ApiException only to read its code. A 404 becomes
                // NotFound.
                ApiException(e.message.toString()).errorCode == 404 ->
                    AppError.NotFound
                else -> useCase.errorMapper.map(e)
            }
            emit(Resource.Error(appError))
        }
    }
}
