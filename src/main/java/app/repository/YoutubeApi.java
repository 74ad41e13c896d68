/*
 * Declares backend lookups for YouTube channel and video data, the core configuration and
 * promotions, in Kotlin suspend form with ApiException and NetworkException declared.
 */
package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse;
import com.ixmedor.sub.domain.entities.ChannelYtData;
import com.ixmedor.sub.domain.entities.VideoYtData;
import com.ixmedor.sub.domain.entities.PromotionData;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/** YouTube data + core config. */
public interface YoutubeApi {

    /**
     * Takes a String id and resolves to one ChannelYtData.
     */
    Object getChannelInfo(String id, Continuation<? super ChannelYtData> c) throws ApiException, NetworkException;

    /**
     * Same shape as getChannelInfo, resolving to one VideoYtData instead.
     */
    Object getVideoInfo(String id, Continuation<? super VideoYtData> c) throws ApiException, NetworkException;

    /**
     * Takes only the Continuation, since no input is needed.
     */
    Object getCoreConfig(Continuation<? super CoreConfigResponse> c) throws ApiException, NetworkException;
    /** The cross-promotions. */
    Object refreshYoutubeData(Continuation<? super ArrayList<PromotionData>> continuation) throws ApiException, NetworkException;
}
