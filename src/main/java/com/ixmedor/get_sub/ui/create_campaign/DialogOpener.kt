/*
 * Maps each dialog key from the view model's openDialogEvent to the dialog it opens. Most keys
 * build a fresh DialogQueue, add one or two dialogs and show it. The picker dialogs start at the
 * index fields that CreateCampaignActivity loads in onStart, and get listeners holding both the
 * dialog and the activity. The campaign purchase key shows a confirmation alert instead of a
 * queued dialog.
 */
package com.ixmedor.get_sub.ui.create_campaign

import android.preference.PreferenceManager

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.ui.dialogs.EvraRaDialog
import com.ixmedor.get_sub.ui.dialogs.DialogQueue
import com.ixmedor.get_sub.ui.dialogs.DurationPickerDialog
import com.ixmedor.get_sub.ui.dialogs.LikeNumberPickerDialog
import com.ixmedor.get_sub.ui.dialogs.ReferLinkDialog
import com.ixmedor.get_sub.ui.dialogs.SubsNumberPickerDialog
import com.ixmedor.get_sub.ui.dialogs.SubscriptionDialog
import com.ixmedor.get_sub.ui.dialogs.ViewNumberPickerDialog

internal class DialogOpener(private val activity: CreateCampaignActivity) : (String) -> Unit {

    /**
     * A key that matches no branch opens nothing.
     */
    override fun invoke(it: String) {
        when (it) {
            "Subscription" -> {
                DialogQueue(activity.supportFragmentManager).apply {
                    // Offers the subscription products the activity loaded from preferences,
                    // bought through the activity's shared BillingClient.
                    dialogs.add(SubscriptionDialog(
                        activity,
                        activity.subscriptionDetailsList,
                        activity.billingClient
                    ))
                    show()
                }
            }
            "EvraRa" -> {
                DialogQueue(activity.supportFragmentManager).apply {

                    // The refer link may be null when the key was never stored; it is passed on as
                    // it is.
                    val referLink = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
                        .getString("key_refer_link", null)

                    // Both dialogs go into one queue: the product dialog first, then the
                    // referral-link dialog.
                    dialogs.add(EvraRaDialog(activity, activity.productDetailsList,
                            activity.serverProductList,
                            activity.billingClient
                        ))
                    dialogs.add(ReferLinkDialog(activity, referLink))
                    show()
                }
            }
            "TimePicker" -> {
                DialogQueue(activity.supportFragmentManager).apply {
                    // Inside the inner apply, this is the picker dialog rather than the queue, so
                    // the listener gets the dialog it belongs to.
                    dialogs.add(DurationPickerDialog(activity, activity.durationStartIndex).apply { listener = DurationListener(
                        this,
                        activity
                    ) })
                    show()
                }
            }
            "SubsNumberPicker" -> {
                DialogQueue(activity.supportFragmentManager).apply {
                        dialogs.add(SubsNumberPickerDialog(activity, activity.subsStartIndex).apply { listener = SubsCountListener(
                                this,
                                activity
                            ) })
                        show()
                }
            }
            "LikeNumberPicker" -> {
                DialogQueue(activity.supportFragmentManager).apply {
                    dialogs.add(LikeNumberPickerDialog(activity, activity.likeStartIndex).apply { listener = LikeCountListener(this, activity) })
                    show()
                }
            }
            "ViewNumberPicker" -> {
                DialogQueue(activity.supportFragmentManager).apply {
                    dialogs.add(ViewNumberPickerDialog(activity, activity.viewsStartIndex).apply { listener = ViewCountListener(this, activity) })
                    show()
                }
            }
            "CampaignPurchase" -> {
                // Only the positive button acts, through WarningAcceptListener; the negative
                // button has no listener, so it just closes the alert.
                MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
                    .setIcon(ContextCompat.getDrawable(activity, R.drawable.icons_error))
                    .setTitle(R.string.warning_text)
                    .setMessage(R.string.warning_details_text)
                    .setPositiveButton(R.string.accept_btn_text, WarningAcceptListener(activity))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show()
            }
        }
    }
}
