/*
 * Shows a list of campaigns as RecyclerView rows, each a CampaignView inflated from view_campaign.
 * The adapter makes itself every row's listener and passes each row callback on to its own
 * optional CampaignListener under another name, so reportCampaign arrives as onPositionClicked and
 * recreateCampaign as onCampaignDetailsRequested. Assigning campaigns does not notify the
 * RecyclerView, so a refresh needs a separate notify call.
 */
package com.ixmedor.sub.presentation.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.CampaignData
import campaign.ZalvaVex as CampaignAction

class CampaignAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CampaignView.CampaignListener {

    /**
     * While null, row events are dropped without error.
     */
    var listener: CampaignListener? = null
    /**
     * Typed Any?, but binding only handles CampaignData entries.
     */
    var campaigns: List<Any?> = emptyList()

    interface CampaignListener {
        fun onCampaignClicked(campaignData: CampaignData?)
        fun onPositionClicked(position: Int)
        fun onActionSelected(position: Int, action: CampaignAction?)
        fun onItemRemoved(position: Int)
        fun onCampaignDetailsRequested(campaignData: CampaignData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A wrong holder type, a null or non-CampaignData entry, or an index out of range is only
        // logged, so a recycled row keeps showing its previous campaign.
        try {
            val viewHolder = holder as CampaignViewHolder
            val data = campaigns[position] as CampaignData
            viewHolder.campaignView.setCampaign(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_campaign, parent, false)
        val campaignView = view.findViewById<CampaignView>(R.id.view_campaign)
        // Rows report to the adapter, which reads listener at call time, so a listener set later
        // still hears rows created earlier.
        campaignView.listener = this
        return CampaignViewHolder(campaignView)
    }

    override fun onCampaignOpen(campaignData: CampaignData?) {
        listener?.onCampaignClicked(campaignData)
    }

    override fun reportCampaign(position: Int) {
        listener?.onPositionClicked(position)
    }

    override fun onZalvaVex(position: Int, action: CampaignAction?) {
        listener?.onActionSelected(position, action)
    }

    override fun removeCampaign(position: Int) {
        listener?.onItemRemoved(position)
    }

    override fun recreateCampaign(campaignData: CampaignData) {
        listener?.onCampaignDetailsRequested(campaignData)
    }

    override fun getItemCount(): Int {
        val items = campaigns
        return if (items.isEmpty()) 0 else items.size
    }

    class CampaignViewHolder(val campaignView: CampaignView) : RecyclerView.ViewHolder(campaignView.rootView)
}
