/*
 * Custom FrameLayout that renders one boost pack. Its constructor inflates item_boost into itself,
 * onFinishInflate caches the child views, and setBoostPack fills the texts and sets the purchase
 * click. The currency code on BoostData chooses the unit label shown next to the quantity.
 */
package com.ixmedor.sub.presentation.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BoostData;

import kotlin.jvm.internal.Intrinsics;

import app.click.DispatchClickListener;

public final class BoostView extends FrameLayout {

    public static final int DEFAULT_FLAGS = 0;

    public TextView txtBoostCount;
    public TextView txtBoostType;
    public TextView txtBoostDiscount;
    public TextView txtBoostPrice;
    public ConstraintLayout btnPurchase;
    public BoostView.BoostPackListener listener;

    public BoostView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as the parent places item_boost's contents directly under this
        // FrameLayout.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_boost, this);
    }

    /**
     * Each lookup is null-checked, so a layout missing one of these ids throws here.
     */
    private final void getReferences() {
        View view = this.findViewById(R.id.txt_boost_count);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.txtBoostCount = (TextView) view;
        view = this.findViewById(R.id.txt_boost_type);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.txtBoostType = (TextView) view;
        view = this.findViewById(R.id.txt_boost_discount);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.txtBoostDiscount = (TextView) view;
        view = this.findViewById(R.id.txt_boost_price);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.txtBoostPrice = (TextView) view;
        view = this.findViewById(R.id.img_boost_pack_item_discount);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        ImageView discountIcon = (ImageView) view;
        view = this.findViewById(R.id.root_layout);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.btnPurchase = (ConstraintLayout) view;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.getReferences();
    }

    public final void setBoostPack(@NonNull BoostData boostData) {

        Intrinsics.checkNotNullParameter(boostData, "boostData");
        try {
            // Codes 2 to 5 map to Views, Subs, Likes and Comments; for example, code 3 with
            // quantity 500 shows "500" and "Subs". Any other code leaves the four texts unchanged,
            // while the click listener below is still replaced.
            switch (boostData.getCurrency()) {
                case 2:
                    {
                        txtBoostCount.setText(String.valueOf(boostData.getQuantity()));
                        txtBoostType.setText("Views");
                        txtBoostDiscount.setText(boostData.getDiscount());
                        txtBoostPrice.setText(boostData.getPrice());
                        break;
                    }
                case 3:
                    {
                        txtBoostCount.setText(String.valueOf(boostData.getQuantity()));
                        txtBoostType.setText("Subs");
                        txtBoostDiscount.setText(boostData.getDiscount());
                        txtBoostPrice.setText(boostData.getPrice());
                        break;
                    }
                case 4:
                    {
                        txtBoostCount.setText(String.valueOf(boostData.getQuantity()));
                        txtBoostType.setText("Likes");
                        txtBoostDiscount.setText(boostData.getDiscount());
                        txtBoostPrice.setText(boostData.getPrice());
                        break;
                    }
                case 5:
                    {
                        txtBoostCount.setText(String.valueOf(boostData.getQuantity()));
                        txtBoostType.setText("Comments");
                        txtBoostDiscount.setText(boostData.getDiscount());
                        txtBoostPrice.setText(boostData.getPrice());
                        break;
                    }
            }
            ConstraintLayout purchaseButton = btnPurchase;

            // Replaced on each bind with a listener holding this view and the current pack, so a
            // tap refers to the pack bound most recently.
            purchaseButton.setOnClickListener(new DispatchClickListener(1, boostData, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * BoostPackAdapter passes itself here on every bind.
     */
    public final void setListener(@NonNull BoostPackListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface BoostPackListener {
        void onBoostPackSelected(BoostData data);
    }
}
