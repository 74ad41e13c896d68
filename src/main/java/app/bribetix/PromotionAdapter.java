/*
 * Shows the cross-promotion rows in a RecyclerView: onCreateViewHolder inflates the row layout and
 * checks its child views, and onBindViewHolder fills a row from the PromotionData at that
 * position. Each row shows the app image, title, description and reward, plus either a collect or
 * an install control depending on whether the app is marked downloaded. Click handlers for both
 * controls are created on every bind with the adapter and that row's data, and listener, set by
 * BribeTixFragment, receives the row actions.
 */
package app.bribetix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ShimmerLoadingBinding;

import campaign.CampaignClickHandler;

import app.click.ClickActionListener;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.PromotionData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before data arrives. Replacing it does
     * not refresh the rows by itself; RecyclerView redraws only after a notify call.
     */
    public List<PromotionData> promotions = CollectionsKt.emptyList();
    /**
     * Null until BribeTixFragment.onViewCreated assigns it; the interface below defines the two
     * actions it receives.
     */
    public PromotionListener listener;

    /**
     * Holds the row binding; the item view given to RecyclerView is the binding's containerMain.
     */
    public final class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerLoadingBinding binding;
        public static final int ITEM_VIEW_TYPE = 0;

        public PromotionViewHolder(ShimmerLoadingBinding binding) {
            super((ConstraintLayout) binding.containerMain);
            this.binding = binding;
        }
    }

    public PromotionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder returns only PromotionViewHolder.
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
        // RecyclerView passes a position from 0 to getItemCount minus one, so the get stays within
        // promotions.
        PromotionData promotionData = this.promotions.get(i);
        Intrinsics.checkNotNullParameter(promotionData, "crossPromotionData");
        ImageView imageView = (ImageView) promotionViewHolder.binding.imageBadge;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageApp");
        Context context = this.context;
        String image = promotionData.getImage();
        // An exception from Glide is printed and binding continues, so the row still gets its text
        // and buttons without an image.
        try {
            Glide.with(context).load(image).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        promotionViewHolder.binding.textFourth.setText(promotionData.getTitle());
        promotionViewHolder.binding.textSecond.setText(promotionData.getDescription());
        // A reward of 50 is shown as "+ 50".
        promotionViewHolder.binding.textFirst.setText("+ " + promotionData.getReward());
        // Visibility 0 is VISIBLE and 8 is GONE: a downloaded app shows the collect control and
        // removes the install one, and any other app gets the reverse. Both branches set both
        // views, which matters because recycled rows keep the visibility left by their previous
        // item.
        if (promotionData.isDownloaded()) {
            LinearLayout linearLayout = (LinearLayout) promotionViewHolder.binding.layoutFirst;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "btnCollect");
            linearLayout.setVisibility(0);
            LinearLayout linearLayout2 = (LinearLayout) promotionViewHolder.binding.layoutSecond;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "btnInstall");
            linearLayout2.setVisibility(8);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) promotionViewHolder.binding.layoutFirst;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "btnCollect");
            linearLayout3.setVisibility(8);
            LinearLayout linearLayout4 = (LinearLayout) promotionViewHolder.binding.layoutSecond;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "btnInstall");
            linearLayout4.setVisibility(0);
        }
        // When the application id and the URL are the same string the label reads "Browse",
        // otherwise "Install"; an id "a.b" with URL "a.b" gives "Browse", while the same id with a
        // different URL gives "Install".
        if (Intrinsics.areEqual(promotionData.getApplicationId(), promotionData.getUrl())) {
            promotionViewHolder.binding.textThird.setText("Browse");
        } else {
            promotionViewHolder.binding.textThird.setText("Install");
        }
        ((LinearLayout) promotionViewHolder.binding.layoutSecond).setOnClickListener(new CampaignClickHandler(2, this, promotionData));
        ((LinearLayout) promotionViewHolder.binding.layoutFirst).setOnClickListener(new ClickActionListener(6, this, promotionData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_cross_promotion, recyclerView, false);
        // i2 tracks the id being looked up, so the exception at the end names the missing view;
        // all ten ids must be present.
        int i2 = R.id.btn_collect;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i2);
        if (linearLayout != null) {
            i2 = R.id.btn_install;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i2);
            if (linearLayout2 != null) {
                i2 = R.id.card_image;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, i2);
                if (materialCardView != null) {
                    i2 = R.id.card_install;
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, i2);
                    if (materialCardView2 != null) {
                        i2 = R.id.image_app;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                        if (imageView != null) {
                            // The root is cast here and passed twice into ShimmerLoadingBinding,
                            // as the root and again in a later slot.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            i2 = R.id.text_reward;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
                            if (textView != null) {
                                i2 = R.id.txt_description;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                if (textView2 != null) {
                                    i2 = R.id.txt_install;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                    if (textView3 != null) {
                                        i2 = R.id.txt_title;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                        if (textView4 != null) {
                                            i2 = R.id.view;
                                            View findChildViewById = ViewBindings.findChildViewById(inflate, i2);
                                            if (findChildViewById != null) {
                                                return new PromotionViewHolder(new ShimmerLoadingBinding(constraintLayout, linearLayout, linearLayout2, materialCardView,
                                                        materialCardView2, imageView, constraintLayout, textView, textView2, textView3, textView4, findChildViewById));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName(i2) turns that id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows; otherwise the count is the list size, so 3 promotions give 3
        // rows.
        if (this.promotions.isEmpty()) {
            return 0;
        }
        return this.promotions.size();
    }

    /**
     * Implemented by BribeTixFragment: onInstallRequested records the app id and opens its URL,
     * and onComingSoon shows a "Coming Soon" snackbar.
     */
    public interface PromotionListener {
        void onComingSoon(PromotionData promotionData);

        void onInstallRequested(PromotionData promotionData);
    }
}
