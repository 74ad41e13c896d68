/*
 * Shows a list of action details as RecyclerView rows, each a DetailsView inflated from
 * view_details, and passes a row's screenshot click to its DetailsListener as onLinkClicked with
 * the same link. Assigning items does not notify the RecyclerView.
 */
package com.ixmedor.sub.presentation.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.ActionDetailsData

class DetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DetailsView.OnScreenshotListener {

    @JvmField var listener: DetailsListener? = null
    var items: List<Any?> = emptyList()

    interface DetailsListener {
        fun onLinkClicked(link: String?)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null or non-ActionDetailsData entries are logged and skipped, so a recycled row keeps
        // its previous content.
        try {
            val viewHolder = holder as DetailsViewHolder
            val data = items[position] as ActionDetailsData
            viewHolder.detailsView.setAction(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_details, parent, false)
        val detailsView = view.findViewById<DetailsView>(R.id.view_detail)
        detailsView.listener = this
        return DetailsViewHolder(detailsView)
    }

    override fun onScreenshotClicked(link: String?) {
        listener?.onLinkClicked(link)
    }

    override fun getItemCount(): Int {
        val items = items
        return if (items.isEmpty()) 0 else items.size
    }

    class DetailsViewHolder(val detailsView: DetailsView) : RecyclerView.ViewHolder(detailsView.rootView)
}
