/*
 * Shows coin offers in a RecyclerView, one CoinView per CoinData item, filling its texts from the
 * item and choosing an icon by position. The item list is a plain public field, so whoever
 * replaces it must also notify the adapter for the list to redraw. Selections reported through
 * CoinView.CoinClickListener go on to purchaseListener, which the host attaches and may clear;
 * while it is null, selections are dropped.
 */
package com.ixmedor.sub.presentation.coin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CoinData;

import app.image.ImageLoaders;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

import app.click.ActionClickListener2;

import java.util.List;

import kotlin.collections.EmptyList;

public final class CoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CoinView.CoinClickListener {

    /**
     * Holds the CoinView of a row; the view is not attached yet when the holder is built, so
     * getRootView returns the top of the inflated view_coin layout, which becomes the holder's
     * itemView.
     */
    public static final class CoinViewHolder extends RecyclerView.ViewHolder {
        public final CoinView coinView;

        public CoinViewHolder(CoinView coinView) {
            super(coinView.getRootView());
            this.coinView = coinView;
        }
    }

    public OnPurchaseListener purchaseListener;
    /**
     * Starts as the shared empty list, so the adapter reports zero rows until a list is assigned.
     */
    public List<CoinData> items = EmptyList.INSTANCE;

    public interface OnPurchaseListener {
        void onPurchase(ProductDetails productDetails);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; checkNotNull below
        // throws if the layout has no view_coin child.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_coin, viewGroup, false);
        CoinView coinView = itemView.findViewById(R.id.view_coin);
        Intrinsics.checkNotNull(coinView);

        return new CoinViewHolder(coinView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoinData item = this.items.get(i);
        CoinViewHolder coinViewHolder = (CoinViewHolder) viewHolder;
        // Set on every bind, so a recycled view always reports to this adapter.
        coinViewHolder.coinView.setListener(this);
        CoinView coinView = coinViewHolder.coinView;
        // Any exception while filling the row is printed and swallowed, which leaves the row
        // partly filled instead of failing the layout pass.
        try {
            coinView.amountReward.setText(item.getReward());
            coinView.amountFeature.setText(item.getFeature());
            coinView.amountDiscount.setText(item.getDiscount());
            coinView.amountCost.setText(item.getPrice());
            // The first five positions get their own icon, all later ones share the last.
            int iconRes;
            switch (i) {
                case 0:
                    iconRes = R.drawable.icon_coins_01;
                    break;
                case 1:
                    iconRes = R.drawable.icon_coins_02;
                    break;
                case 2:
                    iconRes = R.drawable.icon_coins_03;
                    break;
                case 3:
                    iconRes = R.drawable.icon_coins_04;
                    break;
                case 4:
                    iconRes = R.drawable.icon_coins_05;
                    break;
                // For example, position 7 lands here and shows icon_coins_06.
                default:
                    iconRes = R.drawable.icon_coins_06;
                    break;
            }
            ImageLoaders.loadDrawableImage(coinView.imageCoin, coinView.getContext(), iconRes);
            coinView.btnPurchase.setOnClickListener(new ActionClickListener2(2, coinView, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        if (items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onProductSelected(ProductDetails offerResult) {
        // Throws NullPointerException for a null product before the listener is consulted.
        Intrinsics.checkNotNullParameter(offerResult, "productDetails");
        OnPurchaseListener onPurchaseListener = this.purchaseListener;
        if (onPurchaseListener != null) {
            onPurchaseListener.onPurchase(offerResult);
        }
    }
}
