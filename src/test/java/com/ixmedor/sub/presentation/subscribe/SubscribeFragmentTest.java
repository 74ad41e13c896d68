/*
 * Tests the Subscribe tab inside the main screen and the browser screen it starts.
 * openSubscribeTab selects the tab and searches the fragment tree for the SubscribeFragment's
 * view, storing it in the tab field that text and tap read from. The first test seeds another
 * user's subscribe campaign, checks the autoplay toggle and Next, then follows the subscribe
 * button into BrowserActivity. There it calls the WebView client and the script bridge by hand and
 * expects the failure toast with the balance unchanged. The second test sets the remaining
 * subscribe count to zero and expects the limit message.
 */
package com.ixmedor.sub.presentation.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

/** The Subscribe tab and the browser it opens. */
public class SubscribeFragmentTest extends AppTestBase {

    /**
     * The subscribe tab's root view, set by openSubscribeTab; text and tap both read through it,
     * so they need openSubscribeTab to have run first.
     */
    private View tab;

    private MainActivity openSubscribeTab(Intent main) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the bottom navigation", () -> activity.findViewById(R.id.subscribe_fragment) != null);
        click(activity, R.id.subscribe_fragment);
        // The assignment inside the condition stores the view as soon as the search finds it.
        waitFor("the subscribe tab", () -> (tab = subscribeView(activity.getSupportFragmentManager())) != null);
        return activity;
    }

    /**
     * Searches depth-first through each fragment and its child manager, because the tab sits
     * inside a host fragment. A SubscribeFragment without a view yet is passed over, and null is
     * returned, so the caller's wait keeps polling.
     */
    private static View subscribeView(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SubscribeFragment && fragment.getView() != null) return fragment.getView();
            View inner = subscribeView(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Looks ids up within the stored tab view, not the activity.
     */
    private String text(MainActivity activity, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        tab.findViewById(id).performClick();
        // Idling runs the work the click posted before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void subscribeTabShowsAChannelAndTheBrowserSubmitsUpToTheActionToken() {
        Intent main = signIn();
        String email = System.getProperty("signin.email");
        // Seeds a subscribe campaign owned by another user so the tab has a channel to show.
        server.addCampaign("cooking.creator@mail.example", "subscribe", "Vid00000005", 10, 60, 111);
        MainActivity activity = openSubscribeTab(main);
        waitFor("a channel to subscribe to", () -> tab.findViewById(R.id.group_content).getVisibility() == View.VISIBLE
                && !text(activity, R.id.text_channel_title).isEmpty());
        pass(500);
        // The channel title and reward joined by a space identify the shown campaign more narrowly
        // than the title alone.
        String first = text(activity, R.id.text_channel_title) + " " + text(activity, R.id.txt_reward_value);

        // The stored autoplay flag must flip on one tap; the second tap restores it so the rest of
        // the test runs with the original setting.
        boolean autoplay = prefs().getBoolean("_auto_play_state", false);
        tap(R.id.btn_autoplay);
        assertEquals(!autoplay, prefs().getBoolean("_auto_play_state", false));
        tap(R.id.btn_autoplay);

        // The tab fetches twice as it opens (view model and onResume), so the server's rotation may
        // already have moved on: Next is tapped until the other channel shows.
        for (int i = 0; i < 3 && first.equals(text(activity, R.id.text_channel_title) + " " + text(activity, R.id.txt_reward_value)); i++) {
            tap(R.id.btn_next);
            pass(700);
        }
        // Next was tapped at most three times; if the shown campaign still matches the first one,
        // the test fails here.
        assertNotEquals(first, text(activity, R.id.text_channel_title) + " " + text(activity, R.id.txt_reward_value));

        tap(R.id.btn_subscribe);
        Intent open = waitForStarted(activity);
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // The campaign handed to the browser is JSON in the extra; its title and reward must match
        // what the tab showed.
        CampaignData shown = new Gson().fromJson(open.getStringExtra("_BROWSER_ACTIVITY_DATA_"), CampaignData.class);
        assertEquals(text(activity, R.id.text_channel_title), shown.getChannelTitle());
        assertEquals(text(activity, R.id.txt_reward_value), String.valueOf(shown.getReward()));

        // The balance is captured before the browser runs so the end of the test can check it is
        // unchanged.
        long coins = server.coins(email);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebView webView = browser.findViewById(R.id.web_view);
        // The browser loads the mobile watch page for the campaign's video uid and keeps its
        // overlay visible until the page reports it has finished.
        assertEquals("https://m.youtube.com/watch?app=m&v=" + shown.getVideoUid(), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.view_overlay).getVisibility());
        // The page has loaded: the WebView reports it to its client.
        browser.browserViewClient.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        waitFor("the page overlay to go", () -> browser.findViewById(R.id.view_overlay).getVisibility() == View.GONE);

        // Done shows the loading dialog and asks the page's script to check the subscribe state
        // through a javascript: URL.
        click(browser, R.id.btn_done);
        assertTrue(browser.mLoadingDialog.isShowing());
        assertEquals("javascript:checkActionState2('subscribe');", shadowOf(webView).getLastLoadedUrl());
        // The page script answers that the channel is subscribed: the action is sent with its
        // screenshot up to the native-lib token, which is not in the tree.
        ((BrowserAppInterface) shadowOf(webView).getJavascriptInterface("Android")).onActionStateChecked("subscribe", true);
        // The expected toast is formatted with "subscribe"; once it shows, the loading dialog must
        // be gone and the server balance must equal the captured one.
        String failed = browser.getString(R.string.msg_action_failed, "subscribe");
        waitFor("the action's outcome", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!browser.mLoadingDialog.isShowing());
        assertEquals(coins, server.coins(email));
    }

    @Test
    public void usedUpSubscribeLimitShowsTheLimitMessage() {
        Intent main = signIn();
        // Setting the remaining count to zero before the tab opens means its first fetch already
        // gets the limit.
        server.setRemaining(System.getProperty("signin.email"), "subscribe", 0);
        MainActivity activity = openSubscribeTab(main);
        waitFor("the limit message", () -> tab.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.title_campaign_limit), text(activity, R.id.text_title));
    }
}
