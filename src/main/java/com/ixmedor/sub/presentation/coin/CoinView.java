/*
 * One coin offer row as a custom FrameLayout: the constructor inflates item_coin into the view
 * itself, and onFinishInflate then looks up the purchase button, four amount texts and the icon
 * into public fields that CoinAdapter fills. Those fields stay null until onFinishInflate has run.
 */
package com.ixmedor.sub.presentation.coin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixmedor.get_sub.R;

import com.android.billingclient.api.ProductDetails;

public final class CoinView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public CoinClickListener listener;
    public ConstraintLayout btnPurchase;
    public AppCompatTextView amountReward;
    public AppCompatTextView amountFeature;
    public AppCompatTextView amountDiscount;
    public AppCompatTextView amountCost;
    public AppCompatImageView imageCoin;

    public interface CoinClickListener {

        void onProductSelected(ProductDetails productSelected);

    }

    /**
     * Only this attribute-set constructor is declared, so the view is built from a layout file,
     * and LayoutInflater then calls onFinishInflate.
     */
    public CoinView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this as the root attaches item_coin's views as children, so getReferences can
        // find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_coin, this);
    }

    private void getReferences() {
        btnPurchase = findViewById(R.id.btn_purchase);
        amountReward = findViewById(R.id.amount_reward);
        amountFeature = findViewById(R.id.amount_feature);
        amountDiscount = findViewById(R.id.amount_discount);
        amountCost = findViewById(R.id.amount_cost);
        imageCoin = findViewById(R.id.image_coin);
    }

    public final void setListener(CoinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        getReferences();
    }
}
