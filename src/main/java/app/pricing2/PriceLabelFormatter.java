/*
 * Turns a product's USD price, quantity and currency code into display values: a bare percentage
 * number, the count a price converts to, and local-currency price strings from Play Billing
 * product details. Currency codes 1 to 4 select the coin, view, subscriber and like calculations
 * of PriceCalculator, and every other code takes the comment calculation. The static methods read
 * fields of the instance passed in; billingRepo and errorHandler are held but not read here.
 */
package app.pricing2;

import app.pricing.CurrencyFormatter;
import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;
import app.repository.BillingApi;
import app.repository.ErrorMapper;
import com.android.billingclient.api.ProductDetails;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import kotlin.jvm.internal.Intrinsics;

public final class PriceLabelFormatter {
    public final PriceCalculator discounts;
    public final SharedPrefs sharedPref;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public PriceLabelFormatter(PriceCalculator discounts, SharedPrefs sharedPref, BillingApi billingRepo, ErrorMapper errorHandler) {
        this.discounts = discounts;
        this.sharedPref = sharedPref;
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    // "MORE" shows the extra amount over the base amount; otherwise the share saved of the quantity.
    public static final String discountPercentText(PriceLabelFormatter formatter, int currency, int quantity, double price) {
        PriceCalculator discounts = formatter.discounts;
        int percent;
        if (Intrinsics.areEqual(formatter.sharedPref.getString("SHOW_TAG_IN_PURCHASE"), "MORE")) {
            // Codes 2 and up first find the base, what the price alone buys at a fixed 60-second
            // duration, from the coins toCoinsFromUsd gives; the gap between quantity and base is
            // then divided by the base. Example: quantity 1200, base 1000 gives 200*100/1000 = 20.
            // The base must be nonzero.
            switch (currency) {
                case 1: {
                    // Same off-to-gain conversion as the other formatters: off 20 yields 25, and
                    // off must stay below 100.
                    int off = discounts.calcMaxPriceForCoins(price, quantity);
                    percent = off * 100 / (100 - off);
                    break;
                }
                case 2: {
                    // The cast truncates after the division, so 1000.9 affordable views count as
                    // 1000.
                    int views = (int) (PriceCalculator.toCoinsFromUsd(price) / (discounts.getViewCostPerSecond() * 60));
                    percent = (quantity - views) * 100 / views;
                    break;
                }
                case 3: {
                    int subs = discounts.calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(price), 60);
                    percent = (quantity - subs) * 100 / subs;
                    break;
                }
                case 4: {
                    int likes = discounts.calcLikesForBudget(PriceCalculator.toCoinsFromUsd(price), 60);
                    percent = (quantity - likes) * 100 / likes;
                    break;
                }
                default: {
                    int comments = discounts.calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(price), 60);
                    percent = (quantity - comments) * 100 / comments;
                    break;
                }
            }
            // The string holds only the integer, with no percent sign or tag word.
            return new StringBuilder().append("").append(percent).toString();
        } else {
            // Here the same gap is divided by quantity instead: quantity 1200, base 1000 gives
            // 200*100/1200 = 16 after truncation. Quantity must be nonzero, and a quantity below
            // the base yields a negative number.
            switch (currency) {
                case 1:
                    percent = discounts.calcMaxPriceForCoins(price, quantity);
                    break;
                case 2:
                    percent = (quantity - (int) (PriceCalculator.toCoinsFromUsd(price) / (discounts.getViewCostPerSecond() * 60))) * 100 / quantity;
                    break;
                case 3:
                    percent = (quantity - discounts.calcSubscribersForBudget(PriceCalculator.toCoinsFromUsd(price), 60)) * 100 / quantity;
                    break;
                case 4:
                    percent = (quantity - discounts.calcLikesForBudget(PriceCalculator.toCoinsFromUsd(price), 60)) * 100 / quantity;
                    break;
                default:
                    percent = (quantity - discounts.calcCommentsForBudget(PriceCalculator.toCoinsFromUsd(price), 60)) * 100 / quantity;
                    break;
            }
            return new StringBuilder().append("").append(percent).toString();
        }
    }

    /**
     * Converts the USD price to coins with toCoinsFromUsd. Code 1 returns those coins. Codes 2 to
     * 4 pass them through the views, subscribers or likes conversion. Every other code uses the
     * comments conversion.
     */
    public static final int discountSavedValue(PriceLabelFormatter formatter, int currency, double price) {
        int coinsSaved;
        switch (currency) {
            case 1:
                coinsSaved = PriceCalculator.toCoinsFromUsd(price);
                return coinsSaved;
            case 2:
                coinsSaved = formatter.discounts.calcViewsFromCoins(PriceCalculator.toCoinsFromUsd(price));
                return coinsSaved;
            case 3:
                coinsSaved = formatter.discounts.calcSubscribersFromCoins(PriceCalculator.toCoinsFromUsd(price));
                return coinsSaved;
            case 4:
                coinsSaved = formatter.discounts.calcLikesFromCoins(PriceCalculator.toCoinsFromUsd(price));
                return coinsSaved;
            default:
                coinsSaved = formatter.discounts.calcCommentsFromCoins(PriceCalculator.toCoinsFromUsd(price));
                return coinsSaved;
        }
    }

    /**
     * Prefers the Play Billing one-time offer. Its micros are divided by 1,000,000 in long
     * arithmetic, dropping the fraction, so 4,990,000 micros print as 4 after the text
     * CurrencyFormatter.format returns for the currency code. With no one-time offer it falls back
     * to "$" plus the DTO's own price.
     */
    public static final String priceText(PriceLabelFormatter formatter, ProductDto dto, ProductDetails details) {
        if (details.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            if (offer != null) {
                String priceCurrencyCode = offer.getPriceCurrencyCode();
                long localPrice = offer.getPriceAmountMicros() / 1000000;
                return new StringBuilder().append(CurrencyFormatter.format(priceCurrencyCode)).append(localPrice).toString();
            }
        }
        return "$" + dto.getPrice();
    }

    /**
     * Scales the whole-unit local price by emoPrice over the DTO price. emoPrice is multiplier
     * times quantity, times the fixed factor 0.000366666 divided by the calculator's coin rate.
     * Example: local price 10, DTO price 5, emoPrice 3 prints 6 after the currency text; the
     * product is truncated to int. The fallback matches priceText.
     */
    public static final String priceTimesQuantityText(PriceLabelFormatter formatter, ProductDto dto, ProductDetails details) {
        PriceCalculator discounts = formatter.discounts;
        int quantity = dto.getQuantity();
        double amount = dto.getMultiplier() * quantity;
        double emoPrice = 0.000366666 / discounts.getCoinRate() * amount;
        if (details.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            if (offer != null) {
                String priceCurrencyCode = offer.getPriceCurrencyCode();
                long localPrice = offer.getPriceAmountMicros() / 1000000;
                return new StringBuilder()
                        .append(CurrencyFormatter.format(priceCurrencyCode))
                        .append((int) (localPrice / dto.getPrice() * emoPrice)).toString();
            }
        }
        return "$" + dto.getPrice();
    }
}
