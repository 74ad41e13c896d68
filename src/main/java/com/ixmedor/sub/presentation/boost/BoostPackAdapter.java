/*
 * Lists boost packs in a RecyclerView, one BoostView per BoostData in items. The adapter registers
 * itself as each bound view's BoostPackListener and relays a selected pack to its own listener, so
 * the screen only needs to listen to the adapter.
 */
package com.ixmedor.sub.presentation.boost;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BoostData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BoostPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BoostView.BoostPackListener {
    public List<BoostData> items = EmptyList.INSTANCE;
    public BoostPackSelectionListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BoostPackViewHolder holder2 = (BoostPackViewHolder) holder;
        BoostData boostPack = items.get(position);
        // Listener and data are set on every bind, since a recycled view may still hold an earlier
        // pack.
        holder2.boostView.setListener(this);
        holder2.boostView.setBoostPack(boostPack);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_boost, parent, false);
        // The BoostView is found by id inside the inflated layout; checkNotNull throws if the
        // layout lacks it.
        BoostView boostView = (BoostView) inflate.findViewById(R.id.view_boost);
        Intrinsics.checkNotNull(boostView);
        return new BoostPackViewHolder(boostView);
    }

    @Override
    public final void onBoostPackSelected(BoostData boostPack) {
        // Read once into a local; selections are dropped while no listener is set.
        BoostPackSelectionListener listener = this.listener;
        if (listener != null) {
            listener.onBoostPackSelected(boostPack);
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches yield the list size; an empty list gives 0.
        return items.isEmpty() ? 0 : items.size();
    }

    public interface BoostPackSelectionListener {
        void onBoostPackSelected(BoostData data);
    }

    public static final class BoostPackViewHolder extends RecyclerView.ViewHolder {
        public final BoostView boostView;

        public BoostPackViewHolder(BoostView boostView) {
            // getRootView on the not-yet-attached BoostView returns the top of the inflated
            // layout, which becomes the item view.
            super(boostView.getRootView());
            this.boostView = boostView;
        }
    }
}
