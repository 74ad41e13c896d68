/*
 * Checks the VIP plans dialog opened from the navigation drawer, with each plan row's prices and a
 * purchase that turns on the VIP flag, and the gift button's rotating coin offers. Plan rows are
 * found by their shown titles and climbed to their clickable container, and every check polls with
 * waitFor because the data reaches the screen in the background.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingTestHook;
import com.google.android.material.navigation.NavigationView;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import app.dialog.ExclusiveOfferDialog;
import app.prefs.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** VIP plans from the drawer and the gift button's special offers on the main screen. */
public class PremiumDialogFragmentTest extends AppTestBase {
    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // 200 coins is a new user's balance, so this waits until the signed-in user's data has
        // reached the screen.
        waitFor("the coins", () -> "200".equals(((TextView) main.findViewById(R.id.text_coins)).getText().toString()));
        return main;
    }

    /** The plan row (its clickable container) whose title is shown so. */
    private static View row(View root, String title) {
        // From the title's text view the loop below climbs to the nearest ancestor with a click
        // listener, the row a tap on the plan goes to.
        View view = findText(root, title);
        assertNotNull("no plan " + title, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPlansShowEachPlanWithItsOwnPriceAndABoughtPlanMakesTheUserVip() {
        MainActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.vip_account, 0);
        // Runs 300 ms of main-looper time so the dialog fragment is committed before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PremiumDialogFragment dialog = (PremiumDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Dialog Premium");
        // The yearly title is waited for as the sign that the plan list has been filled.
        waitFor("the plans", () -> dialog.getView() != null && findText(dialog.getView(), "Yearly VIP  + 73K Coins") != null);

        View weekly = row(dialog.getView(), "Weekly VIP  + 1K Coins");
        assertEquals("$1", text(weekly, R.id.txt_main_price));
        assertEquals("$6", text(weekly, R.id.txt_monthly_main_price));
        View monthly = row(dialog.getView(), "Monthly VIP  + 6K Coins");
        assertEquals("$4", text(monthly, R.id.txt_main_price));
        assertEquals("save 85%", text(monthly, R.id.txt_discount));
        View yearly = row(dialog.getView(), "Yearly VIP  + 73K Coins");
        assertEquals("$29", text(yearly, R.id.txt_main_price));
        assertEquals("$361", text(yearly, R.id.txt_monthly_main_price));

        // Prepared before the click so that it covers the purchase the monthly row starts; the VIP
        // state is then polled from SharedPrefs.
        BillingTestHook.completeNextPurchase();
        monthly.performClick();
        waitFor("the VIP state", () -> new SharedPrefs(app).isVip());
    }

    @Test
    public void theGiftButtonRotatesThroughTheCoinOffersWithTheirBonus() {
        MainActivity main = openMain();
        // Expected in order: the first tap shows the 60,000-coin offer, the second the 30,000-coin
        // one, each with its bonus percentage and price.
        String[][] offers = {{"60,000 Coins", "69%", "$12.99"}, {"30,000 Coins", "58%", "$6.99"}};
        for (String[] offer : offers) {
            pass(1100); // the gift button ignores a second tap within a second
            click(main, R.id.btn_gift);
            waitFor("the offer", () -> {
                ExclusiveOfferDialog shown = (ExclusiveOfferDialog) main.getSupportFragmentManager().findFragmentByTag("TAG_SPECIAL_OFFER");
                // binding stays null until the dialog's view exists, so it is checked before the
                // coin text is read.
                return shown != null && shown.binding != null && offer[0].equals(shown.binding.txtExclusiveOfferCoins.getText().toString());
            });
            ExclusiveOfferDialog shown = (ExclusiveOfferDialog) main.getSupportFragmentManager().findFragmentByTag("TAG_SPECIAL_OFFER");
            assertEquals(offer[1], shown.binding.txtExclusiveOfferDiscountPercentage.getText().toString());
            assertEquals("MORE", shown.binding.txtExclusiveOfferDiscountTag.getText().toString());
            assertEquals(offer[2], shown.binding.txtExclusiveOfferPrice.getText().toString());
            shown.dismiss();
            // Dismissed and idled so the next tap opens a fresh dialog under the same tag.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
