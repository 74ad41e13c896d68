/*
 * Declares the mapping and storing operations the repository needs. Builders turn campaign, user
 * and YouTube link data into request objects or multipart bodies, save members store config, user,
 * auth and transaction data, and a suspend lookup reads a remote flag. The default methods only
 * forward to the primary members with the same arguments in the same order, so an implementation
 * overrides the primary members and every alias follows. The ZalvaVex and bonus-claim builders
 * declare javax.crypto and java.security exceptions, which callers of those builders and their
 * aliases must handle or declare.
 */
package app.repository;

import campaign.ZalvaVex;
import campaign.CampaignType;

import com.ixmedor.sub.data.remote.dto.request.AuthRequest;
import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest;
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest;
import com.ixmedor.sub.data.remote.dto.response.AuthResponse;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.domain.entities.RemoteConfig;
import com.ixmedor.sub.domain.entities.TransactionData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

/** Builds request DTOs from domain data. */
public interface RequestMapper {
    /**
     * The only suspend member here: the Boolean comes back through the Continuation, while the
     * other members return directly.
     */
    Object checkRemoteFlag(String key, Continuation<? super Boolean> c);
    /**
     * isLimitReached returns this result unchanged, with no inversion.
     */
    boolean isCampaignActive(CampaignType type);
    /**
     * The declared exceptions are the key, algorithm, padding and block-size failures of the
     * javax.crypto API. When one is thrown, no request is returned.
     */
    ZalvaVexRequest createZalvaVexRequest(
            CampaignData project,
            String accessToken
    ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    CampaignUpdateRequest createCampaignUpdateRequest(
            int id,
            ZalvaVex action
    );

    /**
     * createReportRequest forwards its three arguments here in the same order.
     */
    CampaignReportRequest createCampaignReportRequest(int campaignId, String channelId, String channelTitle);

    /**
     * The same crypto exceptions as createZalvaVexRequest propagate from here.
     */
    BonusClaimRequest createBonusClaimRequest(
            String accessToken,
            String channelId) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Eight parameters are passed by position and five of them are ints, so swapped arguments
     * still compile. buildCampaignRequestWithTag forwards them in this exact order.
     */
    MultipartBody buildYtLinkRequest(YtLinkData channelData, String accessToken, int channelLoading, int videoLoading, int commentLoading, int totalTimeout, int requestDelay, String variant);

    /**
     * The seven-parameter variant, forwarded unchanged by buildCampaignRequest. Its five ints are
     * likewise open to silent swaps.
     */
    MultipartBody buildYtLinkBasic(YtLinkData channelData, String accessToken, int mode, int loadingTime, int actionDelay, int finishAndPreference, int timeout);

    /**
     * Takes a List of any elements (the product ids as they come).
     */
    void mapProducts(List<Object> products);

    /**
     * Takes only a token string, unlike the other builders that take domain data.
     */
    AuthRequest createAuthRequest(String token);

    /**
     * Takes no input, unlike the save members below that take what they store.
     */
    ProductSkusData getProductSkus();
    void saveRemoteConfig(List<RemoteConfig> models);
    /**
     * Also reached through saveUser.
     */
    void saveUserData(UserData data);
    void saveAuthResponse(AuthResponse response);
    /**
     * Also reached through saveClaimableTransactions.
     */
    void saveTransactions(List<TransactionData> list);

    /** Names other callers use for the members above. */
    default ZalvaVexRequest buildRequest(CampaignData project, String accessToken) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Forwards unchanged, so it throws whatever createZalvaVexRequest throws.
        return createZalvaVexRequest(project, accessToken);
    }

    default BonusClaimRequest createRequest(String accessToken, String channelId) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Forwards unchanged, carrying the same crypto exceptions as createBonusClaimRequest.
        return createBonusClaimRequest(accessToken, channelId);
    }

    default MultipartBody buildCampaignRequestWithTag(YtLinkData channelData, String accessToken, int channelLoading, int videoLoading, int commentLoading, int totalTimeout, int requestDelay, String variant) {
        return buildYtLinkRequest(channelData, accessToken, channelLoading, videoLoading, commentLoading, totalTimeout, requestDelay, variant);
    }

    default MultipartBody buildCampaignRequest(YtLinkData channelData, String accessToken, int mode, int loadingTime, int actionDelay, int finishAndPreference, int timeout) {
        return buildYtLinkBasic(channelData, accessToken, mode, loadingTime, actionDelay, finishAndPreference, timeout);
    }

    default CampaignReportRequest createReportRequest(int campaignId, String channelId, String channelTitle) {
        return createCampaignReportRequest(campaignId, channelId, channelTitle);
    }

    default CampaignUpdateRequest createUpdateRequest(int id, ZalvaVex action) {
        return createCampaignUpdateRequest(id, action);
    }

    default boolean isLimitReached(CampaignType type) {
        // Returns isCampaignActive(type) as is, so both names give the same answer for every type.
        return isCampaignActive(type);
    }

    default void saveUser(UserData data) {
        saveUserData(data);
    }

    default void saveClaimableTransactions(List<TransactionData> list) {
        saveTransactions(list);
    }
}
