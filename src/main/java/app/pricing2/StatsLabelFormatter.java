/*
 * Formats a credit amount into short count labels ending in " comments", " likes", " subs" or "
 * views", each from one PriceCalculator conversion, plus a percent label. The static methods take
 * the formatter instance and use only its discounts and sharedPref fields.
 */
package app.pricing2;

import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;
import app.repository.BillingApi;
import app.repository.ErrorMapper;
import kotlin.jvm.internal.Intrinsics;

public final class StatsLabelFormatter {

    public final PriceCalculator discounts;
    public final SharedPrefs sharedPref;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;


    public StatsLabelFormatter(PriceCalculator discounts, SharedPrefs sharedPref, BillingApi billingRepo, ErrorMapper errorHandler) {

        this.discounts = discounts;
        this.sharedPref = sharedPref;
        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
    }

    public static final String commentsText(StatsLabelFormatter formatter, int credits) {
        return new StringBuilder().append("").append(formatter.discounts.calcCommentsFromCoins(credits)).append(" comments").toString();
    }

    public static final String likesText(StatsLabelFormatter formatter, int credits) {
        return new StringBuilder().append("").append(formatter.discounts.calcLikesFromCoins(credits)).append(" likes").toString();
    }

    /**
     * Uses the same preference switch as the other formatters, but the suffix is only '%'. With
     * "MORE", off 50 gives 50*100/50 = "100%", and off must stay below 100. Otherwise off is
     * printed as it is.
     */
    public static final String percentText(StatsLabelFormatter formatter, int credits, double ratio) {
        if (Intrinsics.areEqual(formatter.sharedPref.getString("SHOW_TAG_IN_PURCHASE"), "MORE")) {
            int off = formatter.discounts.calcMaxPriceForCoins(ratio, credits);
            return new StringBuilder().append("").append(off * 100 / (100 - off)).append('%')
                    .toString();
        } else {
            return new StringBuilder().append("").append(formatter.discounts.calcMaxPriceForCoins(ratio, credits)).append('%').toString();
        }
    }

    /**
     * The suffix is lowercase " subs", unlike the " Subs | " text in CombinedLabelFormatter.
     */
    public static final String subsText(StatsLabelFormatter formatter, int credits) {
        return new StringBuilder().append("").append(formatter.discounts.calcSubscribersFromCoins(credits)).append(" subs")
                .toString();
    }

    public static final String viewsText(StatsLabelFormatter formatter, int credits) {
        return new StringBuilder().append("").append(formatter.discounts.calcViewsFromCoins(credits)).append(" views").toString();
    }
}
