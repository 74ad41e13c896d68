/*
 * Wraps one private SharedPreferences file behind getters and setters, each reading or writing a
 * fixed key with a fixed default. Every write goes through edit().apply(), so it is in memory at
 * once and reaches disk in the background. Many methods are further names that delegate to one
 * accessor, so changing an accessor's key or default changes all of its names together.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.banner.BannerType

/**
 * The app's one preferences file, "_my_shared_pref". Config constants are stored under their own
 * keys by saveRemoteConfig; the other keys are the ones LocalDataImpl and the screens write.
 * Callers name the same accessor in several ways, so each name below reads or writes one key.
 */
class SharedPrefs(context: Context) {
    /**
     * The three fields are the same SharedPreferences instance under different names, so a value
     * written through one is read through the others.
     */
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("_my_shared_pref", Context.MODE_PRIVATE)
    @JvmField
    val sharedPreferences: SharedPreferences = preferences
    @JvmField
    val prefs: SharedPreferences = preferences

    /** Set when the campaigns and the user data are to be fetched again. */
    var initialFetch: Boolean
        get() = preferences.getBoolean("_is_fetch_campaigns_and_user_info_", false)
        set(value) = putBoolean("_is_fetch_campaigns_and_user_info_", value)

    /** A config constant, or null when the config never had it. */
    fun getString(key: String): String? = preferences.getString(key, null)
    /**
     * These five names all return getString(key), so each gives null for a key never stored.
     */
    fun getConfigValue(key: String) = getString(key)
    fun getStringValue(key: String) = getString(key)
    fun getRemoteConfig(key: String) = getString(key)
    fun getConfig(key: String) = getString(key)
    fun getValue(key: String) = getString(key)

    /**
     * apply updates the in-memory values first, so a read right after the call already sees the
     * new value.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /** The value comes first and the key second. */
    fun putInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()
    /**
     * Keeps the value-first order: storeInt(5, "k") stores 5 under "k".
     */
    fun storeInt(value: Int, key: String) = putInt(value, key)

    /**
     * False until a VIP state is stored; the six names after it return this very flag.
     */
    fun isVip() = preferences.getBoolean("_vip_state", false)
    fun isPremium() = isVip()
    fun isSubscribed() = isVip()
    fun isAdAllowed() = isVip()
    fun isFlagSet() = isVip()
    fun isValid() = isVip()
    fun isDiscountApplied() = isVip()

    /** The signed-in Google account id, also the billing account id; null before sign-in. */
    fun getUserId(): String? = preferences.getString("_google_account_id_", null)
    fun getAccountId() = getUserId()
    fun getObfuscatedAccountId() = getUserId()

    /**
     * False when never set; every getter name from here to getAutoPlayState reads this one key,
     * and the five setters below all write it.
     */
    fun isAutoPlayEnabled() = preferences.getBoolean("_auto_play_state", false)
    fun isAutoPlay() = isAutoPlayEnabled()
    fun isAutoplayEnabled() = isAutoPlayEnabled()
    fun isCommentAutoplayOn() = isAutoPlayEnabled()
    fun isEnabled() = isAutoPlayEnabled()
    fun isToggled() = isAutoPlayEnabled()
    fun isAutoOverlay() = isAutoPlayEnabled()
    fun isSignedIn() = isAutoPlayEnabled()
    fun getAutoPlayState() = isAutoPlayEnabled()
    fun setAutoPlayEnabled(enabled: Boolean) = putBoolean("_auto_play_state", enabled)
    fun setAutoPlay(enabled: Boolean) = setAutoPlayEnabled(enabled)
    fun setEnabled(enabled: Boolean) = setAutoPlayEnabled(enabled)
    fun setToggled(enabled: Boolean) = setAutoPlayEnabled(enabled)
    fun setBufferEnabled(enabled: Boolean) = setAutoPlayEnabled(enabled)

    /** The user's auto-play quota from the last user data. */
    fun getAutoPlayCount() = preferences.getInt("_auto_play_limit", 0)
    /**
     * These five names all return the stored auto-play limit, or 0 when none is stored.
     */
    fun getAutoplayCount() = getAutoPlayCount()
    fun getStateValue() = getAutoPlayCount()
    fun getRemaining() = getAutoPlayCount()
    fun getCoins() = getAutoPlayCount()
    fun getBufferRate() = getAutoPlayCount()

    /** The name of the banner type the banner frames show; promotion until one is stored. */
    fun getBannerType(): String? = preferences.getString("_banner_type_", BannerType.PROMOTION.name)
    /**
     * Returns the same string, the name of PROMOTION when nothing is stored.
     */
    fun bannerTypeName() = getBannerType()
    fun setBannerType(type: String) = preferences.edit().putString("_banner_type_", type).apply()
    /**
     * setSource, setAdSource and showAQuestion store their string under the same banner-type key;
     * nothing checks that it names a BannerType.
     */
    fun setSource(type: String) = setBannerType(type)
    fun setAdSource(type: String) = setBannerType(type)
    fun showAQuestion(bannerType: BannerType, type: String) = setBannerType(type)

    /**
     * True until false is stored, whereas the other flags here default to false.
     */
    fun isPromotionEnabled() = preferences.getBoolean("_promotion_state_", true)
    fun setCampaignRequired(required: Boolean) = putBoolean("_campaign_required", required)
    fun setCommentCampaignRequired(required: Boolean) = putBoolean("_comment_campaign_required", required)
    /**
     * Writes the same key as the initialFetch setter.
     */
    fun setCampaignUpdated(updated: Boolean) = putBoolean("_is_fetch_campaigns_and_user_info_", updated)
    fun setStartHome(start: Boolean) = putBoolean("_start_home", start)
    /**
     * Writes the same key as setStartHome.
     */
    fun setNotificationPermissionRequested(requested: Boolean) = setStartHome(requested)
}

/**
 * For any SharedPreferences; a null value removes the key, as putString with null does.
 */
fun saveString(prefs: SharedPreferences, key: String, value: String?) = prefs.edit().putString(key, value).apply()

/**
 * The same write, as an extension on the preferences object.
 */
fun SharedPreferences.putStringPref(key: String, value: String?) = saveString(this, key, value)
