/*
 * Checks CampaignDataFactory's prices against costs stored in the app's preferences: the expected
 * figures fit each type's count times its per-unit cost plus the duration, VIP users get the
 * stored percentage off, and missing constants fall back to default prices.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;

import app.prefs.SharedPrefs;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.sub.domain.entities.CreateCampaignData;

import org.junit.Test;

/** The create screen's price: per type from the stored config constants, the VIP discount for VIP users only. */
public class CampaignDataFactoryTest extends AppTestBase {

    private CampaignDataFactory factory(boolean vip) {
        // Clearing first leaves only these keys, so the VIP flag and costs of an earlier test
        // can't leak in; the costs are stored as strings.
        prefs().edit().clear().putString("LIKE_COST", "150.0").putString("SUBSCRIPTION_COST", "240.0")
                .putString("COMMENT_COST", "240.0").putString("VIP_DISCOUNT_PERCENTAGE", "20.0")
                .putBoolean("_vip_state", vip).apply();
        return new CampaignDataFactory(new SharedPrefs(app));
    }

    @Test
    public void eachTypeIsPricedFromItsOwnCostAndKeepsOnlyItsOwnCount() {
        CampaignDataFactory factory = factory(false);
        assertEquals(new CreateCampaignData("view", 0, 0, 100, 0, 30, 3000, 0, 3000), factory.buildCampaignData("view", 100, 7, 7, 7, 30));
        // 10 likes for 60 seconds: 10 × (150 + 60) = 2100; the stray 99 and 7 counts passed in for
        // the other types are zeroed.
        assertEquals(new CreateCampaignData("like", 0, 10, 10, 0, 60, 2100, 0, 2100), factory.buildCampaignData("like", 99, 10, 7, 7, 60));
        assertEquals(new CreateCampaignData("subscribe", 10, 0, 10, 0, 60, 3000, 0, 3000), factory.buildCampaignData("subscribe", 99, 7, 10, 7, 60));
        // 20 comments for 90 seconds: 20 × (240 + 90) = 6600, from the comment cost.
        assertEquals(new CreateCampaignData("comment", 0, 0, 20, 20, 90, 6600, 0, 6600), factory.buildCampaignData("comment", 99, 7, 7, 20, 90));
        assertEquals(0, factory.buildCampaignData("other", 10, 10, 10, 10, 60).getNetTotal());
    }

    @Test
    public void vipUsersPayTheStoredDiscountOffTheTotal() {
        CreateCampaignData like = factory(true).buildCampaignData("like", 0, 10, 0, 0, 60);
        assertEquals(2100, like.getTotal());
        // 20% of 2100 is 420, leaving 1680.
        assertEquals(420, like.getDiscount());
        assertEquals(1680, like.getNetTotal());
    }

    @Test
    public void missingConstantsFallBackToTheDefaultPrices() {
        prefs().edit().clear().apply();
        CampaignDataFactory factory = new CampaignDataFactory(new SharedPrefs(app));
        // With no constants stored, 10 comments for 60 seconds cost 2100, as 10 × (150 + 60), and
        // 10 subscriptions 3000, as 10 × (240 + 60).
        assertEquals(2100, factory.buildCampaignData("comment", 0, 0, 0, 10, 60).getNetTotal());
        assertEquals(3000, factory.buildCampaignData("subscribe", 0, 0, 10, 0, 60).getNetTotal());
    }
}
