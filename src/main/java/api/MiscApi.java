/*
 * Retrofit endpoints for looking up a channel or a video by id, fetching the cross-promotion list
 * and loading the core application config. Each takes a Continuation last, so Kotlin callers use
 * it as a suspend function returning a Retrofit Response.
 */
package api;

import com.ixmedor.sub.data.remote.dto.response.ChannelYtResponse;
import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse;
import com.ixmedor.sub.data.remote.dto.response.PromotionResponse;
import com.ixmedor.sub.data.remote.dto.response.VideoYtResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface MiscApi {

    @GET("youtube/v1/channels/")
    Object getChannel(
        @Query("id") String channId,
        Continuation<? super Response<ChannelYtResponse>> continuation
    );

    @GET("youtube/v1/videos/")
    Object getVideo(
        @Query("id") String videoId,
        Continuation<? super Response<VideoYtResponse>> continuation
    );

    /**
     * The result is declared as an ArrayList rather than a List, so callers receive that concrete
     * list type.
     */
    @GET("promo/v1/cross-promotions/")
    Object getPromotions(
        Continuation<? super Response<ArrayList<PromotionResponse>>> continuation
    );

    /**
     * Takes no parameters, and the whole application config arrives as one CoreConfigResponse
     * object.
     */
    @GET("core/v1/application-config/")
    Object getAppConfig(
        Continuation<? super Response<CoreConfigResponse>> continuation
    );
}
