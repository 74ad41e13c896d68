/*
 * Builds the "N% MORE" or "N% OFF" label for a product from its currency code, USD price, quantity
 * and view duration. tagMode reduces the SHOW_TAG_IN_PURCHASE preference to one of those two
 * words. discountLabel calls it once to pick the formula and again to write the suffix, so each
 * label reads the preference twice. Unlike PriceLabelFormatter, the base count uses the product's
 * own view duration rather than a fixed 60.
 */
package app.pricing2;

import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;
import app.repository.BillingApi;
import app.repository.ErrorMapper;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import kotlin.jvm.internal.Intrinsics;

public final class ProductLabelBuilder {
    public final ErrorMapper errorHandler;
    public final SharedPrefs sharedPref;
    public final PriceCalculator discounts;
    public final BillingApi billingRepo;

    public ProductLabelBuilder(PriceCalculator discounts, SharedPrefs sharedPref,  BillingApi billingRepo, ErrorMapper errorHandler) {
        this.discounts = discounts;
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
        this.sharedPref = sharedPref;
    }

    /**
     * Any value other than exactly "MORE", null included, maps to "OFF", so labels always end in
     * one of the two words.
     */
    public final String tagMode() {
        String tag = sharedPref.getString("SHOW_TAG_IN_PURCHASE");
        return !Intrinsics.areEqual(tag, "MORE") ? "OFF" : "MORE";
    }


    /**
     * Each case computes count, what the price buys at dto.getViewDuration(): views divide
     * toCoinsFromUsd coins by viewCostPerSecond times duration and truncate, the others call the
     * matching ForBudget method. MORE divides the gap by count, OFF by quantity. With quantity
     * 1500 and count 1000: "50% MORE" or "33% OFF". The divisor must be nonzero.
     */
    public static final String discountLabel(ProductLabelBuilder labelBuilder, ProductDto dto) {
        switch (dto.getCurrency()) {
            case 2:
                if (Intrinsics.areEqual(labelBuilder.tagMode(), "MORE")) {
                    int count = (int) (PriceCalculator.toCoinsFromUsd(dto.getPrice()) / (labelBuilder.discounts.getViewCostPerSecond() * dto.getViewDuration()));
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / count).append("% ").append(labelBuilder.tagMode()).toString();
                } else {
                    int count = (int) (PriceCalculator.toCoinsFromUsd(dto.getPrice()) / (labelBuilder.discounts.getViewCostPerSecond() * dto.getViewDuration()));
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / dto.getQuantity()).append("% ").append(labelBuilder.tagMode()).toString();
                }
            case 3:
                if (Intrinsics.areEqual(labelBuilder.tagMode(), "MORE")) {
                    int count = labelBuilder.discounts.calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / count).append("% ").append(labelBuilder.tagMode()).toString();
                } else {
                    int count = labelBuilder.discounts.calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / dto.getQuantity()).append("% ").append(labelBuilder.tagMode()).toString();
                }
            case 4:
                if (Intrinsics.areEqual(labelBuilder.tagMode(), "MORE")) {
                    int count = labelBuilder.discounts.calcLikesForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / count).append("% ").append(labelBuilder.tagMode()).toString();
                } else {
                    int count = labelBuilder.discounts.calcLikesForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / dto.getQuantity()).append("% ").append(labelBuilder.tagMode()).toString();
                }
            // Code 1 and any code other than 2, 3 or 4 use the comments budget calculation.
            default:
                if (Intrinsics.areEqual(labelBuilder.tagMode(), "MORE")) {
                    int count = labelBuilder.discounts.calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / count).append("% ").append(labelBuilder.tagMode()).toString();
                } else {
                    int count = labelBuilder.discounts.calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(dto.getPrice()), dto.getViewDuration());
                    return new StringBuilder().append("").append((dto.getQuantity() - count) * 100 / dto.getQuantity()).append("% ").append(labelBuilder.tagMode()).toString();
                }

        }
    }

}
