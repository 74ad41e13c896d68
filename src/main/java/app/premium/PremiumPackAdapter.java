/*
 * Shows premium packages as RecyclerView rows and passes a tapped package to a
 * ProductClickListener. onCreateViewHolder inflates item_premium_pack and binds its views by hand,
 * throwing if any required view is missing. onBindViewHolder colors the badge and card from the
 * product's hot-deal and most-popular flags, then writes parsed, formatted prices and the discount
 * label. getItemCount and onBindViewHolder read the public products list directly, so a caller
 * that changes it must notify the adapter before rows are bound again.
 */
package app.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemPremiumPackBinding;
import app.pricing.CurrencyFormatter;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.PremiumProductData;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PremiumPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set later still reaches rows
     * that are already bound; while it is null, taps do nothing.
     */
    public ProductClickListener listener;

    /** Sets listener. */
    public final void setProductClickListener(ProductClickListener listener) {
        this.listener = listener;
    }
    public List<PremiumProductData> products = new ArrayList();
    /**
     * Position of the package the dialog highlights, or -1 when none is.
     */
    public int highLightedPosition = -1;

    /**
     * Receives the product of the tapped row.
     */
    public interface ProductClickListener {
        void onProductClick(PremiumProductData product);
    }

    public final class PackViewHolder extends RecyclerView.ViewHolder {
        /**
         * Matches the view type 0 that RecyclerView gives every row when getItemViewType is not
         * overridden, so every row is a pack.
         */
        public static final int VIEW_TYPE_PACK = 0;
        public final ItemPremiumPackBinding binding;

        public PackViewHolder(ItemPremiumPackBinding premiumPackBinding) {
            super(premiumPackBinding.getRoot());
            this.binding = premiumPackBinding;
        }
    }

    @Override
    public int getItemCount() {
        // One row per product; an empty list gives 0.
        return this.products.isEmpty() ? 0 : this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PackViewHolder holder = (PackViewHolder) viewHolder;
        // The position is always below getItemCount, so products must not change without notifying
        // the adapter, or this get can throw IndexOutOfBoundsException.
        PremiumProductData data = this.products.get(position);
        Intrinsics.checkNotNullParameter(data, "data");
        // Any exception, such as an unparsable price, is printed, and the row's prices, discount
        // and click handler are cleared. Other views keep what was already set.
        try {
            // Hot deal takes priority for the badge: a product with both flags shows "Hot Deal" in
            // primary colors, yet the card-background step below still gives it the amber
            // background.
            if (data.isHotDeal()) {
                MaterialCardView cardMostPopular = holder.binding.cardMostPopular;
                Intrinsics.checkNotNullExpressionValue(cardMostPopular, "cardMostPopular");
                cardMostPopular.setVisibility(0);
                holder.binding.cardMostPopular.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.colorPrimary));
                holder.binding.txtMostPopular.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.white));
                holder.binding.txtMostPopular.setText("Hot Deal");
                holder.binding.cardDiscount.setStrokeColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.colorPrimary));
            } else if (data.isMostPopular()) {
                MaterialCardView cardMostPopular = holder.binding.cardMostPopular;
                Intrinsics.checkNotNullExpressionValue(cardMostPopular, "cardMostPopular");
                cardMostPopular.setVisibility(0);
                holder.binding.cardMostPopular.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.amber_300));
                holder.binding.txtMostPopular.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.amber_900));
                holder.binding.txtMostPopular.setText("Most Popular");
                holder.binding.cardDiscount.setStrokeColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.amber_700));
            } else {
                MaterialCardView cardMostPopular = holder.binding.cardMostPopular;
                Intrinsics.checkNotNullExpressionValue(cardMostPopular, "cardMostPopular");
                // The value 8 is View.GONE and 0 above is View.VISIBLE; because holders are
                // recycled, each branch sets visibility and stroke color so a row never keeps the
                // previous product's badge.
                cardMostPopular.setVisibility(8);
                holder.binding.cardDiscount.setStrokeColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.grey_300));
            }
            if (data.isMostPopular()) {
                holder.binding.cardLayout.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.amberTransparent));
                holder.binding.txtDiscount.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.amber_900));
            } else {
                holder.binding.cardLayout.setCardBackgroundColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.colorPrimaryTransparent));
                holder.binding.txtDiscount.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.colorPrimary));
            }
            // Title and bonus coins are joined by a single space.
            holder.binding.txtPackTitle.setText(data.getTitle() + " " + data.getBonusCoins());
            TextView billedText = holder.binding.txtMonthlyPrice;
            HashMap<String, String> symbols = CurrencyFormatter.currencySymbols;
            // This symbol is looked up from the currency code, while the two prices below use the
            // product's own currency symbol.
            String symbol = CurrencyFormatter.getSymbol(data.getCurrencyCode());
            // A non-numeric price throws NumberFormatException, which is caught below. "##.##"
            // keeps at most two decimals and drops trailing zeros: 4.5 gives "4.5", 12.0 gives
            // "12", and 9.999 rounds to "10". The separator follows the default locale.
            double billedPrice = Double.parseDouble(data.getDiscountPrice());
            String billedFormatted = new DecimalFormat("##.##").format(billedPrice);
            Intrinsics.checkNotNullExpressionValue(billedFormatted, "format(...)");
            billedText.setText("Billed as one payment of " + symbol + billedFormatted);
            TextView mainPriceText = holder.binding.txtMainPrice;
            String currencySymbol = data.getCurrencySymbol();
            double discountPrice = Double.parseDouble(data.getDiscountPrice());
            String discountFormatted = new DecimalFormat("##.##").format(discountPrice);
            Intrinsics.checkNotNullExpressionValue(discountFormatted, "format(...)");
            mainPriceText.setText(currencySymbol + discountFormatted);
            TextView monthlyMainPriceText = holder.binding.txtMonthlyMainPrice;
            String mainCurrencySymbol = data.getCurrencySymbol();
            double mainPrice = Double.parseDouble(data.getMainPrice());
            String mainFormatted = new DecimalFormat("##.##").format(mainPrice);
            Intrinsics.checkNotNullExpressionValue(mainFormatted, "format(...)");
            monthlyMainPriceText.setText(mainCurrencySymbol + mainFormatted);
            // A "save" tag goes before the discount, so discount "30%" gives "save 30%"; any other
            // tag goes after it, so "off" gives "30% off".
            if (Intrinsics.areEqual(data.getDiscountTag(), "save")) {
                holder.binding.txtDiscount.setText(data.getDiscountTag() + " " + data.getDiscount());
            } else {
                holder.binding.txtDiscount.setText(data.getDiscount() + " " + data.getDiscountTag());
            }
            // A new listener lambda is set on each bind, capturing this row's product.
            holder.binding.container.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onProductClick(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Blanks the price and discount texts so a recycled row does not show the previous
            // product's values, and removes the tap handler so the broken row cannot be picked.
            holder.binding.txtMonthlyPrice.setText("");
            holder.binding.txtMainPrice.setText("");
            holder.binding.txtMonthlyMainPrice.setText("");
            holder.binding.txtDiscount.setText("");
            holder.binding.container.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_pack, parent, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.card_discount;
        // missingId is set before each lookup, so when a lookup returns null the exception below
        // names that view.
        MaterialCardView cardDiscount = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_discount);
        if (cardDiscount != null) {
            missingId = R.id.card_layout;
            MaterialCardView cardLayout = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_layout);
            if (cardLayout != null) {
                missingId = R.id.card_most_popular;
                MaterialCardView cardMostPopular = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_most_popular);
                if (cardMostPopular != null) {
                    // The layout root must be a ConstraintLayout or this cast throws
                    // ClassCastException; the root is passed to the binding twice, as root and as
                    // container.
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.txt_discount;
                    TextView txtDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.txt_discount);
                    if (txtDiscount != null) {
                        missingId = R.id.txt_main_price;
                        TextView txtMainPrice = (TextView) ViewBindings.findChildViewById(view, R.id.txt_main_price);
                        if (txtMainPrice != null) {
                            missingId = R.id.txt_monthly_main_price;
                            TextView txtMonthlyMainPrice = (TextView) ViewBindings.findChildViewById(view, R.id.txt_monthly_main_price);
                            if (txtMonthlyMainPrice != null) {
                                missingId = R.id.txt_monthly_price;
                                TextView txtMonthlyPrice = (TextView) ViewBindings.findChildViewById(view, R.id.txt_monthly_price);
                                if (txtMonthlyPrice != null) {
                                    missingId = R.id.txt_most_popular;
                                    TextView txtMostPopular = (TextView) ViewBindings.findChildViewById(view, R.id.txt_most_popular);
                                    if (txtMostPopular != null) {
                                        missingId = R.id.txt_pack_title;
                                        TextView txtPackTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_pack_title);
                                        if (txtPackTitle != null) {
                                            missingId = R.id.view;
                                            // This view is only checked for presence and is not
                                            // stored in the binding.
                                            if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                                                ItemPremiumPackBinding binding = new ItemPremiumPackBinding(root, cardDiscount, cardLayout, cardMostPopular, root, txtDiscount, txtMainPrice,
                                                        txtMonthlyMainPrice, txtMonthlyPrice, txtMostPopular, txtPackTitle);
                                                return new PackViewHolder(binding);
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
        // Reached only when a lookup failed; for example, a missing txt_discount produces "Missing
        // required view with ID: " followed by that id's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
