package app.image

import com.google.android.material.card.MaterialCardView
import com.ixmedor.sub.presentation.link.LinkActivity

/** ViewStateHelper.enableCard as the extension the link screen's Kotlin collectors call. */
fun MaterialCardView.enableCard(activity: LinkActivity) = ViewStateHelper.enableCard(this, activity)
