/*
 * Tests the Watch tab, the main screen's start destination, driving the embedded YouTube player by
 * hand because its page does not run under Robolectric. openWatch signs in and waits until the
 * tab's ViewFragment holds a campaign. player finds the player WebView, fires network callbacks so
 * the library registers its JavaScript bridge, and returns that bridge; ready sends the two
 * readiness events in order. The tests push state, time and error events through the bridge. They
 * then check the countdown, toasts, the next campaign, the empty and limit states, and the
 * hand-off to the YouTube app with its bound overlay service.
 */
package com.ixmedor.sub.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.service.ScreenOverlayService;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The Watch tab: a view campaign of another user is fetched, played, counted down, reported or skipped. */
public class ViewFragmentTest extends AppTestBase {
    /**
     * Set by openWatch, or directly by the limit test; the helpers read views and fragments from
     * it.
     */
    private MainActivity main;

    /** Signs a new user in and opens the main screen on the Watch tab once it shows a campaign. */
    private ViewFragment openWatch() {
        main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // A non-null campaignData means a campaign was fetched and bound to the tab.
        waitFor("a campaign", () -> fragment() != null && fragment().campaignData != null);
        return fragment();
    }

    private ViewFragment fragment() {
        // Looks the fragment up again on every call rather than caching it, so checks always see
        // the current primary navigation fragment.
        return (ViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Sends the embedded player page's event through the library's bridge, as the page would (it does not run here). */
    private YouTubePlayerBridge player() {
        WebView view = find(main.getWindow().getDecorView());
        // The bridge is missing only until the library has loaded its page; later calls return the
        // registered interface directly.
        if (shadowOf(view).getJavascriptInterface("YouTubePlayerBridge") == null) {
            // the library loads its page once the system reports a network, which Robolectric doesn't
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
            // A copy of the callback list is iterated so a callback that changes the registrations
            // cannot disturb the loop.
            Network network = ShadowNetwork.newInstance(0);
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(network);
            }
            // Idling runs the page load the callbacks posted, and that load is what adds the
            // bridge.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (YouTubePlayerBridge) shadowOf(view).getJavascriptInterface("YouTubePlayerBridge");
    }

    /**
     * Depth-first search for the first view implementing the bridge's callbacks interface, which
     * is the player's WebView; returns null if there is none.
     */
    private static WebView find(View view) {
        if (view instanceof YouTubePlayerBridge.YouTubePlayerBridgeCallbacks) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The API-ready event must come before the player-ready event, and each is followed by an idle
     * so its posted handling runs before the next.
     */
    private void ready() {
        YouTubePlayerBridge bridge = player();
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null while the empty state is hidden, so waits comparing it with a title keep
     * polling.
     */
    private String emptyTitle() {
        View empty = main.findViewById(R.id.content_empty);
        return empty.isShown() ? ((TextView) empty.findViewById(R.id.text_title)).getText().toString() : null;
    }

    @Test
    public void watchingToTheEndSubmitsTheViewUpToTheNativeToken() {
        ViewFragment watch = openWatch();
        ready();
        player().sendStateChange("PLAYING");
        // Idling one second past the campaign's view duration lets the countdown reach zero and
        // trigger the submission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(watch.campaignData.getViewDuration() + 1));
        waitFor("the action's outcome", () -> ShadowToast.getTextOfLatestToast() != null);
        // the action's token needs native-lib (not in the tree): the app shows its error and nothing is credited
        assertEquals("Unexpected error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) main.findViewById(R.id.txt_duration_value)).getText().toString());
        assertEquals(200, server.coins(System.getProperty("signin.email")));
    }

    @Test
    public void theCountdownShowsTheSecondsLeftAtThePlaybackPosition() {
        ViewFragment watch = openWatch();
        ready();
        player().sendStateChange("PLAYING");
        shadowOf(Looper.getMainLooper()).idle();
        // With playback at 12 seconds the countdown shows the duration minus 12; for a 30-second
        // duration it would show "18".
        player().sendVideoCurrentTime("12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(watch.campaignData.getViewDuration() - 12), ((TextView) main.findViewById(R.id.txt_duration_value)).getText().toString());
    }

    @Test
    public void reportedVideosAreNotOfferedAgainUntilTheEmptyStateShows() {
        openWatch();
        ready();
        String none = main.getString(R.string.title_no_campaign_available);
        // Each round reports the current campaign with player error "100" and waits for a
        // different id or the empty title. The pool must run out within 40 reports.
        for (int i = 0; i < 40 && !none.equals(emptyTitle()); i++) {
            int reported = fragment().campaignData.getId();
            player().sendError("100");
            waitFor("the next campaign or none", () -> none.equals(emptyTitle())
                    || (fragment().campaignData != null && fragment().campaignData.getId() != reported));
        }
        // Once the empty state shows, a refresh must keep showing it, so no reported campaign is
        // offered again.
        assertEquals(none, emptyTitle());
        click(main, R.id.btn_refresh);
        waitFor("the refreshed empty state", () -> none.equals(emptyTitle()));
    }

    @Test
    public void nextLoadsAnotherCampaign() {
        // Two campaigns from another owner make sure Next has a second campaign to load.
        server.addCampaign("watch.owner@mail.example", "view", "Vid00000001", 50, 30, 24);
        server.addCampaign("watch.owner@mail.example", "view", "Vid00000003", 50, 30, 24);
        ViewFragment watch = openWatch();
        int first = watch.campaignData.getId();
        click(main, R.id.btn_next);
        waitFor("another campaign", () -> fragment().campaignData != null && fragment().campaignData.getId() != first);
        assertNotEquals(first, fragment().campaignData.getId());
    }

    @Test
    public void autoplayOpensAnUnembeddableVideoInTheYoutubeAppWithTheOverlayCountdown() {
        // Installing a package under the YouTube app's name and granting overlay permission lets
        // the fragment choose the external player with the overlay.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(app.getPackageManager()).installPackage(youtube);
        ShadowSettings.setCanDrawOverlays(true);
        server.addCampaign("watch.owner@mail.example", "view", "Vid00000001", 50, 30, 24);
        // The service is created directly and its binder registered for bindService, so the
        // fragment's bind connects to this instance; the last assert checks identity.
        ScreenOverlayService overlay = Robolectric.buildService(ScreenOverlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenOverlayService.class), overlay.onBind(new Intent()));
        ViewFragment watch = openWatch();
        assertTrue(watch.getSharedPref().isAutoPlayEnabled());
        ready();
        // With autoplay on, player error "150" must start a view intent for the watch URL aimed at
        // the YouTube package, and the overlay service must be bound.
        player().sendError("150");
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=" + watch.campaignData.getVideoUid(), video.getDataString());
        assertEquals("com.google.android.youtube", video.getPackage());
        assertTrue(watch.isServiceBound);
        assertEquals(overlay, watch.overlayService);
    }

    @Test
    public void theDailyLimitShowsItsMessageInsteadOfACampaign() {
        // A unique address per run makes the seeded user with zero remaining views the one that
        // signs in, so the sign-in is driven by hand with it.
        String email = "limit." + System.nanoTime() + "@mail.example";
        server.addUser(email, 200);
        server.setRemaining(email, "view", 0);
        // The sign-in reads the address from this property.
        System.setProperty("signin.email", email);
        com.ixmedor.sub.presentation.auth.AuthActivity auth = openAuth().get();
        auth.findViewById(R.id.btn_auth).performClick();
        answerForResult(auth);
        main = Robolectric.buildActivity(MainActivity.class, waitForStarted(auth)).setup().get();
        String limit = main.getString(R.string.title_campaign_limit);
        waitFor("the limit message", () -> limit.equals(emptyTitle()));
        // The description is the limit message formatted with "view".
        assertEquals(main.getString(R.string.msg_campaign_limit, "view"),
                ((TextView) main.findViewById(R.id.content_empty).findViewById(R.id.text_desc)).getText().toString());
    }
}
