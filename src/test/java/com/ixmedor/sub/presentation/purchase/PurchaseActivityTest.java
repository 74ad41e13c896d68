/*
 * Tests coin purchases through a billing test hook and the test server. openPurchase signs in,
 * opens main, selects the drawer's buy item, starts the purchase screen from the resulting intent,
 * and waits until the largest pack's text shows. tapPack climbs from a pack's text to its purchase
 * row and clicks it. Each test then compares the shown balance, the server's balance for the
 * signed-in email, and the view model's result: null when unpaid, Resource.Error when the backend
 * refuses.
 */
package com.ixmedor.sub.presentation.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestHook;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import app.banner.Resource;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Buying coin packs on the purchase screen the drawer opens: prices, the unpaid flow, a paid one, a refused one. */
public class PurchaseActivityTest extends AppTestBase {
    /**
     * Read after signIn because the sign-in leaves the address it used in the system property; the
     * server's balance is queried by that address.
     */
    private String email;

    /** Signs a new user in, opens the main screen and, from its drawer, the purchase screen with the coin packs. */
    private PurchaseActivity openPurchase() {
        Intent next = signIn();
        email = System.getProperty("signin.email");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor("the coins", () -> "200".equals(coins(main)));
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.buy_coin, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        // The "12,000 Coins" row is the readiness signal that the pack list has been filled with
        // store data.
        waitFor("the coin packs", () -> findText(activity.getWindow().getDecorView(), "12,000 Coins") != null);
        return activity;
    }

    private static String coins(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_coins)).getText().toString();
    }

    /** Taps the coin pack row that shows the text. */
    private void tapPack(PurchaseActivity activity, String text) {
        // The loop below walks parent links up to the view with the purchase button id; if it
        // reaches the root, row becomes null and the assert fails with the pack's name.
        View row = findText(activity.getWindow().getDecorView(), text);
        while (row != null && row.getId() != R.id.btn_purchase) row = (View) row.getParent();
        assertNotNull("no pack " + text, row);
        row.performClick();
        // Gives the billing flow and its follow-up a second to run before the caller checks
        // balances.
        pass(1000);
    }

    @Test
    public void coinPacksShowWithTheirStorePricesAndAnUnpaidFlowChangesNothing() {
        PurchaseActivity activity = openPurchase();
        View root = activity.getWindow().getDecorView();
        // Each pack's coin count, price and bonus percentage must appear somewhere in the screen's
        // view tree.
        for (String shown : new String[] {"1,000 Coins", "$0.33", "11% MORE", "5,000 Coins", "$1.49", "23% MORE", "$2.99", "49% MORE"}) {
            assertNotNull(shown, findText(root, shown));
        }
        tapPack(activity, "1,000 Coins");
        // Without completeNextPurchase the flow ends unpaid, so both the screen and the server
        // stay at 200 and the view model posts no result.
        assertEquals("200", coins(activity));
        assertEquals(200, server.coins(email));
        assertEquals(null, activity.getViewModel().result.getValue());
    }

    @Test
    public void aPaidPurchaseIsValidatedByTheBackendAndCreditsTheCoins() {
        PurchaseActivity activity = openPurchase();
        // Arms the hook so the next flow completes as paid; the 5,000-coin pack then takes 200 to
        // 5200 once the backend validates it.
        BillingTestHook.completeNextPurchase();
        tapPack(activity, "5,000 Coins");
        waitFor("the new balance", () -> "5200".equals(coins(activity)));
        assertEquals(5200, server.coins(email));
    }

    @Test
    public void aPurchaseTheBackendRefusesLeavesTheBalance() throws Exception {
        PurchaseActivity activity = openPurchase();
        // A Purchase is built through its four-string constructor by reflection, with the package
        // name, a product id, the in-app type and a token the store never issued. It is handed
        // straight to onPurchaseCompleted, bypassing the billing flow, so only the backend's
        // validation decides the outcome.
        Constructor<Purchase> forged = Purchase.class.getDeclaredConstructor(String.class, String.class, String.class, String.class);
        forged.setAccessible(true);
        activity.onPurchaseCompleted(forged.newInstance(app.getPackageName(), "com.ixmedor.get_sub.coins_12000",
                BillingClient.ProductType.INAPP, "a-token-the-store-never-issued"));
        // Waits for any result, then requires it to be Resource.Error with both balances
        // unchanged.
        waitFor("the refusal", () -> activity.getViewModel().result.getValue() != null);
        assertTrue(activity.getViewModel().result.getValue() instanceof Resource.Error);
        assertEquals("200", coins(activity));
        assertEquals(200, server.coins(email));
    }
}
