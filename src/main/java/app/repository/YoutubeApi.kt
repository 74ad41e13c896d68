package app.repository

import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse
import com.ixmedor.sub.domain.entities.ChannelYtData
import com.ixmedor.sub.domain.entities.PromotionData
import com.ixmedor.sub.domain.entities.VideoYtData

/** YouTube data + core config. Failures come as ApiException or NetworkException. */
interface YoutubeApi {

    /**
     * Looks up one channel by its id.
     */
    suspend fun getChannelInfo(id: String): ChannelYtData

    suspend fun getVideoInfo(id: String): VideoYtData

    /**
     * Takes no id, so the config is not tied to any channel or video.
     */
    suspend fun getCoreConfig(): CoreConfigResponse
    /** The cross-promotions. */
    suspend fun refreshYoutubeData(): ArrayList<PromotionData>
}
