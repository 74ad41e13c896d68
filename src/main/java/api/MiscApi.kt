package api

import com.ixmedor.sub.data.remote.dto.response.ChannelYtResponse
import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse
import com.ixmedor.sub.data.remote.dto.response.PromotionResponse
import com.ixmedor.sub.data.remote.dto.response.VideoYtResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MiscApi {

    /**
     * Relative paths resolve against the base URL, unlike the absolute oEmbed address in
     * CampaignApi.
     */
    @GET("youtube/v1/channels/")
    suspend fun getChannel(
        @Query("id") channId: String
    ): Response<ChannelYtResponse>

    /**
     * The id goes as a query value, not in the path, and Retrofit URL-encodes it.
     */
    @GET("youtube/v1/videos/")
    suspend fun getVideo(
        @Query("id") videoId: String
    ): Response<VideoYtResponse>

    @GET("promo/v1/cross-promotions/")
    suspend fun getPromotions(): Response<ArrayList<PromotionResponse>>

    @GET("core/v1/application-config/")
    suspend fun getAppConfig(): Response<CoreConfigResponse>
}
