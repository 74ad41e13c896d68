/*
 * Shows a list of coin offers in a RecyclerView. onCreateViewHolder inflates item_dialog_coin and
 * binds its child views by hand into an ItemDialogCoinBinding. onBindViewHolder fills the texts
 * from the CoinData at that position, picks a coin image by position, and attaches a click
 * listener that carries the adapter and that CoinData. The coins list and listener are public
 * fields set from outside, and EvraRaDialog assigns listener in onStart. getItemCount reads the
 * same coins list, and nothing here notifies RecyclerView when coins is replaced.
 */
package app.evrara;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemDialogCoinBinding;
import app.click.DispatchClickListener;
import app.image.ImageLoaders;

import com.android.billingclient.api.ProductDetails;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CoinData;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class EvraRaAdapter extends RecyclerView.Adapter {

    /**
     * Java leaves this null until EvraRaDialog.onStart assigns it.
     */
    public CoinSelectionListener listener;

    /**
     * Starts as Kotlin's EmptyList, so getItemCount returns 0 and no row is bound until a real
     * list is assigned.
     */
    public List<CoinData> coins = EmptyList.INSTANCE;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoinViewHolder coinViewHolder = (CoinViewHolder) viewHolder;
        // RecyclerView only asks for positions below getItemCount, so get(i) stays inside the list
        // as long as coins is not swapped without telling RecyclerView.
        CoinData coinData = this.coins.get(i);
        Intrinsics.checkNotNullParameter(coinData, "coinData");
        // Any exception thrown while filling the row is caught and printed. The list keeps
        // running, and that row may be left partly filled.
        try {
            // All four texts come straight from the CoinData getters, and they are set before the
            // image so a failure in image loading cannot leave them empty.
            coinViewHolder.binding.amountReward.setText(coinData.getReward());
            coinViewHolder.binding.amountFeature.setText(coinData.getFeature());
            coinViewHolder.binding.amountDiscount.setText(coinData.getDiscount());
            coinViewHolder.binding.amountCost.setText(coinData.getPrice());
            // The image follows the row position, not the offer. Positions 0 to 4 get
            // icon_coins_01 to icon_coins_05, and every position from 5 upward shares
            // icon_coins_06. For example, the seventh row (i = 6) shows icon_coins_06.
            switch (i) {
                case 0:
                    ItemDialogCoinBinding dialogCoinBinding01 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView01 = dialogCoinBinding01.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView01, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView01, R.drawable.icon_coins_01);
                    break;
                case 1:
                    ItemDialogCoinBinding dialogCoinBinding02 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView02 = dialogCoinBinding02.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView02, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView02, R.drawable.icon_coins_02);
                    break;
                case 2:
                    ItemDialogCoinBinding dialogCoinBinding03 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView03 = dialogCoinBinding03.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView03, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView03, R.drawable.icon_coins_03);
                    break;
                case 3:
                    ItemDialogCoinBinding dialogCoinBinding04 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView04 = dialogCoinBinding04.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView04, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView04, R.drawable.icon_coins_04);
                    break;
                case 4:
                    ItemDialogCoinBinding dialogCoinBinding05 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView05 = dialogCoinBinding05.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView05, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView05, R.drawable.icon_coins_05);
                    break;
                default:
                    ItemDialogCoinBinding dialogCoinBinding06 = coinViewHolder.binding;
                    AppCompatImageView imageCoinView06 = dialogCoinBinding06.imageCoin;
                    Intrinsics.checkNotNullExpressionValue(imageCoinView06, "imageCoin");
                    ImageLoaders.loadResourceIdImage(imageCoinView06, R.drawable.icon_coins_06);
                    break;
            }
            // A new listener is set on every bind, so a recycled holder always dispatches the
            // CoinData it currently shows rather than the one from its previous position.
            coinViewHolder.binding.layout.setOnClickListener(
                    new DispatchClickListener(5, this, coinData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // parent supplies the context for inflation. The view is inflated with attachToRoot false
        // because RecyclerView attaches item views itself.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_coin, parent, false);
        // missingId is advanced just before each lookup, so when a lookup returns null it holds
        // the first id that was not found. For example, if amount_cost is found but
        // amount_discount is not, the exception names amount_discount.
        int missingId = R.id.amount_cost;
        TextView amountCost = (TextView) ViewBindings.findChildViewById(view, R.id.amount_cost);
        if (amountCost != null) {
            missingId = R.id.amount_discount;
            TextView amountDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.amount_discount);
            if (amountDiscount != null) {
                missingId = R.id.amount_feature;
                TextView amountFeature = (TextView) ViewBindings.findChildViewById(view, R.id.amount_feature);
                if (amountFeature != null) {
                    missingId = R.id.amount_reward;
                    TextView amountReward = (TextView) ViewBindings.findChildViewById(view, R.id.amount_reward);
                    if (amountReward != null) {
                        // The inflated root must itself be a ConstraintLayout. It is passed to the
                        // binding twice, as root and as the layout view.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        missingId = R.id.image_coin;
                        AppCompatImageView imageCoin =
                                (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_coin);
                        if (imageCoin != null) {
                            missingId = R.id.layout_purchase;
                            LinearLayout layoutPurchase =
                                    (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_purchase);
                            if (layoutPurchase != null) {
                                missingId = R.id.layout_reward;
                                LinearLayout layoutReward =
                                        (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_reward);
                                if (layoutReward != null) {
                                    return new CoinViewHolder(new ItemDialogCoinBinding(
                                            constraintLayout, amountCost, amountDiscount, amountFeature, amountReward,
                                            constraintLayout, imageCoin));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above fails. getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        // The null check lets a null list assigned from outside show as an empty list instead of
        // throwing. An empty list also yields 0.
        Collection collection = this.coins;
        return (collection != null && !collection.isEmpty()) ? this.coins.size() : 0;
    }

    // ── ViewHolder ────────────────────────────────────────────────────────

    public final class CoinViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex = 0;

        /**
         * Holds the views found in onCreateViewHolder, so onBindViewHolder reaches them without
         * searching the layout again.
         */
        public final ItemDialogCoinBinding binding;

        public CoinViewHolder(ItemDialogCoinBinding itemDialogCoinBinding) {
            // The binding's root becomes itemView, the view RecyclerView positions and recycles
            // for this holder.
            super(itemDialogCoinBinding.root);
            this.binding = itemDialogCoinBinding;
        }
    }

    // ── Callback ──────────────────────────────────────────────────────────

    public interface CoinSelectionListener {
        /**
         * Called with the chosen offer, and EvraRaDialog passes it on to its valueCallback.
         */
        void onCoinSelected(ProductDetails offerResult);
    }
}
