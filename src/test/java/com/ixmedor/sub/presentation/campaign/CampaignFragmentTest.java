package com.ixmedor.sub.presentation.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonParser;

/** The campaigns tab lists the user's campaigns and its options menu manages them. */
public class CampaignFragmentTest extends AppTestBase {
    /**
     * One client is shared by all helpers; each response is closed or fully read after its call so
     * that its connection is released.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final String API = "http://127.0.0.1:8787/api/";

    /** Another, new user acts on the campaign through the backend's own API, with a screenshot. */
    public static void actAsAnotherUser(int campaign, String type) throws IOException {
        // A fresh user makes the action count as another user's, not the owner's.
        String token = newUsersToken("actor");
        // The form carries the campaign id, the action type and a PNG file part named screenshot.
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("campaign", String.valueOf(campaign)).addFormDataPart("type", type)
                .addFormDataPart("screenshot", "shot.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3}))
                .build();
        // The call is synchronous and its status is not checked, so a rejected action shows up
        // only when a later wait fails.
        HTTP.newCall(new Request.Builder().url(API + "campaign/v3/campaigns/action/").header("Authorization", "Token " + token)
                .post(form).build()).execute().close();
    }

    /** Opens the campaigns tab of a new user who owns the campaigns made by setUp (given the user's e-mail). */
    private MainActivity openCampaignsTab(java.util.function.Consumer<String> setUp) {
        Intent intent = signIn();
        // setUp gets the e-mail signIn used, read from the signin.email property, so everything it
        // seeds belongs to the signed-in user.
        setUp.accept(System.getProperty("signin.email"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor("the bottom navigation", () -> main.findViewById(R.id.campaign_fragment) != null);
        // The navigation item can be clicked only after the wait has seen it exist.
        click(main, R.id.campaign_fragment);
        waitFor("the campaigns tab", () -> main.findViewById(R.id.swipe_refresh) != null);
        return main;
    }

    /** The row of the campaigns list that shows this title, once it shows. */
    private View row(MainActivity main, String title) {
        // The one-element array lets the lambda hand the matched row out, since a captured local
        // must be effectively final.
        View[] found = new View[1];
        waitFor("the campaign " + title, () -> {
            RecyclerView list = main.findViewById(R.id.recycler_view);
            // The list may not be inflated yet, hence the null check; only the rows currently laid
            // out as children are scanned.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (title.equals(((TextView) row.findViewById(R.id.text_campaign_title)).getText().toString())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void menu(MainActivity main, String title, String item) {
        // campaign_option_id opens the row's popup menu, and clickPopupItem picks the entry with
        // the given label.
        row(main, title).findViewById(R.id.campaign_option_id).performClick();
        clickPopupItem(item);
    }

    /**
     * The positive button of the latest AlertDialog is pressed; it is called right after a menu
     * item that asks for confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void campaignsTabListsTheUsersCampaignsWithTheirProgress() {
        // The fourth argument becomes the progress target: 50 here shows as 0/50 before anyone
        // acts.
        MainActivity main = openCampaignsTab(email -> server.addCampaign(email, "view", "Vid00000001", 50, 60, 48));
        View row = row(main, "Planting tulips");
        assertEquals("0/50", text(row, R.id.text_progress));
        assertEquals("Active", text(row, R.id.text_campaign_type));
    }

    @Test
    public void withoutCampaignsANewUserSeesTheGuideSampleCampaign() {
        // With nothing seeded, a sample guide campaign with 0/10 is listed, and the guide flag in
        // prefs turns false.
        MainActivity main = openCampaignsTab(email -> { });
        assertEquals("0/10", text(row(main, "Introducing Sub4Sub"), R.id.text_progress));
        assertEquals(false, prefs().getBoolean("_user_guide_view_", true));
    }

    @Test
    public void withoutCampaignsAfterTheGuideTheTabShowsItsEmptyState() {
        // Setting the guide flag to false before the activity opens skips the sample, so the empty
        // state must show.
        MainActivity main = openCampaignsTab(email -> prefs().edit().putBoolean("_user_guide_view_", false).apply());
        waitFor("the empty state", () -> main.findViewById(R.id.empty_state) != null && main.findViewById(R.id.empty_state).isShown()
                && main.getString(R.string.title_no_campaign).equals(text(main.findViewById(R.id.empty_state), R.id.text_title)));
        assertEquals(main.getString(R.string.msg_no_campaign), text(main.findViewById(R.id.empty_state), R.id.text_desc));
    }

    @Test
    public void optionsMenuPausesResumesRefundsRecreatesAndRemoves() throws IOException {
        MainActivity main = openCampaignsTab(owner -> {
            server.addCampaign(owner, "view", "Vid00000001", 4, 60, 48);
            try {
                // The like campaign, titled "Pruning roses" in the list, gets one action from
                // another user before the tab opens.
                actAsAnotherUser(server.addCampaign(owner, "like", "Vid00000002", 1, 60, 150), "like");
            } catch (IOException e) {
                // Consumer can't throw checked exceptions, so the IOException is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        String email = System.getProperty("signin.email");

        menu(main, "Planting tulips", "Pause");
        waitFor("paused", () -> "Paused".equals(text(row(main, "Planting tulips"), R.id.text_campaign_type)));
        menu(main, "Planting tulips", "Resume");
        waitFor("active again", () -> "Active".equals(text(row(main, "Planting tulips"), R.id.text_campaign_type)));
        // The balance is read before the refund, which must add exactly 4 x 48: with 1000 coins
        // before, both the server and the toolbar must reach 1192.
        long before = server.coins(email);
        menu(main, "Planting tulips", "Pause");
        waitFor("paused", () -> "Paused".equals(text(row(main, "Planting tulips"), R.id.text_campaign_type)));
        menu(main, "Planting tulips", "Refund");
        waitFor("the refund in the toolbar", () -> server.coins(email) == before + 4 * 48
                && String.valueOf(before + 4 * 48).equals(text(main.getWindow().getDecorView(), R.id.text_coins)));

        menu(main, "Pruning roses", "Recreate");
        confirm();
        // Recreating charges coins, so the balance must drop below the post-refund amount; the
        // exact price isn't checked, only that the toolbar then matches the server.
        waitFor("the recreated campaign charged", () -> server.coins(email) < before + 4 * 48);
        waitFor("the toolbar", () -> String.valueOf(server.coins(email)).equals(text(main.getWindow().getDecorView(), R.id.text_coins)));

        menu(main, "Planting tulips", "Remove");
        confirm();
        // Removal is proven by absence: the wait ends once no laid-out row carries the title.
        waitFor("the campaign removed", () -> {
            RecyclerView list = main.findViewById(R.id.recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                if ("Planting tulips".equals(text(list.getChildAt(i), R.id.text_campaign_title))) return false;
            }
            return true;
        });
        assertTrue(row(main, "Pruning roses").isShown());
    }

    @Test
    public void anotherUsersReportFlagsTheCampaignAndItsOwnersReportAsksForItBack() {
        MainActivity main = openCampaignsTab(owner -> {
            try {
                // Another user's report of the new campaign is expected to turn its row to
                // Flagged.
                reportAsAnotherUser(server.addCampaign(owner, "view", "Vid00000001", 4, 60, 48));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        waitFor("flagged", () -> "Flagged".equals(text(row(main, "Planting tulips"), R.id.text_campaign_type)));
        menu(main, "Planting tulips", "Report");
        // The owner's own Report, once confirmed, must bring the campaign back to Active.
        confirm();
        waitFor("active again", () -> "Active".equals(text(row(main, "Planting tulips"), R.id.text_campaign_type)));
    }

    private static void reportAsAnotherUser(int campaign) throws IOException {
        String token = newUsersToken("reporter");
        // The JSON is built by concatenation, with the campaign id sent as a string in the
        // category view with reason VIDEO_NOT_FOUND.
        HTTP.newCall(new Request.Builder().url(API + "campaign/v3/campaigns/report/").header("Authorization", "Token " + token)
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"campaign\":\"" + campaign + "\",\"category\":\"view\",\"reason\":\"VIDEO_NOT_FOUND\"}"))
                .build()).execute().close();
    }

    /** Signs a new user in through the backend's own API and returns the user's token. */
    private static String newUsersToken(String name) throws IOException {
        // nanoTime in the address gives every call a new user, so repeated actors never collide.
        String email = name + "." + System.nanoTime() + "@mail.example";
        // The auth_code embeds the new e-mail; string() reads the whole body and closes it.
        String signIn = HTTP.newCall(new Request.Builder().url(API + "accounts/v1/google/")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"auth_code\":\"stub-id-token:" + email + "\"}"))
                .build()).execute().body().string();
        // A reply without a token field makes get return null and getAsString throw, failing the
        // test.
        return JsonParser.parseString(signIn).getAsJsonObject().get("token").getAsString();
    }
}
