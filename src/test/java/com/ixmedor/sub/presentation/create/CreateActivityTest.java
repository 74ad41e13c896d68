/*
 * Opens CreateActivity directly with the JSON extra the link screen would pass, after signIn and
 * after giving that user a coin balance on the test server. One test checks that creating a like
 * campaign charges exactly the displayed price and moves on to MainActivity. The other checks that
 * too small a balance brings up the out-of-coins dialog instead. openCreate waits until the
 * toolbar shows the seeded balance and the player is ready, so later clicks act on a loaded
 * screen.
 */
package com.ixmedor.sub.presentation.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** A campaign paid with coins, from the create screen the link screen opens. */
public class CreateActivityTest extends AppTestBase {
    /**
     * Video and channel ids and titles are set, while the thumbnail URLs and the channel
     * description are empty.
     */
    private static final String PLANTING_TULIPS = "{\"videoId\":\"Vid00000001\",\"videoTitle\":\"Planting tulips\","
            + "\"videoThumbnailUrl\":\"\",\"channelId\":\"UCstandin000000000000001\",\"channelTitle\":\"Garden Channel\","
            + "\"channelThumbnailUrl\":\"\",\"channelDescription\":\"\"}";

    /** Signs a user in with the given coins and opens the create screen as the link screen does, player ready. */
    private CreateActivity openCreate(long coins) {
        signIn();
        // addUser runs after signIn so it sets the balance of the very account that is signed in.
        server.addUser(System.getProperty("signin.email"), coins);
        Intent intent = new Intent(app, CreateActivity.class).putExtra("_CREATE_ACTIVITY_DATA_", PLANTING_TULIPS);
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        // Waiting for the exact seeded number confirms the screen shows the balance fetched for
        // this user.
        waitFor("the user's coins", () -> String.valueOf(coins).equals(text(create, R.id.text_coins)));
        playerReady(create);
        return create;
    }

    private static String text(CreateActivity create, int id) {
        return ((TextView) create.findViewById(id)).getText().toString();
    }

    @Test
    public void likeCampaignTakesTheShownPriceAndOpensTheCampaignsTab() {
        CreateActivity create = openCreate(5000);
        click(create, R.id.like_radio_btn);
        // The price is read from the screen and later used as the expected charge, so the charge
        // check follows whatever the screen computes.
        String price = text(create, R.id.text_net_total_value);
        assertEquals("2100", price); // 10 likes x (60 s x 1.0 + 150 x 1.0), as the config sets
        click(create, R.id.btn_create);
        // Create first asks for confirmation in an AlertDialog; only its positive button spends
        // the coins.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = waitForStarted(create);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With 5000 coins and a shown price of 2100, the server must hold 2900 afterwards.
        assertEquals(5000 - Long.parseLong(price), server.coins(System.getProperty("signin.email")));
    }

    @Test
    public void tooFewCoinsOpensTheOutOfCoinsDialogWithItsCoinPacks() {
        // 200 coins are too few for the campaign selected by default, so create must not charge.
        CreateActivity create = openCreate(200);
        click(create, R.id.btn_create);
        DialogFragment outOfCoins = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("TAG_SPECIAL_OFFER");
        // The dialog is found by its tag, but its packs load later, so the wait needs a laid-out
        // list whose adapter has at least one item.
        waitFor("the out-of-coins dialog's packs", () -> {
            Dialog dialog = outOfCoins.getDialog();
            RecyclerView packs = dialog == null ? null : dialog.findViewById(R.id.flex_box);
            return packs != null && packs.getAdapter() != null && packs.getAdapter().getItemCount() > 0;
        });
        assertEquals(200, server.coins(System.getProperty("signin.email")));
        // No charge and no navigation: the balance stays 200 and no activity is started.
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
