/*
 * Extension helpers that start the app's screens, outside apps and Android's share and email
 * pickers, plus small view helpers for snackbars, toasts and visibility. Each navigation helper
 * builds an Intent, sometimes adds a string extra under a fixed key or task flags, and calls
 * startActivity inside a try block. Most helpers catch ActivityNotFoundException and show a short
 * toast through showToast, so a missing target never crashes the caller. openBrowser and sendEmail
 * first check MyApplication.premiumStatus and throw that same exception on failure, so the toast
 * path also covers that case. The visibility helpers only set View.visibility, and the make* names
 * forward to them.
 */
package app.image

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.ixmedor.get_sub.R
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.presentation.browser.BrowserActivity
import com.ixmedor.sub.presentation.create.CreateActivity
import com.ixmedor.sub.presentation.main.MainActivity
import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import com.ixmedor.sub.presentation.wallet.WalletActivity

fun Activity.openPrivacyPolicy() {
    try {
        // The target address comes from a string resource, so it can change without touching this
        // code.
        val uri = Uri.parse(getString(R.string.privacy_policy_link))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

/**
 * Only MainActivity gets this helper, and any activity class can be passed as c.
 */
fun MainActivity.openActivity(c: Class<*>) {
    try {
        startActivity(Intent(this, c))
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_activity_not_found))
        e.printStackTrace()
    }
}

/**
 * NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so MainActivity
 * becomes the only screen left.
 */
fun Activity.openMainNewTask() {
    try {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // If startActivity throws, this line is skipped and the current screen stays open behind
        // the toast.
        finish()
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_activity_not_found))
        e.printStackTrace()
    }
}

fun Context.openBrowser(data: String, coin: String) {
    try {
        // When premiumStatus reports failure, the thrown exception lands in the catch below: the
        // user sees the "app not found" toast and no browser opens.
        if (MyApplication.premiumStatus.isFailure) {
            throw ActivityNotFoundException()
        }
        val intent = Intent(this, BrowserActivity::class.java)
        // data and coin travel as string extras under these fixed keys.
        intent.putExtra("_BROWSER_ACTIVITY_DATA_", data)
        intent.putExtra("_BROWSER_ACTIVITY_COIN_", coin)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

fun Activity.openCreateScreen(data: String) {
    try {
        val intent = Intent(this, CreateActivity::class.java)
        intent.putExtra("_CREATE_ACTIVITY_DATA_", data)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

fun Activity.openWalletScreen(data: String) {
    try {
        val intent = Intent(this, WalletActivity::class.java)
        intent.putExtra("_WALLET_ACTIVITY_DATA_", data)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

/**
 * REORDER_TO_FRONT brings an existing MainActivity in the task to the front instead of creating a
 * new one. Failure here only logs; no toast is shown.
 */
fun Activity.openMainReordered() {
    try {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.openCampaignScreen() {
    try {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes every activity above an existing MainActivity. The extra asks it to
        // open with the "CAMPAIGN" start value.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("ACTIVITY_START_FRAGMENT", "CAMPAIGN")
        startActivity(intent)
        finish()
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun FragmentActivity.sendEmail() {
    try {
        // Same premium gate as openBrowser: on failure, the catch shows the toast and no email
        // picker appears.
        if (MyApplication.premiumStatus.isFailure) {
            throw ActivityNotFoundException()
        }
        // ACTION_SENDTO with a mailto: URI limits the picker to apps that handle mail addresses.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@mail.example")
        startActivity(Intent.createChooser(intent, "Send Email"))
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

fun FragmentActivity.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

fun MainActivity.openPurchaseScreen(coin: String) {
    try {
        val intent = Intent(this, PurchaseActivity::class.java)
        // The coin string is passed as the purchase screen's only extra.
        intent.putExtra("_PURCHASE_ACTIVITY_DATA_", coin)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

/** openPurchaseScreen under the name the click dispatchers call. */
fun MainActivity.openPurchase(coin: String) = openPurchaseScreen(coin)

/**
 * Sends the link as plain text through ACTION_SEND without a chooser. Which app receives it is
 * left to the system.
 */
fun Context.shareInvite(inviteLink: String) {
    try {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteLink)
        sendIntent.type = "text/plain"
        this.startActivity(sendIntent)
    } catch (e: ActivityNotFoundException) {
        showToast(getString(R.string.msg_app_not_found))
        e.printStackTrace()
    }
}

fun ViewGroup.showSnackbar(message: String) {
    try {
        val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT).setDuration(Snackbar.LENGTH_SHORT)
        (snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 3
        snackbar.show()
    } catch (e: Exception) {
        e.printStackTrace()
        // Fallback if the lookup or cast above fails: a plain snackbar with the default line
        // limit.
        Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
    }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Same effect as gone(), limited to Button receivers.
 */
fun Button.hideButton() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Same effect as visible(), limited to Button receivers.
 */
fun Button.showButton() {
    visibility = View.VISIBLE
}

/** The names most screens call the three visibility helpers by. */
fun View.makeInvisible() = invisible()

fun View.makeGone() = gone()

fun View.makeVisible() = visible()
