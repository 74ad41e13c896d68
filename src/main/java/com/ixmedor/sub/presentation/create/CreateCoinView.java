/*
 * A FrameLayout row that inflates item_offer_coin into itself and then caches its purchase button
 * and three text views. The cached fields stay null until onFinishInflate runs, so they are set
 * only when this view is itself inflated from XML. It holds the OfferListener that the adapter
 * installs for each bound offer.
 */
package com.ixmedor.sub.presentation.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CoinOfferData;

public final class CreateCoinView extends FrameLayout {

    public static final int DEFAULT_FLAGS = 0;

    public OfferListener listener;

    public ConstraintLayout btnPurchase;
    public AppCompatTextView reward;
    public AppCompatTextView discount;
    public AppCompatTextView discountTag;

    public interface OfferListener {
        void onOfferSelected(CoinOfferData coinData);
    }

    {
        // Instance initializers run right after the super constructor, so getContext is already
        // valid and the children exist before the constructor body ends.
        LayoutInflater.from(getContext()).inflate(R.layout.item_offer_coin, this);
    }

    public CreateCoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAGS);
    }

    private void getReferences() {
        this.btnPurchase = findViewById(R.id.btn_purchase);
        this.reward = findViewById(R.id.amount_reward);
        this.discount = findViewById(R.id.amount_discount);
        this.discountTag = findViewById(R.id.label_discount_tag);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getReferences();
    }

    public void setListener(@NonNull OfferListener listener) {
        this.listener = listener;
    }
}
