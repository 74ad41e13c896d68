/*
 * Drives the Like & Comment tab of MainActivity. openTab builds the activity, visits any given
 * tabs first and then opens this tab. find locates the like and comment pages by class through
 * nested child fragment managers. One test checks that both pages show a campaign, that next swaps
 * it, and that like and comment open BrowserActivity with the campaign JSON. It also checks that
 * the browser stays open when the page script reports the action undone. The other test drains
 * every like campaign over HTTP by reporting each one, then expects the empty state.
 */
package com.ixmedor.sub.presentation.like_and_comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.presentation.browser.BrowserActivity;
import com.ixmedor.sub.presentation.browser.BrowserAppInterface;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.comment.CommentFragment;
import app.comment.LikeFragment;

/** The Like & Comment tab, its two pages and the browser they open. */
public class LikeAndCommentFragmentTest extends AppTestBase {

    /**
     * The extra tab ids are clicked in order, with 300 ms passing after each, before the like tab
     * opens.
     */
    private MainActivity openTab(Intent main, int... before) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the bottom navigation", () -> activity.findViewById(R.id.like_and_comment_fragment) != null);
        for (int tab : before) {
            click(activity, tab);
            pass(300);
        }
        click(activity, R.id.like_and_comment_fragment);
        waitFor("the like page", () -> page(activity, LikeFragment.class) != null && page(activity, LikeFragment.class).getView() != null);
        return activity;
    }

    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first, with a fragment tested before its children; the first match wins, and null
     * means no fragment of that class exists anywhere.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private void waitForCampaign(Fragment page) {
        // Both conditions are required: the content group visible and a non-empty video title.
        waitFor("a campaign on " + page, () -> page.requireView().findViewById(R.id.group_content).getVisibility() == View.VISIBLE
                && !text(page, R.id.text_video_title).isEmpty());
    }

    @Test
    public void bothPagesShowACampaignAndLikeOpensTheBrowser() {
        Intent main = signIn();
        // The Subscribe tab first: it takes the "_campaign_required" flag the like page shares.
        MainActivity activity = openTab(main, R.id.subscribe_fragment);
        LikeFragment like = page(activity, LikeFragment.class);
        waitForCampaign(like);
        // Title and reward together serve as the key, so a next campaign with the same title but
        // another reward still counts as a change.
        String first = text(like, R.id.text_video_title) + " " + text(like, R.id.text_rewards_value);
        like.requireView().findViewById(R.id.btn_next).performClick();
        waitFor("another like campaign", () -> !first.equals(text(like, R.id.text_video_title) + " " + text(like, R.id.text_rewards_value)));

        like.requireView().findViewById(R.id.btn_like).performClick();
        Intent open = waitForStarted(activity);
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // The extra is CampaignData as JSON; its type and reward must match what the like page
        // showed.
        CampaignData shown = new Gson().fromJson(open.getStringExtra("_BROWSER_ACTIVITY_DATA_"), CampaignData.class);
        assertEquals("like", shown.getType());
        assertEquals(text(like, R.id.text_rewards_value), String.valueOf(shown.getReward()));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebView webView = browser.findViewById(R.id.web_view);
        // The WebView here loads no real page, so onPageFinished is called by hand with the last
        // URL it was asked to load.
        browser.browserViewClient.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        click(browser, R.id.btn_done);
        // The page script finds the video not liked yet.
        ((BrowserAppInterface) shadowOf(webView).getJavascriptInterface("Android")).onActionStateChecked("like", false);
        String notDone = browser.getString(R.string.msg_action_not_done, "like");
        waitFor("the not-done message", () -> notDone.equals(ShadowToast.getTextOfLatestToast()));
        // An undone action only shows the toast; the browser does not finish.
        assertEquals(false, browser.isFinishing());

        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitFor("the comment page", () -> page(activity, CommentFragment.class) != null && page(activity, CommentFragment.class).getView() != null);
        CommentFragment comment = page(activity, CommentFragment.class);
        waitForCampaign(comment);
        comment.requireView().findViewById(R.id.btn_comment).performClick();
        Intent commentOpen = waitForStarted(activity);
        assertEquals("comment", new Gson().fromJson(commentOpen.getStringExtra("_BROWSER_ACTIVITY_DATA_"), CampaignData.class).getType());
    }

    @Test
    public void noLikeCampaignLeftShowsTheEmptyState() throws Exception {
        Intent main = signIn();
        // The user reports every like campaign served to them, so none is left for them.
        String token = prefs().getString("_custom_token", null);
        String campaign;
        // Each round fetches the next like campaign and reports it; the loop ends once the item
        // request is refused, which call returns as null.
        while ((campaign = call("GET", "campaign/v3/campaigns/item/?type=like", token, null)) != null) {
            String id = new Gson().fromJson(campaign, com.google.gson.JsonObject.class).get("id").getAsString();
            call("POST", "campaign/v3/campaigns/report/", token, "{\"campaign\": \"" + id + "\", \"reason\": \"test\"}");
        }
        MainActivity activity = openTab(main);
        LikeFragment like = page(activity, LikeFragment.class);
        waitFor("the empty state", () -> like.requireView().findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.title_no_campaign_available), text(like, R.id.text_title));
    }

    /** The backend replacement's answer to a call as the signed-in user, or null when it refuses. */
    private static String call(String method, String path, String token, String json) throws Exception {
        // Unlike the OkHttp helpers, this sends the token with a Bearer prefix.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8787/api/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            // setDoOutput must come before getOutputStream, or no request body can be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; any status of 400 or more becomes null instead of an
        // exception from getInputStream.
        if (connection.getResponseCode() >= 400) return null;
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream one token; an empty body makes next throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
