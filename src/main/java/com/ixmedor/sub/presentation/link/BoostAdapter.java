/*
 * Feeds a RecyclerView with one LinkBoostView per BoostData pack and passes pack selections
 * outward. The owner assigns boostPacks through setBoostPacks and then notifies the adapter
 * itself. getItemCount and onBindViewHolder read that list by position. Each bound row gets the
 * adapter as its BoostPackListener, so a choice in any row arrives at onBoostPackSelected here and
 * goes on to the optional BoostAdapterListener with the same ProductDetails.
 */
package com.ixmedor.sub.presentation.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BoostData;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class BoostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LinkBoostView.BoostPackListener {
    /**
     * Starts as Kotlin's shared empty list, so the count is 0 before any packs are set. The list
     * must not be null, because getItemCount calls isEmpty on it.
     */
    public List<BoostData> boostPacks = EmptyList.INSTANCE;

    /** Replaces the packs shown; the caller notifies the change. */
    public final void setBoostPacks(List<BoostData> boostPacks) {
        this.boostPacks = boostPacks;
    }
    /**
     * Outer receiver of selections. It may stay null, and then selections are dropped.
     */
    public BoostAdapterListener listener;


    public static final class BoostViewHolder extends RecyclerView.ViewHolder {
        public final LinkBoostView boostPackView;
        public BoostViewHolder(LinkBoostView boostPackView) {
            // The LinkBoostView is nested inside the inflated layout. getRootView walks up its
            // parents, and because the layout was inflated without attaching, it returns the
            // layout's top view, which becomes the item view.
            super(boostPackView.getRootView());
            this.boostPackView = boostPackView;
        }
    }

    public interface BoostAdapterListener {
        void onBoostPackSelected(ProductDetails offerResult);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BoostViewHolder viewHolder = (BoostViewHolder) holder;
        BoostData data = boostPacks.get(i);

        // Set on every bind because rows are recycled. Installing the adapter rather than the
        // outer listener means a later change to listener takes effect without rebinding.
        viewHolder.boostPackView.setListener(this);
        viewHolder.boostPackView.setBoostPack(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_link_boost, parent, false);
        LinkBoostView boostPackView = view.findViewById(R.id.view_link_boost);
        // Throws a NullPointerException if the layout lacks a LinkBoostView with this id.
        Intrinsics.checkNotNull(boostPackView);
        return new BoostViewHolder(boostPackView);
    }

    @Override
    public void onBoostPackSelected(ProductDetails offerResult) {
        // Copied to a local so the null check and the call use the same reference.
        BoostAdapterListener l = listener;
        if (l != null) {
            l.onBoostPackSelected(offerResult);
        }
    }

    @Override
    public int getItemCount() {
        List list = this.boostPacks;
        // Same result as size(): an empty list gives 0 and three packs give 3.
        return !list.isEmpty() ? list.size() : 0;
    }
}
