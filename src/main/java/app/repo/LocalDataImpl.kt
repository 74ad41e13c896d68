/*
 * Keeps the signed-in user's state in shared preferences and turns it, plus values fetched as
 * remote configuration, into request objects for the server. saveUserData, saveAuthResponse,
 * saveRemoteConfig, saveTransactions and mapProducts write preference keys, and the readers depend
 * on those same keys. For example, isCampaignActive reads the limits saved by saveUserData,
 * createBonusClaimRequest reads the stored ad token, and getIsPurchasedProduct reads the list
 * written by mapProducts. The two link builders share one pricing scheme, computing cost, optional
 * discount and reward from remote prices before packing everything into a multipart form.
 */
package app.repo

import app.boost.ViewModelUtils
import app.domain.LocalData
import campaign.ZalvaVex
import campaign.CampaignType
import com.google.gson.Gson
import com.ixmedor.sub.common.Encrypt
import com.ixmedor.sub.data.remote.dto.request.AuthRequest
import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.response.AuthResponse
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.domain.entities.RemoteConfig
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.domain.entities.YtLinkData
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.prefs.SharedPrefs
import java.io.File
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import app.repository.RequestMapper

/**
 * Every member reads or writes through the single SharedPrefs instance, so values written by one
 * method are visible to the others through the same key strings.
 */
class LocalDataImpl(
    val gson: Gson,
    val preferences: SharedPrefs
) : LocalData {

    private fun remoteValue(key: String, default: String): String =
        preferences.getConfigValue(key) ?: default

    /**
     * Returns true when the stored limit for the type is zero or below, which includes the case
     * where no limit was ever saved, because the default is 0. Any other type yields false.
     */
    override fun isCampaignActive(type: CampaignType): Boolean {
        return when (type) {
            CampaignType.VIEW -> preferences.sharedPreferences.getInt("_view_limit", 0) <= 0
            CampaignType.LIKE -> preferences.sharedPreferences.getInt("_like_limit", 0) <= 0
            CampaignType.SUBSCRIBE -> preferences.sharedPreferences.getInt("_subs_limit", 0) <= 0
            CampaignType.COMMENT -> preferences.sharedPreferences.getInt("_comment_limit", 0) <= 0
            else -> false
        }
    }

    /**
     * Produces the campaign creation form: the total cost for the requested count, and the reward
     * as a per-unit figure that is never multiplied by the count. The form also carries the video
     * and channel fields and the promo code. Pricing inputs come from remote config and use the
     * defaults shown when a key is absent.
     */
    override fun buildYtLinkRequest(
        campaignData: YtLinkData,
        tag: String,
        views: Int,
        likes: Int,
        subscribes: Int,
        viewDuration: Int,
        comments: Int,
        promoCode: String
    ): MultipartBody {
        val subsUnitPrice = remoteValue("SUBS_UNIT_PRICE", "1.0").toFloat()
        val viewUnitPrice = remoteValue("VIEW_UNIT_PRICE", "1.0").toFloat()
        val likeUnitPrice = remoteValue("LIKE_UNIT_PRICE", "1.0").toFloat()
        val commentUnitPrice = remoteValue("COMMENT_UNIT_PRICE", "1.0").toFloat()
        val likeCost = remoteValue("LIKE_COST", "150.0").toFloat()
        val commentCost = remoteValue("COMMENT_COST", "150.0").toFloat()
        val subscriptionCost = remoteValue("SUBSCRIPTION_COST", "240.0").toFloat()
        val vipDiscountPercentage = remoteValue("VIP_DISCOUNT_PERCENTAGE", "15.0").toDouble()
        val subsSystemRevenue = remoteValue("SUBS_SYSTEM_REVENUE", "40.0").toFloat()
        val commentSystemRevenue = remoteValue("COMMENT_SYSTEM_REVENUE", "30.0").toFloat()
        val viewSystemRevenue = remoteValue("VIEW_SYSTEM_REVENUE", "20.0").toFloat()
        val likeSystemRevenue = remoteValue("LIKE_SYSTEM_REVENUE", "30.0").toFloat()
        // campaignType is assigned here and not read again in this method.
        val campaignType = CampaignType.VIEW
        var cost = 0
        var discount = 0
        var reward = 0

        // Only these four tags are priced. Any other tag leaves cost, discount and reward at 0,
        // and the form still goes out with those zeros.
        if (tag == "view") {
            // With viewDuration 30, views 10 and viewUnitPrice 1.0, cost is 300, discount is 15%
            // of that, 45, and reward is (100-20)/100*30 = 24.
            cost = (viewDuration * views * viewUnitPrice).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
            reward = ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice)).toInt()
        } else if (tag == "like") {
            // Each like is priced as one like plus one watched duration. With likes 5 and
            // viewDuration 30 at default prices, cost is 5*(150+30) = 900 and reward is 0.8*30 +
            // 0.7*150 = 129.
            cost = (likes * (likeUnitPrice * likeCost + viewUnitPrice * viewDuration)).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - likeSystemRevenue) / 100f * likeCost).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
        } else if (tag == "subscribe") {
            // With subscribes 2 and viewDuration 30 at default prices, cost is 2*(240+30) = 540,
            // reward is 0.8*30 + 0.6*240 = 168 and discount is 81.
            cost = (subscribes * (subsUnitPrice * subscriptionCost + viewUnitPrice * viewDuration)).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - subsSystemRevenue) / 100f * subscriptionCost).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
        } else if (tag == "comment") {
            cost = (comments * (commentUnitPrice * commentCost + viewUnitPrice * viewDuration)).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - commentSystemRevenue) / 100f * commentCost).toInt()
        }

        // The discount is always computed but only subtracted when the preference flag is set.
        // Because each value is truncated with toInt, the discounted cost can be up to one unit
        // higher than an exact percentage would give.
        if (preferences.isDiscountApplied()) {
            cost -= discount
        }

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("type", tag)
        builder.addFormDataPart("subscribes", subscribes.toString())
        builder.addFormDataPart("views", views.toString())
        builder.addFormDataPart("likes", likes.toString())
        // This builder sends the comment count under the key "comment", while buildYtLinkBasic
        // uses "comments".
        builder.addFormDataPart("comment", comments.toString())
        builder.addFormDataPart("view_duration", viewDuration.toString())
        builder.addFormDataPart("cost", cost.toString())
        builder.addFormDataPart("reward", reward.toString())
        builder.addFormDataPart("video.uid", campaignData.videoId)
        builder.addFormDataPart("video.title", campaignData.videoTitle)
        builder.addFormDataPart("video.thumbnail_url", campaignData.videoThumbnailUrl)
        builder.addFormDataPart("channel.uid", campaignData.channelId)
        builder.addFormDataPart("channel.title", campaignData.channelTitle)
        builder.addFormDataPart("channel.thumbnail_url", campaignData.channelThumbnailUrl)
        builder.addFormDataPart("channel.description", campaignData.channelDescription)
        builder.addFormDataPart("promo_code", promoCode)
        return builder.build()
    }

    /**
     * Parses the JSON array that mapProducts stored, defaulting to an empty array. The result is
     * true only when some stored id equals productId.
     */
    override suspend fun getIsPurchasedProduct(productId: String?): Boolean {
        val products = gson.fromJson(
            preferences.sharedPreferences.getString("_purchase_products_", "[]"),
            Array<String>::class.java
        ).toList()
        return products.any { it == productId }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Only the "ad" category gets a token: the ad token saved by saveUserData, passed through
     * Encrypt, or an empty string encrypted when none is stored. All other categories send a null
     * token.
     */
    override fun createBonusClaimRequest(id: String?, category: String): BonusClaimRequest {
        val token = if (category == "ad") {
            Encrypt().encrypt(
                preferences.sharedPreferences.getString("_admob_token_", "") ?: ""
            )
        } else {
            null
        }
        return BonusClaimRequest(id, category, token)
    }

    /**
     * Uses the same pricing as buildYtLinkRequest, with the same defaults and tag handling. The
     * form differs in three ways: it adds a fixed "currency" of "1", names the comment count
     * "comments", and has no promo code.
     */
    override fun buildYtLinkBasic(
        campaignData: YtLinkData,
        tag: String,
        views: Int,
        likes: Int,
        subscribes: Int,
        comments: Int,
        viewDuration: Int
    ): MultipartBody {
        val subsUnitPrice = remoteValue("SUBS_UNIT_PRICE", "1.0").toFloat()
        val viewUnitPrice = remoteValue("VIEW_UNIT_PRICE", "1.0").toFloat()
        val likeUnitPrice = remoteValue("LIKE_UNIT_PRICE", "1.0").toFloat()
        val commentUnitPrice = remoteValue("COMMENT_UNIT_PRICE", "1.0").toFloat()
        val likeCost = remoteValue("LIKE_COST", "150.0").toFloat()
        val commentCost = remoteValue("COMMENT_COST", "150.0").toFloat()
        val subscriptionCost = remoteValue("SUBSCRIPTION_COST", "240.0").toFloat()
        val vipDiscountPercentage = remoteValue("VIP_DISCOUNT_PERCENTAGE", "15.0").toDouble()
        val subsSystemRevenue = remoteValue("SUBS_SYSTEM_REVENUE", "40.0").toFloat()
        val viewSystemRevenue = remoteValue("VIEW_SYSTEM_REVENUE", "20.0").toFloat()
        val likeSystemRevenue = remoteValue("LIKE_SYSTEM_REVENUE", "30.0").toFloat()
        val commentSystemRevenue = remoteValue("COMMENT_SYSTEM_REVENUE", "30.0").toFloat()
        val campaignType = CampaignType.VIEW
        var cost = 0
        var discount = 0
        var reward = 0

        // An unrecognised tag leaves cost, discount and reward at 0, exactly as in
        // buildYtLinkRequest.
        if (tag == "view") {
            cost = (viewDuration * views * viewUnitPrice).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
            reward = ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice)).toInt()
        } else if (tag == "like") {
            cost = (likes * (likeUnitPrice * likeCost + viewUnitPrice * viewDuration)).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - likeSystemRevenue) / 100f * likeCost).toInt()
        } else if (tag == "subscribe") {
            cost = (subscribes * (subsUnitPrice * subscriptionCost + viewUnitPrice * viewDuration)).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - subsSystemRevenue) / 100f * subscriptionCost).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
        } else if (tag == "comment") {
            cost = (comments * (commentUnitPrice * commentCost + viewUnitPrice * viewDuration)).toInt()
            discount = (cost * vipDiscountPercentage / 100).toInt()
            reward =
                ((100f - viewSystemRevenue) / 100f * (viewDuration * viewUnitPrice) + (100f - commentSystemRevenue) / 100f * commentCost).toInt()
        }

        // The discount is subtracted only when the flag is set, so the same inputs can give two
        // different costs depending on stored state.
        if (preferences.isDiscountApplied()) {
            cost -= discount
        }

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("type", tag)
        builder.addFormDataPart("subscribes", subscribes.toString())
        builder.addFormDataPart("views", views.toString())
        builder.addFormDataPart("likes", likes.toString())
        builder.addFormDataPart("comments", comments.toString())
        builder.addFormDataPart("view_duration", viewDuration.toString())
        builder.addFormDataPart("cost", cost.toString())
        builder.addFormDataPart("reward", reward.toString())
        builder.addFormDataPart("currency", "1")
        builder.addFormDataPart("video.uid", campaignData.videoId)
        builder.addFormDataPart("video.title", campaignData.videoTitle)
        builder.addFormDataPart("video.thumbnail_url", campaignData.videoThumbnailUrl)
        builder.addFormDataPart("channel.uid", campaignData.channelId)
        builder.addFormDataPart("channel.title", campaignData.channelTitle)
        builder.addFormDataPart("channel.thumbnail_url", campaignData.channelThumbnailUrl)
        builder.addFormDataPart("channel.description", campaignData.channelDescription)
        return builder.build()
    }

    /**
     * Serialises the list to JSON under the key that getIsPurchasedProduct parses as an array of
     * strings, so the elements must serialise to JSON strings for that read to succeed.
     * Serialisation errors are printed and swallowed, which leaves the previous value in place.
     */
    override fun mapProducts(productList: List<Any>?) {
        try {
            val str = gson.toJson(productList)
            preferences.sharedPreferences.edit().putString("_purchase_products_", str).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the server's user record into separate preference keys, each committed with its own
     * asynchronous apply. The campaign limits written here are what isCampaignActive reads, and
     * the ad token is what createBonusClaimRequest encrypts.
     */
    override fun saveUserData(userData: UserData) {
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_current_email_",
            userData.email
        )
        preferences.sharedPreferences.edit().putInt("_userid_", userData.id).apply()
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_username_",
            userData.name
        )
        ViewModelUtils.putBooleanPref(
            preferences.sharedPreferences,
            "_vip_state",
            userData.isVip
        )
        // The promotion flag is always stored as the opposite of the VIP flag.
        ViewModelUtils.putBooleanPref(
            preferences.sharedPreferences,
            "_promotion_state_",
            !userData.isVip
        )
        preferences.sharedPreferences.edit()
            .putInt("_view_limit", userData.viewLimit).apply()
        preferences.sharedPreferences.edit()
            .putInt("_subs_limit", userData.subscriptionLimit).apply()
        preferences.sharedPreferences.edit()
            .putInt("_like_limit", userData.likeLimit).apply()
        preferences.sharedPreferences.edit()
            .putInt("_comment_limit", userData.commentLimit).apply()
        preferences.sharedPreferences.edit()
            .putInt("_auto_play_limit", userData.autoPlayLimit).apply()
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_admob_token_",
            userData.admobToken
        )
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_encrypted_token_",
            userData.encryptedToken
        )
        ViewModelUtils.putBooleanPref(
            preferences.sharedPreferences,
            "_daily_bonus_",
            userData.dailyBonus
        )
        // The coin count is stored as an Int, so it is converted here before writing.
        val coin = userData.coins.toInt()
        preferences.sharedPreferences.edit().putInt("_user_coin_", coin).apply()
        // Auto-play is switched off when its limit runs out. A positive limit does not switch it
        // back on here.
        if (userData.autoPlayLimit <= 0) {
            preferences.setAutoPlayEnabled(false)
        }
    }

    /**
     * Stores the three parts of the auth response as strings and resets the email-connect marker
     * to 0 on every successful save.
     */
    override fun saveAuthResponse(authResponse: AuthResponse) {
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_custom_token",
            authResponse.token
        )
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_custom_token_type",
            authResponse.tokenType
        )
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_custom_credential",
            authResponse.userCredential
        )
        preferences.sharedPreferences.edit().putInt("_connect_user_email_", 0).apply()
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Builds the multipart parts for submitting a completed campaign action. The id is sent both
     * plainly and encrypted together with the campaign's timestamps. The browser email, suggested
     * comment and auto-play flag are included, and a screenshot part is added only when a path is
     * given.
     */
    override fun createZalvaVexRequest(
        campaignData: CampaignData,
        screenshotPath: String?
    ): ZalvaVexRequest {
        val nId = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            campaignData.id.toString()
        )
        val nType = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            campaignData.type
        )
        var screenshotPart: MultipartBody.Part? = null
        if (screenshotPath != null) {
            val file = File(screenshotPath)
            // The text after the last dot is taken as the extension, so "/x/shot.png" gives "png".
            // A path with no dot gives the whole path, because lastIndexOf returns -1.
            val extension = screenshotPath.substring(screenshotPath.lastIndexOf(".") + 1)
            val mediaType = MediaType.parse(extension)
            val fileRequestBody =
                RequestBody.create(mediaType, file)
            screenshotPart = MultipartBody.Part.createFormData("screenshot", file.name, fileRequestBody)
        }
        // Throws any of the declared crypto exceptions from Encrypt. Because this step runs before
        // any preference reads, a failure here aborts the whole request.
        val encryptedId = Encrypt().encryptWithTimestamp(
            campaignData.id.toString(),
            campaignData.currentTimestamp.toLong(),
            campaignData.campaignRetrieveTime
        )
        val encryptedIdField = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            encryptedId
        )
        // A missing browser email is sent as an empty string rather than omitted.
        val browserEmail =
            preferences.sharedPreferences.getString("_browser_email_", null)
        val emailField = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            browserEmail ?: ""
        )
        val autoPlayState = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            preferences.isAutoPlayEnabled().toString()
        )
        val suggestedComment = campaignData.suggestedComment ?: ""
        val comment =
            RequestBody.create(MediaType.parse("multipart/form-data"), suggestedComment)
        // The fourth argument is always null, and the screenshot part is null when no path was
        // supplied.
        return ZalvaVexRequest(
            nId,
            nType,
            encryptedIdField,
            null,
            screenshotPart,
            emailField,
            comment,
            autoPlayState
        )
    }

    /**
     * The id is converted to text; type and reason are passed through unchanged.
     */
    override fun createCampaignReportRequest(
        id: Int,
        type: String,
        reason: String
    ): CampaignReportRequest {
        return CampaignReportRequest(
            id.toString(),
            type,
            reason
        )
    }

    override fun createCampaignUpdateRequest(
        id: Int,
        campaignState: ZalvaVex
    ): CampaignUpdateRequest {
        // Sends the state's value field rather than the enum itself.
        return CampaignUpdateRequest(id.toString(), campaignState.value)
    }

    /**
     * The referral email is read and then cleared at once, so it goes out with only the first auth
     * request after it was set. The push token may be null if none was stored.
     */
    override fun createAuthRequest(token: String): AuthRequest {
        val referId =
            preferences.sharedPreferences.getString("_refer_email", null)
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_refer_email",
            null
        )
        val pushToken = preferences.sharedPreferences.getString(
            "_firebase_push_token",
            null
        )
        return AuthRequest(token, referId, pushToken)
    }

    /**
     * Reads three JSON string arrays from remote config, each defaulting to empty, and throws if
     * any of them is malformed.
     */
    override fun getProductSkus(): ProductSkusData {
        val remoteInApp = remoteValue("IN_APP_PRODUCT_ITEMS", "[]")
        val mainProducts = gson.fromJson(remoteInApp, Array<String>::class.java).toList()

        val remoteNonConsumable = remoteValue("NON_CONSUMABLE_PRODUCT_ITEMS", "[]")
        val nonConsumableProducts =
            gson.fromJson(remoteNonConsumable, Array<String>::class.java).toList()
        // Consumables are in-app items that are not listed as non-consumable. For example,
        // ["a","b","c"] with non-consumable ["b"] gives ["a","c"]. Items listed only as
        // non-consumable are ignored.
        val consumableProducts = mainProducts.filter { !nonConsumableProducts.contains(it) }

        val remoteSubscription = remoteValue("SUBSCRIPTION_ITEMS", "[]")
        val subscriptionProducts =
            gson.fromJson(remoteSubscription, Array<String>::class.java).toList()

        return ProductSkusData(mainProducts, consumableProducts, subscriptionProducts)
    }

    /**
     * Each config entry is written as a string preference under its own key. When keys repeat, the
     * later entry overwrites the earlier one.
     */
    override fun saveRemoteConfig(constants: List<RemoteConfig>) {
        for (item in constants) {
            ViewModelUtils.putStringPref(
                preferences.sharedPreferences,
                item.key,
                item.value
            )
        }
    }

    /**
     * Replaces the stored transaction list with the JSON of the given list, so an empty list
     * clears it to "[]".
     */
    override fun saveTransactions(transactions: List<TransactionData>) {
        val serializedTransactions = gson.toJson(transactions)
        ViewModelUtils.putStringPref(
            preferences.sharedPreferences,
            "_transaction_list",
            serializedTransactions
        )
    }
}
