/*
 * Runs a like campaign end to end against the backend API. The test signs in, buys the 30-like
 * boost straight through the billing endpoint, follows the like card from LinkActivity into
 * WalletActivity, and submits a video campaign. call() sends the token the app stored at sign-in,
 * so its requests act as the same user the screens show. The result is read back from the backend:
 * the likes wallet must drop by exactly the picked amount, and the coin balance must still read
 * 200.
 */
package com.ixmedor.sub.presentation.wallet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.link.LinkActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A campaign paid from a wallet balance of one kind. */
public class WalletActivityTest extends AppTestBase {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final String API = "http://127.0.0.1:8787/api/";

    /** The signed-in user's call to the backend's own API with the token the app stored. */
    private JsonObject call(Request.Builder request) throws IOException {
        // The header value is the stored token type (Token when none is stored), a space, then the
        // stored token.
        String token = prefs().getString("_custom_token_type", "Token") + " " + prefs().getString("_custom_token", "");
        // The whole body is read and parsed; a body that is not a JSON object makes
        // getAsJsonObject throw, which fails the test.
        return JsonParser.parseString(HTTP.newCall(request.header("Authorization", token).build()).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void likeCampaignIsPaidFromTheLikesWalletNotFromCoins() throws IOException {
        signIn();
        // The purchase is posted straight to the backend, so the likes wallet is credited without
        // any billing screen. System.nanoTime keeps each run's token distinct, in the same
        // stub-purchase-token:product:suffix shape that BillingClient.launchBillingFlow makes.
        call(new Request.Builder().url(API + "billing/v3/purchase/").post(RequestBody.create(MediaType.parse("application/json"),
                "{\"package_name\":\"com.ixmedor.get_sub\",\"product_id\":\"com.ixmedor.get_sub.like_boost_30\","
                        + "\"purchase_token\":\"stub-purchase-token:com.ixmedor.get_sub.like_boost_30:" + System.nanoTime() + "\"}")));
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class).setup().get();
        // The like card is clicked only once the link screen shows 30, the size of the boost just
        // bought.
        waitFor("the likes wallet", () -> "30".equals(((TextView) link.findViewById(R.id.text_like_count)).getText().toString()));
        click(link, R.id.card_like);
        Intent open = waitForStarted(link);
        // The wallet kind travels as this extra, and "like" selects the likes wallet.
        assertEquals("like", open.getStringExtra("_WALLET_ACTIVITY_DATA_"));

        // The started intent is handed to WalletActivity, so that screen gets the same extra.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        ((EditText) wallet.findViewById(R.id.edit_input_text)).setText("https://youtu.be/Vid00000005");
        click(wallet, R.id.btn_add);
        waitFor("the video", () -> wallet.findViewById(R.id.youtube_player_view).isShown());
        playerReady(wallet);
        // The picker's text is the amount the campaign will take, and the expected balance below
        // is derived from it rather than fixed.
        int likes = Integer.parseInt(((TextView) wallet.findViewById(R.id.btn_picker)).getText().toString());
        click(wallet, R.id.btn_create);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // IOException is rethrown as AssertionError because the lambda cannot throw checked
        // exceptions. With 10 picked, the wallet must reach 30 - 10 = 20.
        waitFor("the campaign paid from the wallet", () -> {
            try {
                return call(new Request.Builder().url(API + "accounts/v1/users/data/")).getAsJsonObject("billing_profile").get("likes").getAsInt() == 30 - likes;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // The coin balance must be unchanged at 200, which shows the campaign took no coins.
        assertEquals(200, server.coins(System.getProperty("signin.email")));
    }
}
