/*
 * Builds short text labels from a credit amount. One label is a percentage tag whose form depends
 * on the SHOW_TAG_IN_PURCHASE preference. The other is a combined subscriber-and-view count line.
 * The static methods take an instance as a parameter and read only its discounts calculator and
 * preference store. The constructor accepts a Gson it never keeps.
 */
package app.pricing2;

import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;
import app.repository.BillingApi;
import app.repository.ErrorMapper;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedLabelFormatter {
    public final PriceCalculator discounts;
    public final SharedPrefs sharedPref;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;

    public CombinedLabelFormatter(Gson gson, SharedPrefs sharedPref, PriceCalculator discounts, BillingApi billingRepo, ErrorMapper errorHandler) {

        this.discounts = discounts;
        this.sharedPref = sharedPref;
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }
    /**
     * With the preference equal to "MORE", the value off from calcMaxPriceForCoins becomes a gain
     * over the reduced amount: off 20 gives 20*100/80 = "25% MORE", truncated by integer division,
     * and off must stay below 100. Any other value, null included, prints off itself as "N% OFF".
     */
    public static final String percentTagText(CombinedLabelFormatter formatter, int credits, double ratio) {
        if (Intrinsics.areEqual(formatter.sharedPref.getString("SHOW_TAG_IN_PURCHASE"), "MORE")) {
            int off = formatter.discounts.calcMaxPriceForCoins(ratio, credits);
            return new StringBuilder().append("").append( off * 100 / (100 - off)).append("% MORE")
                    .toString();
        } else {
            return new StringBuilder().append("").append(formatter.discounts.calcMaxPriceForCoins(ratio, credits)).append("% OFF")
                    .toString();
        }

    }
    /**
     * Both counts are derived from the same credit amount and joined with " | ".
     */
    public static final String subsAndViewsText(CombinedLabelFormatter formatter, int credits) {
        return new StringBuilder().append("").append(formatter.discounts.calcSubscribersFromCoins(credits)).append(" Subs | ").append(formatter.discounts.calcViewsFromCoins(credits)).append(" Views")
                .toString();
    }
}
