/*
 * Shows one campaign as a card: the constructor inflates item_resubscribe into this FrameLayout,
 * onFinishInflate looks up the child views, and setCampaignItem fills them. A tap on the subscribe
 * button passes the bound CampaignItem to the listener that setListener last stored.
 */
package com.ixmedor.get_sub.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.ixmedor.get_sub.R
import com.ixmedor.get_sub.data.network.responses.CampaignItem

class SubscribeView(context: Context, attrs: AttributeSet? ) : FrameLayout(context, attrs) {

    init {
        inflate(context)
    }

    private fun inflate(context: Context){
        // Passing this as the root attaches the layout's children here, so findViewById on this
        // view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_resubscribe, this)
        
    }

    private var listener:SubscribeClickListener? = null

    lateinit var campaignImageView : ImageView
    lateinit var btnSubscribe : MaterialButton
    lateinit var campaignTitle : TextView
    lateinit var campaignDuration : TextView
    lateinit var campaignReward : TextView

    interface SubscribeClickListener{
        fun onSubscribeClick(campaignItem: CampaignItem)
    }

    /**
     * This must run before setCampaignItem, or reading these lateinit views throws.
     */
    private fun getReferences() {
        campaignImageView = findViewById(R.id.image_view)
        btnSubscribe = findViewById(R.id.btnSubscribe)
        campaignTitle = findViewById(R.id.title_text)
        campaignDuration = findViewById(R.id.duration_text)
        campaignReward = findViewById(R.id.reward_text)
    }



    /**
     * Android calls this when the view is inflated from XML, and that is the path that sets the
     * views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    @SuppressLint("SetTextI18n")
    fun setCampaignItem(campaignItem: CampaignItem){

        // For viewDuration 30 this reads "Duration: 30 seconds"; the reward text is fixed at zero.
        campaignDuration.text = "Duration: ${campaignItem.viewDuration.toString()} seconds"
        campaignReward.text = "Reward: 0 Coins"
        campaignTitle.text = campaignItem.channel.title

        Glide.with(this).load(campaignItem.channel.thumbnailUrl).into(campaignImageView)

        // The listener is read at click time, so setListener may be called before or after this.
        btnSubscribe.setOnClickListener {
            this.listener?.onSubscribeClick(campaignItem)
        }

    }


    fun setListener(listener:SubscribeClickListener){
        this.listener = listener
    }

}
