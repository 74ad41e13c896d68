/*
 * Builds a Firebase Dynamic Link that carries the signed-in user's email, asks Firebase to shorten
 * it, and stores the short link in shared preferences under "_key_refer_link". The preview title
 * and image come from values in shared preferences, with fixed fallbacks. Success is emitted once
 * the shortening request is queued, and only exceptions raised before that point become an Error
 * emission.
 */
package app.di2

import android.net.Uri
import app.banner.Resource
import app.prefs.saveString
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.ixmedor.get_sub.R
import kotlinx.coroutines.flow.FlowCollector

class InviteLinkCoroutine(private val dependencies: ShareDependencies, private val account: GoogleSignInAccount) {
    /** The constructor the Java callers use; the completion slot is always null and unused. */
    constructor(dependencies: ShareDependencies, account: GoogleSignInAccount, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(dependencies, account)

    suspend operator fun invoke(flowCollector: FlowCollector<Resource<Unit>>) {
        try {
            val coins = dependencies.sharedPref.getString("WELCOME_BONUS_COINS")
            var imageUrl = dependencies.sharedPref.getString("INVITE_FEATURE_IMAGE")
            // A missing or blank stored image URL falls back to the fixed preview image.
            if (imageUrl.isNullOrBlank()) {
                imageUrl = "https://lh3.googleusercontent.com/_we2DDWQhDorycDTl4SZjb2PFq75O4xOaAJUpiDHERGBJ4L1gvgQeGXwEJPX4MSf_RPq=s180-rw"
            }
            val root = Firebase.dynamicLinks.dynamicLink {
                // The account email is appended to the link, so each signed-in account gets its
                // own referral link.
                setLink(Uri.parse("https://share.invite.example/referEmail=" + account.email))
                setDomainUriPrefix("https://links.invite.example")
                androidParameters { }
                iosParameters("com.example.ios") { }
                socialMetaTagParameters {
                    // Only a stored value that parses as an Int is used: for "150" the title is
                    // the initial_value string formatted with "150", while null, "" or "abc" give
                    // "Join Now". The original string, not the parsed number, is passed as the
                    // format argument.
                    setTitle(if (coins?.toIntOrNull() != null) dependencies.localRepo.getString(R.string.initial_value, coins) else "Join Now")
                    setImageUrl(Uri.parse(imageUrl))
                    setDescription("Watch Videos and earn coins")
                }
            }
            // Shortening runs asynchronously and Success is emitted without waiting. The referral
            // link may not be saved yet, and a shortening failure is only logged, not sent to
            // this flow.
            Firebase.dynamicLinks.shortLinkAsync {
                setLongLink(root.uri)
            }.addOnSuccessListener {
                val link = it.shortLink.toString()
                // Runs later on the task's callback; each successful shortening overwrites any
                // previously saved referral link.
                saveString(dependencies.sharedPref.prefs, "_key_refer_link", link)
            }.addOnFailureListener { it.printStackTrace() }
            flowCollector.emit(Resource.Success(Unit))
        } catch (e: Exception) {
            // Failures inside the success or failure listeners happen after this block has
            // returned and never reach this catch.
            flowCollector.emit(Resource.Error(dependencies.errorHandler.handle(e)))
        }
    }
}
