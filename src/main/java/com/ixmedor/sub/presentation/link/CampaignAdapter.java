/*
 * Feeds a RecyclerView with one HistoryView per CampaignData and forwards taps to an optional
 * outer listener. The campaigns list is set directly on the public field, and positions map
 * one-to-one to list indexes. Each bound HistoryView reports clicks to this adapter's
 * onCampaignClick, which passes the same CampaignData on to CampaignListener when one is set.
 */
package com.ixmedor.sub.presentation.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HistoryView.OnCampaignClickListener {
    /**
     * Starts as Kotlin's shared empty list. Here a null list counts as 0 items rather than
     * failing.
     */
    public List<CampaignData> campaigns = EmptyList.INSTANCE;
    public CampaignListener listener;

    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final HistoryView historyView;

        public CampaignViewHolder(HistoryView historyView) {
            // The item view is the top of the inflated layout, reached by walking up from the
            // detached HistoryView.
            super(historyView.getRootView());
            this.historyView = historyView;
        }
    }

    public interface CampaignListener {
        void onCampaignSelected(CampaignData campaignData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CampaignViewHolder viewHolder = (CampaignViewHolder) holder;
        CampaignData data = campaigns.get(i);

        // Reinstalled on each bind, since a recycled HistoryView may come from any position.
        viewHolder.historyView.setListener(this);
        viewHolder.historyView.setCampaign(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history, parent, false);
        HistoryView historyView = view.findViewById(R.id.view_history);
        // Throws a NullPointerException if view_history has no HistoryView with this id.
        Intrinsics.checkNotNull(historyView);
        return new CampaignViewHolder(historyView);
    }

    @Override
    public void onCampaignClick(CampaignData campaignData) {
        // Copied to a local so the null check and the call use the same reference. With no
        // listener the tap is dropped.
        CampaignListener l = listener;
        if (l != null) {
            l.onCampaignSelected(campaignData);
        }
    }

    @Override
    public int getItemCount() {
        Collection items = this.campaigns;
        boolean hasItems = true;
        // A null or empty list gives 0, so size() is never called on null. For example, five
        // campaigns give 5.
        if (items == null || items.isEmpty()) {
            hasItems = false;
        }
        return hasItems ? this.campaigns.size() : 0;
    }
}
