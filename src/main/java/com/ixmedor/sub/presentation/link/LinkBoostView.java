/*
 * Renders one boost pack row. It inflates item_link_boost into itself, caches its child views once
 * inflation finishes, and fills them from a BoostData on each setBoostPack. Binding picks the type
 * label from the pack's currency code, then installs a click handler on the row root that is built
 * from the pack and this view. The owner supplies the BoostPackListener through setListener, and
 * BoostAdapter does this before every setBoostPack.
 */
package com.ixmedor.sub.presentation.link;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ActionClickListener2;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BoostData;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

public final class LinkBoostView extends FrameLayout {
    /**
     * Passed as defStyleAttr, so no theme attribute supplies default styling.
     */
    public static final int defaultStyle = 0;
    public TextView txtCount;
    public TextView txtType;
    public TextView txtDiscount;
    public TextView txtPrice;
    public ConstraintLayout rootLayout;
    public BoostPackListener listener;

    /**
     * This two-argument constructor is the one layout inflation uses. The child layout is added
     * inside this FrameLayout immediately, before onFinishInflate runs.
     */
    public LinkBoostView(Context context, AttributeSet attrs) {
        super(context, attrs, defaultStyle);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.item_link_boost, this);
    }

    private final void getReferences() {
        // Each lookup throws if its id is missing, so item_link_boost must contain all six ids
        // looked up here.
        View viewById = findViewById(R.id.txt_boost_count);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.txtCount = (TextView) viewById;
        View viewById2 = findViewById(R.id.txt_boost_type);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.txtType = (TextView) viewById2;
        View viewById3 = findViewById(R.id.txt_boost_discount);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.txtDiscount = (TextView) viewById3;
        View viewById4 = findViewById(R.id.txt_boost_price);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.txtPrice = (TextView) viewById4;
        View discountView = findViewById(R.id.img_boost_pack_item_discount);
        Intrinsics.checkNotNullExpressionValue(discountView, "findViewById(...)");
        ImageView imgDiscount = (ImageView) discountView;
        View viewById5 = findViewById(R.id.root_layout);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        // The row root is kept so setBoostPack can attach the click handler to it.
        this.rootLayout = (ConstraintLayout) viewById5;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this view comes from XML. A LinkBoostView built in code
        // keeps null fields, and setBoostPack then fails inside its catch.
        getReferences();
    }

    public final void setBoostPack(BoostData boostData) {
        Intrinsics.checkNotNullParameter(boostData, "boostData");

        // Any exception during binding, including the uninitialized-field errors below, is caught
        // and printed. The row is then left partly bound.
        try {
            // Codes 2 to 5 differ only in the type label: 2 shows Views, 3 Subs, 4 Likes, 5
            // Comments. Any other code sets none of the four texts, so a recycled row keeps the
            // previous pack's values while still getting a new click handler.
            switch (boostData.getCurrency()) {
                case 2:
                    TextView textView = this.txtCount;
                    if (textView == null) {
                        // Reached only if the references were never fetched. The error thrown here
                        // is swallowed by the catch below.
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostCount");
                        throw null;
                    }
                    // Quantity is shown as its plain decimal string, so 1000 appears as 1000.
                    textView.setText(String.valueOf(boostData.getQuantity()));
                    TextView textView2 = this.txtType;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostType");
                        throw null;
                    }
                    textView2.setText("Views");
                    TextView textView3 = this.txtDiscount;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostDiscount");
                        throw null;
                    }
                    // Discount and price are shown exactly as BoostData returns them, with no
                    // formatting here.
                    textView3.setText(boostData.getDiscount());
                    TextView textView4 = this.txtPrice;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostPrice");
                        throw null;
                    }
                    textView4.setText(boostData.getPrice());
                    break;
                case 3:
                    TextView textView5 = this.txtCount;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostCount");
                        throw null;
                    }
                    textView5.setText(String.valueOf(boostData.getQuantity()));
                    TextView textView6 = this.txtType;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostType");
                        throw null;
                    }
                    textView6.setText("Subs");
                    TextView textView7 = this.txtDiscount;
                    if (textView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostDiscount");
                        throw null;
                    }
                    textView7.setText(boostData.getDiscount());
                    TextView textView8 = this.txtPrice;
                    if (textView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostPrice");
                        throw null;
                    }
                    textView8.setText(boostData.getPrice());
                    break;
                case 4:
                    TextView textView9 = this.txtCount;
                    if (textView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostCount");
                        throw null;
                    }
                    textView9.setText(String.valueOf(boostData.getQuantity()));
                    TextView textView10 = this.txtType;
                    if (textView10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostType");
                        throw null;
                    }
                    textView10.setText("Likes");
                    TextView textView11 = this.txtDiscount;
                    if (textView11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostDiscount");
                        throw null;
                    }
                    textView11.setText(boostData.getDiscount());
                    TextView textView12 = this.txtPrice;
                    if (textView12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostPrice");
                        throw null;
                    }
                    textView12.setText(boostData.getPrice());
                    break;
                case 5:
                    TextView textView13 = this.txtCount;
                    if (textView13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostCount");
                        throw null;
                    }
                    textView13.setText(String.valueOf(boostData.getQuantity()));
                    TextView textView14 = this.txtType;
                    if (textView14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostType");
                        throw null;
                    }
                    textView14.setText("Comments");
                    TextView textView15 = this.txtDiscount;
                    if (textView15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostDiscount");
                        throw null;
                    }
                    textView15.setText(boostData.getDiscount());
                    TextView textView16 = this.txtPrice;
                    if (textView16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBoostPrice");
                        throw null;
                    }
                    textView16.setText(boostData.getPrice());
                    break;
            }
            // The click handler is installed after the switch for every currency code.
            ConstraintLayout constraintLayout = this.rootLayout;
            if (constraintLayout != null) {
                // Each bind replaces the previous handler, so a tap refers to the latest pack and
                // this view.
                constraintLayout.setOnClickListener(new ActionClickListener2(5, boostData, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnPurchase");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setListener(BoostPackListener listener) {
        // Rejects null with an exception. BoostAdapter calls this with itself before every
        // setBoostPack.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface BoostPackListener {
        /**
         * BoostAdapter implements this to pass the selected pack's ProductDetails on to its own
         * listener.
         */
        void onBoostPackSelected(ProductDetails offerResult);
    }
}
