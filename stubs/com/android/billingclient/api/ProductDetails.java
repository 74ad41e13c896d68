// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails.
// There is no Play Store here: the details are made from the product id that was asked for. The
// title is the id's last part in words ("com.x.weekly_pack" -> "Weekly Pack"); the price, in USD,
// is the one the Play console would hold for the id: its "price" in the backend replacement's
// product list (the file of system property server.config, else stubs/server/config.json), else
// 0.99 to 9.99, fixed for each id. A "subs" product has one offer with one pricing phase.
package com.android.billingclient.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        StringBuilder words = new StringBuilder();
        // The title comes from the id, not from a store listing: like_boost_30 gives Like Boost
        // 30, and empty pieces from doubled underscores are skipped.
        for (String word : productId.substring(productId.lastIndexOf('.') + 1).split("_")) {
            if (word.isEmpty()) continue;
            if (words.length() > 0) words.append(' ');
            words.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        this.title = words.toString();
        Double consolePrice = consolePrices().get(productId);
        long priceAmountMicros = consolePrice != null ? Math.round(consolePrice * 1_000_000L)
                : (Math.floorMod(productId.hashCode(), 10) + 1) * 1_000_000L - 10_000L;
        String formattedPrice = String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            this.oneTimePurchaseOfferDetails = null;
            this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(
                    "offer-token:" + productId, new PricingPhase(priceAmountMicros, formattedPrice)));
        } else {
            this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(priceAmountMicros, formattedPrice);
            this.subscriptionOfferDetails = null;
        }
    }

    private static Map<String, Double> consolePrices;

    /** The prices of the backend replacement's products by product id (none when its file can't be read). */
    private static synchronized Map<String, Double> consolePrices() {
        // The file is read once per process. One malformed entry empties the whole map, so every
        // id then falls back to the hash price.
        if (consolePrices == null) {
            consolePrices = new HashMap<>();
            try {
                String settings = new String(Files.readAllBytes(Paths.get(System.getProperty("server.config", "stubs/server/config.json"))), StandardCharsets.UTF_8);
                for (JsonElement product : JsonParser.parseString(settings).getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject fields = product.getAsJsonObject();
                    consolePrices.put(fields.get("product_id").getAsString(), fields.get("price").getAsDouble());
                }
            } catch (Exception e) {
                consolePrices.clear();
            }
        }
        return consolePrices;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    /**
     * Unlike Play Billing, an offer here has no base plan id, offer tags or billing period, and
     * the currency is always USD.
     */
    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String formattedPrice;

        PricingPhase(long priceAmountMicros, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
