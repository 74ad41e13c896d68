/*
 * Prices a new campaign from its type, its requested counts and a per-item duration. The rates and
 * costs are read as strings from SharedPrefs, and each falls back to a fixed default when its key
 * is missing. The campaign type selects which counts are kept and how the total is formed. The VIP
 * flag in SharedPrefs then decides whether a percentage discount is taken off. The instance form
 * forwards to the static buildCampaignData, which returns everything as a CreateCampaignData.
 */
package app.campaign;

import com.ixmedor.sub.domain.entities.CreateCampaignData;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.SharedPrefs;

public final class CampaignDataFactory {

    public final SharedPrefs sharedPref;

    public CampaignDataFactory(SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.sharedPref = sharedPref;
    }

    /**
     * All eight values are read again on every call, so a price change in SharedPrefs applies to
     * the next campaign built. A stored value that is not a number makes Float.parseFloat or
     * Double.parseDouble throw NumberFormatException.
     */
    public static final CreateCampaignData buildCampaignData(CampaignDataFactory campaignDataFactory, String campaignType, int viewCount, int likeCount, int subscribeCount, int commentCount, int duration) {

        String subsUnitPriceValue = campaignDataFactory.sharedPref.getString("SUBS_UNIT_PRICE");
        float subsUnitPrice = Float.parseFloat(subsUnitPriceValue == null ? "1.0" : subsUnitPriceValue);
        String viewUnitPriceValue = campaignDataFactory.sharedPref.getString("VIEW_UNIT_PRICE");
        float viewUnitPrice = Float.parseFloat(viewUnitPriceValue == null ? "1.0" : viewUnitPriceValue);
        String likeUnitPriceValue = campaignDataFactory.sharedPref.getString("LIKE_UNIT_PRICE");
        float likeUnitPrice = Float.parseFloat(likeUnitPriceValue == null ? "1.0" : likeUnitPriceValue);
        String commentUnitPriceValue = campaignDataFactory.sharedPref.getString("COMMENT_UNIT_PRICE");
        float commentUnitPrice = Float.parseFloat(commentUnitPriceValue == null ? "1.0" : commentUnitPriceValue);
        String likeCostValue = campaignDataFactory.sharedPref.getString("LIKE_COST");
        float likeCost = Float.parseFloat(likeCostValue == null ? "150.0" : likeCostValue);
        String commentCostValue = campaignDataFactory.sharedPref.getString("COMMENT_COST");
        float commentCost = Float.parseFloat(commentCostValue == null ? "150.0" : commentCostValue);
        String subscriptionCostValue = campaignDataFactory.sharedPref.getString("SUBSCRIPTION_COST");
        float subscriptionCost = Float.parseFloat(subscriptionCostValue == null ? "240.0" : subscriptionCostValue);
        String vipDiscountValue = campaignDataFactory.sharedPref.getString("VIP_DISCOUNT_PERCENTAGE");
        double vipDiscountPercentage = Double.parseDouble(vipDiscountValue == null ? "15.0" : vipDiscountValue);
        int discount;
        int totalCost;
        // For view campaigns the cost is duration times views times the unit price. Example:
        // duration 30, viewCount 10 and viewUnitPrice 1.0 give totalCost 300. At the default 15%
        // rate the discount is (int)(300 * 15.0 / 100) = 45. The int casts truncate toward zero,
        // and the other counts are zeroed.
        if (Intrinsics.areEqual(campaignType, "view")) {
            totalCost = (int) (duration * viewCount * viewUnitPrice);
            discount = (int) (totalCost * vipDiscountPercentage / 100);
            likeCount = 0;
            subscribeCount = 0;
            commentCount = 0;
        } else if (Intrinsics.areEqual(campaignType, "like")) {
            // Each like is priced as a view of the given duration plus likeCost times
            // likeUnitPrice. With the defaults, duration 30 and likeCount 2, that is (30 * 1.0 +
            // 150 * 1.0) * 2 = 360. viewCount is then set to likeCount, so the campaign asks for
            // as many views as likes.
            totalCost = (int) ((duration * viewUnitPrice + likeCost * likeUnitPrice) * likeCount);
            discount = (int) (totalCost * vipDiscountPercentage / 100);
            viewCount = likeCount;
            subscribeCount = 0;
            commentCount = 0;
        } else if (Intrinsics.areEqual(campaignType, "subscribe")) {
            // Same form as likes, using subscriptionCost. With the defaults and duration 30, one
            // subscriber costs 30 + 240 = 270. The 15% discount is 40.5, truncated to 40.
            totalCost = (int) ((duration * viewUnitPrice + subscriptionCost * subsUnitPrice) * subscribeCount);
            discount = (int) (totalCost * vipDiscountPercentage / 100);
            viewCount = subscribeCount;
            likeCount = 0;
            commentCount = 0;
        } else if (Intrinsics.areEqual(campaignType, "comment")) {
            // Same form again, using commentCost. viewCount is set to commentCount, and the like
            // and subscribe counts are zeroed.
            totalCost = (int) ((duration * viewUnitPrice + commentCost * commentUnitPrice) * commentCount);
            discount = (int) (totalCost * vipDiscountPercentage / 100);
            viewCount = commentCount;
            subscribeCount = 0;
            likeCount = 0;
        } else {
            // Any other type, including a null campaignType (Intrinsics.areEqual accepts null),
            // costs 0 and leaves every count as passed in.
            discount = 0;
            totalCost = 0;
        }

        // Only VIP users get the discount taken off the total cost.
        int discountedCost = totalCost - discount;
        // Continuing the view example: a non-VIP user gets appliedDiscount 0 and finalCost 300,
        // and a VIP user gets 45 and 255.
        int appliedDiscount = campaignDataFactory.sharedPref.isVip() ? discount : 0;
        int finalCost = !campaignDataFactory.sharedPref.isVip() ? totalCost : discountedCost;
        // totalCost is passed unchanged before any discount. The constructor takes the counts in
        // the order subscribe, like, view, comment, which differs from this method's parameter
        // order.
        return new CreateCampaignData(campaignType, subscribeCount, likeCount, viewCount, commentCount, duration, totalCost, appliedDiscount, finalCost);
    }

    /** buildCampaignData on the factory itself, as the picker flows call it. */
    public final CreateCampaignData buildCampaignData(String campaignType, int viewCount, int likeCount, int subscribeCount, int commentCount, int duration) {
        return buildCampaignData(this, campaignType, viewCount, likeCount, subscribeCount, commentCount, duration);
    }
}
