/*
 * Turns a choice in a campaign's popup menu into an analytics event and a call on the listener
 * held by a CampaignView. Each instance is bound to one CampaignView and one CampaignData, so a
 * choice acts on that campaign's id, or on the whole CampaignData for recreate. onMenuItemSelected
 * returns true for the six recognised item ids and false for any other id, and onMenuModeChange
 * does nothing.
 */
package com.ixmedor.sub.presentation.campaign;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;

import campaign.ZalvaVex;

public final class CampaignMenuListener
implements MenuBuilder.Callback {
    /**
     * The view's listener and analytics object are read through this field when an item is chosen,
     * not when this object is built, so setting them on the view later still takes effect.
     */
    public final CampaignView campaignView;
    public final CampaignData campaignData;

    public CampaignMenuListener(CampaignView campaignView, CampaignData campaignData) {
        this.campaignView = campaignView;
        this.campaignData = campaignData;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Java matches case labels in any order, so default runs only when the id matches none of
        // the six items; false reports the item as not handled.
        switch (menuItem.getItemId()) {
            default: {
                return false;
            }
            case R.id.item_paused: {
                // The event is logged before the listener check, so it is recorded even when no
                // listener is set; setAnalyticUtil must have run, since logEvent is called on the
                // result directly.
                this.campaignView.getAnalyticUtil().logEvent("Campaign_Pause_Btn");
                CampaignView.CampaignListener listener = this.campaignView.listener;
                if (listener != null) {
                    listener.onZalvaVex(this.campaignData.getId(), ZalvaVex.PAUSE);
                }
                return true;
            }
            case R.id.item_resumed: {
                this.campaignView.getAnalyticUtil().logEvent("Campaign_Resumed_Btn");
                CampaignView.CampaignListener listener = this.campaignView.listener;
                if (listener != null) {
                    listener.onZalvaVex(this.campaignData.getId(), ZalvaVex.RESUME);
                }
                return true;
            }
            case R.id.item_remove: {
                this.campaignView.getAnalyticUtil().logEvent("Campaign_Remove_Btn");
                CampaignView.CampaignListener listener = this.campaignView.listener;
                if (listener != null) {
                    listener.removeCampaign(this.campaignData.getId());
                }
                return true;
            }
            case R.id.item_refund: {
                this.campaignView.getAnalyticUtil().logEvent("Campaign_Refund_Btn");
                CampaignView.CampaignListener listener = this.campaignView.listener;
                if (listener != null) {
                    listener.onZalvaVex(this.campaignData.getId(), ZalvaVex.REFUND);
                }
                return true;
            }
            case R.id.item_report: {
                this.campaignView.getAnalyticUtil().logEvent("Campaign_Report_Btn");
                CampaignView.CampaignListener listener = this.campaignView.listener;
                if (listener != null) {
                    listener.reportCampaign(this.campaignData.getId());
                }
                return true;
            }
            // This label has no body and is last, so it leaves the switch and runs the recreate
            // code below, which is reached only for this id.
            case R.id.item_recreate: 
        }
        this.campaignView.getAnalyticUtil().logEvent("Campaign_Recreate_Btn");
        CampaignView.CampaignListener listener = this.campaignView.listener;
        if (listener != null) {
            listener.recreateCampaign(this.campaignData);
        }
        return true;
    }
}
