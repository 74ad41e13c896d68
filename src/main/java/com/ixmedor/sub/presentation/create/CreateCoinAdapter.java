/*
 * Binds a list of coin offers to CreateCoinView rows in a RecyclerView. Each row shows the reward
 * amount chosen by the adapter's rewardType, plus the offer's discount and discount tag. A click
 * travels from a row's purchase button to that row's listener, which binding sets to this adapter.
 * The adapter then passes it on to its own OfferSelectListener. Callers replace offers or
 * rewardType and then call refresh to redraw every row.
 */
package com.ixmedor.sub.presentation.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CoinOfferData;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class CreateCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CreateCoinView.OfferListener {

    public static final class CoinViewHolder extends RecyclerView.ViewHolder {
        public final CreateCoinView coinView;

        public CoinViewHolder(CreateCoinView coinView) {
            // At creation the inflated layout has no parent, because it is inflated with
            // attachToRoot false, so getRootView returns that layout's root and the holder's
            // itemView is the whole inflated row.
            super(coinView.getRootView());
            this.coinView = coinView;
        }
    }

    public interface OfferSelectListener {
        void onOfferSelected(@NonNull CoinOfferData coinData);
    }

    /**
     * The outer receiver of selections; it may be null, in which case clicks are dropped in
     * onOfferSelected.
     */
    public OfferSelectListener listener;
    /**
     * Starts as an empty list so getItemCount returns 0 before any offers are assigned.
     */
    public List<CoinOfferData> offers = EmptyList.INSTANCE;
    /**
     * Selects which reward field each row shows; the default 2 picks the views amount in
     * onBindViewHolder.
     */
    public int rewardType = 2;

    public CreateCoinAdapter() {
    }

    @Override
    public int getItemCount() {
        Collection offers = this.offers;
        // The flag starts at 1 (empty) and is cleared only for a non-null, non-empty list, so a
        // null offers list yields 0 instead of throwing.
        int index = 1;
        if (offers != null && !offers.isEmpty()) {
            index = 0;
        }

        return index != 0 ? 0 : this.offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinOfferData coinData = this.offers.get(position);
        CoinViewHolder offerWrapper = (CoinViewHolder) holder;
        // Binding sets the row's listener to this adapter, so the button's click reaches
        // onOfferSelected and then the outer listener.
        offerWrapper.coinView.setListener(this);
        CreateCoinView coinView = offerWrapper.coinView;
        int rewardType = this.rewardType;
        try {
            TextView reward = coinView.reward;
            // 2 = views, 3 = subscribers, 4 = likes, anything else = comments
            reward.setText(rewardType != 2 ? rewardType != 3 ? rewardType != 4 ? coinData.getRewardComments()
                    : coinData.getRewardLikes() : coinData.getRewardSubs() : coinData.getRewardViews());
            TextView discount = coinView.discount;
            discount.setText(coinData.getDiscount());
            TextView discountTag = coinView.discountTag;
            discountTag.setText(coinData.getDiscountTag());
            View btnPurchase = coinView.btnPurchase;
            // The lambda captures this position's coinData; rebinding a recycled row replaces the
            // listener, so a click always reports the offer currently shown.
            btnPurchase.setOnClickListener(v -> {
                if (coinView.listener != null) {
                    coinView.listener.onOfferSelected(coinData);
                }
            });
        } catch (Exception e) {
            // A failure partway through leaves the fields set before it updated and the rest
            // showing the recycled row's old values.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_create_coin, parent, false);
        // The view_create_coin layout must contain a CreateCoinView with this id; otherwise the
        // cast or the holder's use of it fails.
        CreateCoinView v = itemView.findViewById(R.id.view_create_coin);
        return new CoinViewHolder((CreateCoinView) v);
    }

    @Override
    public void onOfferSelected(@NonNull CoinOfferData coinData) {
        if (this.listener != null) {
            this.listener.onOfferSelected(coinData);
        }
    }

    /** Redraws every offer (after the campaign type changed). */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
