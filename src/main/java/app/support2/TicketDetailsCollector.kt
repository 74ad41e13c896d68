/*
 * Fills the ticket header of the support details screen from the view model's load state, and runs
 * only on a successful, non-null ticket. Status, category and priority strings get their first
 * letter capitalised, and category and priority also get a suffix. Those finished label texts are
 * then read back from the views and matched against fixed strings to pick background and text
 * colours. Any change to the capitalisation or suffixes must also change the strings in the colour
 * branches. The creation time is parsed as UTC and shown in the device's default time zone.
 */
@file:JvmName("TicketDetailsCollector")

package app.support2

import androidx.core.content.ContextCompat
import app.banner.Resource
import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity
import kotlinx.coroutines.flow.collectLatest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * collectLatest suspends for as long as loadState keeps emitting, so this must run in a coroutine
 * that lives as long as the screen. A newer emission cancels handling of the previous one that has
 * not finished.
 */
internal suspend fun collectTicketDetails(activity: SupportDetailsActivity) {
    activity.viewModel.loadState.collectLatest { event ->
        when (event) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // A Success with null data is skipped, so the progress bar stays shown and the
                // content stays hidden.
                val ticket = event.data ?: return@collectLatest

                with(activity.binding) {
                    // The progress bar is swapped for the content only here. Loading and Error
                    // change no views.
                    linearProgressBar.makeInvisible()
                    scrollView.makeVisible()
                    layoutMessage.makeVisible()
                    txtTicketName.text = ticket.subject
                    // Only the first character is changed, and Locale.ROOT keeps the result the
                    // same on every device locale. For example, "open" becomes "Open", but "OPEN"
                    // stays "OPEN" and so matches no colour branch below.
                    txtOpen.text = ticket.status.replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(Locale.ROOT)
                        } else {
                            it.toString()
                        }
                    }
                    // Produces labels such as "Billing Category" from "billing". The colour
                    // branches compare against this full text, suffix included.
                    txtBilling.text = "${
                        ticket.category.replaceFirstChar {
                            if (it.isLowerCase()) {
                                it.titlecase(Locale.ROOT)
                            } else {
                                it.toString()
                            }
                        }
                    } Category"
                    // Same rule as the category label. For example, "urgent" becomes "Urgent
                    // Priority".
                    txtMedium.text = "${
                        ticket.priority.replaceFirstChar {
                            if (it.isLowerCase()) {
                                it.titlecase(Locale.ROOT)
                            } else {
                                it.toString()
                            }
                        }
                    } Priority"
                    txtUserName.text = ticket.userName
                    txtMessage.text = ticket.body

                    // The quotes make the trailing Z a literal, so no offset is read from it. The
                    // time is interpreted as UTC.
                    val inputFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                    // No time zone is set here, so the output uses the device's default zone. A
                    // value whose time part is 14:05:00.000Z shows as 02:05 PM on a UTC device,
                    // and as 04:05 PM where the zone is two hours ahead.
                    val outputFormat = SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.US)

                    // Any parse failure is caught and printed, and it yields null instead of
                    // ending the collector. One example is a value without the three millisecond
                    // digits.
                    val formattedDate = try {
                        val date = inputFormat.parse(ticket.createdAt)
                        date?.let { outputFormat.format(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    // When parsing fails, the date view receives null instead of a formatted
                    // string.
                    txtDate.text = formattedDate
                    // Shows the first character of the user name as an avatar letter. An empty
                    // userName makes this index throw, and that exception is not caught here.
                    txtUser.text = ticket.userName[0].toString()
                    // The match is exact and case-sensitive against the text just set. A status
                    // other than these four leaves both colours as they were, whether from the
                    // layout or an earlier emission.
                    if (txtOpen.text == "Open") {
                        txtClosed.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_open)
                        )
                        txtOpen.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_open
                            )
                        )
                    } else if (txtOpen.text == "Closed") {
                        txtClosed.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_close)
                        )
                        txtOpen.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_close
                            )
                        )
                    } else if (txtOpen.text == "Pending") {
                        txtClosed.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_pending)
                        )
                        txtOpen.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_pending
                            )
                        )
                    } else if (txtOpen.text == "Resolved") {
                        txtClosed.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_resolve)
                        )
                        txtOpen.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_resolve
                            )
                        )
                    }
                    // The priority chip has three coloured parts: the txtHigh card background, the
                    // txtMedium text and the cardViewLow fill. Unmatched priorities leave all
                    // three unchanged.
                    if (txtMedium.text == "Low Priority") {
                        txtHigh.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_low)
                        )
                        txtMedium.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_low
                            )
                        )
                        // This fill uses the same text-colour resource as the priority label, not
                        // a bg_color resource.
                        cardViewLow.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_low
                            )
                        )
                    } else if (txtMedium.text == "Medium Priority") {
                        txtHigh.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_medium)
                        )
                        txtMedium.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_medium
                            )
                        )
                        cardViewLow.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_medium
                            )
                        )
                    } else if (txtMedium.text == "High Priority") {
                        txtHigh.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_high)
                        )
                        txtMedium.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_high
                            )
                        )
                        cardViewLow.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_high
                            )
                        )
                    } else if (txtMedium.text == "Urgent Priority") {
                        txtHigh.setCardBackgroundColor(
                            ContextCompat.getColor(root.context, com.ixmedor.get_sub.R.color.bg_color_urgent)
                        )
                        txtMedium.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_urgent
                            )
                        )
                        cardViewLow.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_urgent
                            )
                        )
                    }
                    // Category colours work the same way. An unlisted category keeps whatever
                    // colours the views already had.
                    if (txtBilling.text == "Account Category") {
                        cardViewBilling.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.bg_color_account
                            )
                        )
                        txtBilling.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_account
                            )
                        )
                    } else if (txtBilling.text == "Billing Category") {
                        cardViewBilling.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.bg_color_billing
                            )
                        )
                        txtBilling.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_billing
                            )
                        )
                    } else if (txtBilling.text == "Campaign Category") {
                        cardViewBilling.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.bg_color_campaign
                            )
                        )
                        txtBilling.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_campaign
                            )
                        )
                    } else if (txtBilling.text == "Other Category") {
                        cardViewBilling.setCardBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.bg_color_other
                            )
                        )
                        txtBilling.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                com.ixmedor.get_sub.R.color.text_color_other
                            )
                        )
                    }
                }
            }

            is Resource.Error -> {}
        }
    }
}
