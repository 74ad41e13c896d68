/*
 * Fetches channel, video, cross-promotion and app-config data from the remote API, running every
 * call inside the inherited apiRequest wrapper and turning the responses into domain entities.
 * Each method makes one suspend remote call and maps its result on its own. The class keeps no
 * state beyond the injected API, so the methods can be called in any order.
 */
package app.repo

import api.MiscApi
import app.banner.SafeApiRequest
import app.domain.CoreRepo
import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse
import com.ixmedor.sub.domain.entities.ChannelYtData
import com.ixmedor.sub.domain.entities.PromotionData
import com.ixmedor.sub.domain.entities.VideoYtData
import app.repository.YoutubeApi

class CoreRepoImpl(
    private val remote: MiscApi,
) : SafeApiRequest(), CoreRepo {
    override suspend fun fetchChannel(channelId: String): ChannelYtData {
        val resp = apiRequest {
            remote.getChannel(channelId)
        }
        // Uses the default-size thumbnail URL, while fetchVideo uses the medium one.
        return ChannelYtData(
            resp.id,
            resp.snippet.title,
            resp.snippet.description,
            resp.snippet.thumbnails.default.url
        )
    }

    override suspend fun fetchVideo(videoId: String): VideoYtData {
        val response = apiRequest {
            remote.getVideo(videoId)
        }

        return VideoYtData(
            response.id,
            response.snippet.title,
            response.snippet.channelId,
            response.snippet.channelTitle,
            response.snippet.thumbnails.medium.url,
        )
    }

    override suspend fun fetchCrossPromotions(): ArrayList<PromotionData> {
        val response = apiRequest {
            remote.getPromotions()
        }
        // Builds one PromotionData per response item, in response order; the last three
        // constructor arguments get the same fixed values for every item.
        return arrayListOf<PromotionData>().apply {
            response.forEach {
                this.add(
                    PromotionData(
                        it.title,
                        it.description,
                        it.image,
                        it.downloads,
                        it.rating,
                        it.url,
                        it.duration,
                        50,
                        false,
                        ""
                    )
                )
            }
        }
    }

    /**
     * Returns the config response as is, without mapping it to a domain type.
     */
    override suspend fun fetchCoreConfig(): CoreConfigResponse {
        return apiRequest {
            remote.getAppConfig()
        }
    }
}
