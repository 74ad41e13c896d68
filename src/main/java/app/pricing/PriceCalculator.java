/*
 * Converts between coin amounts, campaign quantities and store prices using rates read as strings
 * from shared preferences, each with a fallback default when the key is missing. The coin
 * conversions read the view unit price, duration and VIP discount factor again on every call, so
 * changed settings apply at once. The store helpers take price and currency from the one-time
 * offer of a ProductDetails or, for subscriptions, from the first phase of the first offer. They
 * also map the weekly, monthly and yearly pack ids to period lengths and labels.
 */
package app.pricing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import com.android.billingclient.api.ProductDetails;

import app.prefs.SharedPrefs;

import java.util.List;

public final class PriceCalculator {

    /**
     * Parses the JSON list of duration picker items.
     */
    public final Gson gson;
    public final SharedPrefs sharedPref;

    public PriceCalculator(Gson gson, SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.gson = gson;
        this.sharedPref = sharedPref;
    }

    /**
     * A missing key falls back to 1.0, and a stored value that is not a float throws
     * NumberFormatException.
     */
    public final float getViewUnitPrice() {
        String str = this.sharedPref.getString("VIEW_UNIT_PRICE");
        if (str == null) {
            str = "1.0";
        }
        return Float.parseFloat(str);
    }

    /** getViewUnitPrice under the names the label builders use. */
    public final float getViewCostPerSecond() {
        return getViewUnitPrice();
    }

    public final float getCoinRate() {
        return getViewUnitPrice();
    }

    public final float getViewRate() {
        return getViewUnitPrice();
    }

    /**
     * Returns the share of the price a VIP pays. Example: the default 15 percent gives (100 - 15)
     * / 100 = 0.85, while non-VIP users get 1.0.
     */
    public final double getVipDiscountFactor() {
        String str = this.sharedPref.getString("VIP_DISCOUNT_PERCENTAGE");
        double parseDouble = 100.0;
        double discount = (parseDouble - Double.parseDouble(str == null ? "15.0" : str)) / parseDouble;
        return this.sharedPref.isVip() ? discount : 1.0;
    }

    /**
     * Only the first item of the stored JSON string array is used, parsed as an integer day count.
     */
    public final int getDurationDays() {
        String string = this.sharedPref.getString("DURATION_NUMBER_PICKER_ITEMS");
        return Integer.parseInt(((String[]) this.gson.fromJson(string, String[].class))[0]);
    }

    /**
     * Example: 1,000 coins with unit price 1.0 and 10 days give floor(1000 / 10) = 100 views for a
     * non-VIP user; with the 0.85 factor the result is floor(1000 / 8.5) = 117.
     */
    public final int calcViewsFromCoins(int coins) {
        float duration = getDurationDays();
        float viewUnitPrice = getViewUnitPrice();
        double unitTotal = viewUnitPrice * duration;
        return (int) Math.floor(coins / (getVipDiscountFactor() * unitTotal));
    }

    /**
     * The cost per subscriber is the view cost over the duration plus the subscription cost, both
     * discounted. Example: unit price 1.0, 10 days and the default 240 give 1000 / 250 = 4
     * subscribers for 1,000 coins.
     */
    public final int calcSubscribersFromCoins(int coins) {
        float duration = getDurationDays();
        float viewUnitPrice = getViewUnitPrice() * duration;
        String str = this.sharedPref.getString("SUBSCRIPTION_COST");
        if (str == null) str = "240.0";
        double total = viewUnitPrice + Float.parseFloat(str);
        return (int) Math.floor(coins / (getVipDiscountFactor() * total));
    }

    /**
     * Same shape as the subscriber method, with the like cost defaulting to 150.
     */
    public final int calcLikesFromCoins(int coins) {
        float duration = getDurationDays();
        float viewUnitPrice = getViewUnitPrice() * duration;
        String str = this.sharedPref.getString("LIKE_COST");
        if (str == null) str = "150.0";
        double total = viewUnitPrice + Float.parseFloat(str);
        return (int) Math.floor(coins / (getVipDiscountFactor() * total));
    }

    /**
     * Same shape as the subscriber method, with the comment cost defaulting to 240.
     */
    public final int calcCommentsFromCoins(int coins) {
        float duration = getDurationDays();
        float viewUnitPrice = getViewUnitPrice() * duration;
        String str = this.sharedPref.getString("COMMENT_COST");
        if (str == null) str = "240.0";
        double total = viewUnitPrice + Float.parseFloat(str);
        return (int) Math.floor(coins / (getVipDiscountFactor() * total));
    }

    /**
     * Unlike calcSubscribersFromCoins, this takes the duration as an argument, scales the cost by
     * a separate unit price and applies no VIP discount, and the cast truncates. Example: 1,000
     * coins over 10 days with defaults give 1000 / (10 + 240) = 4.
     */
    public final int calcSubscribersForBudget(int coins, int durationDays) {
        String str = this.sharedPref.getString("SUBSCRIPTION_COST");
        if (str == null) str = "240.0";
        float cost = Float.parseFloat(str);
        String unit = this.sharedPref.getString("SUBS_UNIT_PRICE");
        if (unit == null) unit = "1.0";
        float total = cost * Float.parseFloat(unit);
        return (int) (coins / (getViewUnitPrice() * durationDays + total));
    }

    /**
     * Like variant of the budget formula: 1,000 coins over 10 days with defaults give 1000 / 160 =
     * 6.
     */
    public final int calcLikesForBudget(int coins, int durationDays) {
        String str = this.sharedPref.getString("LIKE_COST");
        if (str == null) str = "150.0";
        float cost = Float.parseFloat(str);
        String unit = this.sharedPref.getString("LIKE_UNIT_PRICE");
        if (unit == null) unit = "1.0";
        float total = cost * Float.parseFloat(unit);
        return (int) (coins / (getViewUnitPrice() * durationDays + total));
    }

    /**
     * Comment variant of the budget formula, with cost defaulting to 240 and unit price to 1.0.
     */
    public final int calcCommentsForBudget(int coins, int durationDays) {
        String str = this.sharedPref.getString("COMMENT_COST");
        if (str == null) str = "240.0";
        float cost = Float.parseFloat(str);
        String unit = this.sharedPref.getString("COMMENT_UNIT_PRICE");
        if (unit == null) unit = "1.0";
        float total = cost * Float.parseFloat(unit);
        return (int) (coins / (getViewUnitPrice() * durationDays + total));
    }

    public final int calcMaxPriceForCoins(double coins, int durationDays) {
        double maxBudget = (0.000366666 / getVipDiscountFactor()) * durationDays;
        // Returns the percentage by which coins falls short of the day-scaled budget, rounded up;
        // coins above the budget give a negative result.
        return (int) Math.ceil(((maxBudget - coins) * 100.0) / maxBudget);
    }

    /**
     * Reads the price in micros, scales it by the base coin price and the pack's period in days,
     * then divides by coins. Example: 1,990,000 micros for the weekly pack, base 0.99 and coins 2
     * give 1.99 × 0.99 × 7 / 2 = 6.9, returned as 6.
     */
    public final int calcCoinsForPrice(double coins, ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        long price = 0;
        String productType = productDetails.getProductType();
        if (!Intrinsics.areEqual(productType, "subs")) {
            ProductDetails.OneTimePurchaseOfferDetails offerInfo = productDetails.getOneTimePurchaseOfferDetails();
            if (offerInfo != null) price = offerInfo.getPriceAmountMicros();
        } else {
            List<ProductDetails.SubscriptionOfferDetails> details = productDetails.getSubscriptionOfferDetails();
            if (details != null) {
                // Only the first offer and its first pricing phase count toward the price.
                ProductDetails.SubscriptionOfferDetails detail = details.get(0);
                if (detail != null) {
                    ProductDetails.PricingPhases pricing = detail.getPricingPhases();
                    if (pricing != null) {
                        List<ProductDetails.PricingPhase> phases = pricing.getPricingPhaseList();
                        if (phases != null) {
                            ProductDetails.PricingPhase phase = phases.get(0);
                            if (phase != null) price = phase.getPriceAmountMicros();
                        }
                    }
                }
            }
        }

        String str = this.sharedPref.getString("SUBS_BASE_PRICE");
        if (str == null) str = "0.99";
        float baseCoinPrice = Float.parseFloat(str);

        String productId = productDetails.getProductId();
        double periodDays = 1000.0;
        int hash = productId.hashCode();
        // Each hash match is confirmed by equals, so an id that only shares a hash keeps the
        // 1000-day fallback.
        if (hash != 1526360197) {
            if (hash != 831361885) {
                if (hash == 182078492 && productId.equals("com.ixmedor.get_sub.yearly_pack")) {
                    periodDays = 365.0;
                }
            } else if (productId.equals("com.ixmedor.get_sub.monthly_pack")) {
                periodDays = 30.0;
            }
        } else if (productId.equals("com.ixmedor.get_sub.weekly_pack")) {
            periodDays = 7.0;
        }

        double priceUsd = price / 1000000.0;
        double coinsPerDay = (priceUsd * baseCoinPrice * periodDays) / coins;
        return (int) coinsPerDay;
    }

    /**
     * Falls back to USD when any link in the offer chain, or the code itself, is null.
     */
    public static final String getCurrencyCode(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        String currency = "USD";
        String productType = productDetails.getProductType();
        if (!Intrinsics.areEqual(productType, "subs")) {
            ProductDetails.OneTimePurchaseOfferDetails offerInfo = productDetails.getOneTimePurchaseOfferDetails();
            String code = offerInfo != null ? offerInfo.getPriceCurrencyCode() : null;
            if (code != null) {
                return code;
            }
        } else {
            List<ProductDetails.SubscriptionOfferDetails> details = productDetails.getSubscriptionOfferDetails();
            if (details != null) {
                ProductDetails.SubscriptionOfferDetails detail = details.get(0);
                if (detail != null) {
                    ProductDetails.PricingPhases pricing = detail.getPricingPhases();
                    if (pricing != null) {
                        List<ProductDetails.PricingPhase> phases = pricing.getPricingPhaseList();
                        if (phases != null) {
                            ProductDetails.PricingPhase phase = phases.get(0);
                            if (phase != null) {
                                String code = phase.getPriceCurrencyCode();
                                if (code != null) {
                                    return code;
                                }
                            }
                        }
                    }
                }
            }
        }
        return currency;
    }

    /**
     * The daily bonus defaults to 2000, is multiplied by the pack's days and is shown in thousands
     * using integer division. Example: the monthly pack with the default gives 2000 × 30 / 1000 =
     * 60, returning " + 60K Coins", while an unknown id returns an empty label.
     */
    public final String getBonusCoinsLabel(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        int rateCoins = 2000;
        String str = this.sharedPref.getString("VIP_DAILY_BONUS_COINS");
        if (str != null) {
            rateCoins = Integer.parseInt(str);
        }
        int days;
        String productId = productDetails.getProductId();
        int hash = productId.hashCode();
        if (hash != 1526360197) {
            if (hash != 831361885) {
                if (hash == 182078492 && productId.equals("com.ixmedor.get_sub.yearly_pack")) {
                    days = 365;
                } else {
                    return "";
                }
            } else if (productId.equals("com.ixmedor.get_sub.monthly_pack")) {
                days = 30;
            } else {
                return "";
            }
        } else if (productId.equals("com.ixmedor.get_sub.weekly_pack")) {
            days = 7;
        } else {
            return "";
        }
        int total = (rateCoins * days) / 1000;
        return " + " + total + "K Coins";
    }

    /**
     * Rounds up, so any fractional coin counts as a whole one. Example: 1.0 gives 2728.
     */
    public static final int toCoinsFromUsd(double usd) {
        double coinsRate = 2727.272727272727;
        return (int) Math.ceil(usd * coinsRate);
    }

    /**
     * Returns whole currency units only, since micros go through long division. Example: 1,990,000
     * micros returns 1.
     */
    public static final int getPriceValue(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        long price = 0;
        String productType = productDetails.getProductType();
        if (!Intrinsics.areEqual(productType, "subs")) {
            ProductDetails.OneTimePurchaseOfferDetails offerInfo = productDetails.getOneTimePurchaseOfferDetails();
            if (offerInfo != null) price = offerInfo.getPriceAmountMicros();
        } else {
            List<ProductDetails.SubscriptionOfferDetails> details = productDetails.getSubscriptionOfferDetails();
            if (details != null) {
                ProductDetails.SubscriptionOfferDetails detail = details.get(0);
                if (detail != null) {
                    ProductDetails.PricingPhases pricing = detail.getPricingPhases();
                    if (pricing != null) {
                        List<ProductDetails.PricingPhase> phases = pricing.getPricingPhaseList();
                        if (phases != null) {
                            ProductDetails.PricingPhase phase = phases.get(0);
                            if (phase != null) price = phase.getPriceAmountMicros();
                        }
                    }
                }
            }
        }
        return (int) (price / 1000000);
    }

    /**
     * Percent saved against the monthly price, snapped to a multiple of 5: upward for the default
     * subscription id and downward for all others. Example: monthly 12 and actual 5 give 700 / 12
     * = 58 with remainder 3, so 60 for the default id and 55 otherwise.
     */
    public static final int computeDiscountPercent(int monthlyPrice, int actualPrice, String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        int discount = ((monthlyPrice - actualPrice) * 100) / monthlyPrice;
        int remainder = discount % 5;
        if (remainder != 0) {
            if (Intrinsics.areEqual(productId, "com.ixmedor.get_sub.subscribe01")) {
                return discount + (5 - remainder);
            }
            return discount - remainder;
        }
        return discount;
    }

    /**
     * Only the weekly, monthly and yearly pack ids get their own suffix; every other id, including
     * the default subscription, is labelled lifetime.
     */
    public static final String getPeriodLabel(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        String productId = productDetails.getProductId();
        int hash = productId.hashCode();
        if (hash != 1526360197) {
            if (hash != 831361885) {
                if (hash == 182078492 && productId.equals("com.ixmedor.get_sub.yearly_pack")) {
                    return " / Yearly";
                }
            } else if (productId.equals("com.ixmedor.get_sub.monthly_pack")) {
                return " / Monthly";
            }
        } else if (productId.equals("com.ixmedor.get_sub.weekly_pack")) {
            return " / Weekly";
        }
        return " / Lifetime";
    }
}
