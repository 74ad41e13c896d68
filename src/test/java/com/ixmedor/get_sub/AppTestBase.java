/*
 * Base for the app's Robolectric tests: starts the local BackendServer once per test class, hands
 * each test the real Application with notification permission granted, and supplies helpers that
 * sign in a fresh user and drive the UI. waitFor and pass advance the main looper in small steps
 * while sleeping real time, so background threads that call the backend can finish. The sign-in
 * path opens AuthActivity, taps the sign-in button, runs the activity started for a result and
 * returns the intent of the screen started next.
 */
package com.ixmedor.get_sub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.ixmedor.sub.presentation.auth.AuthActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/**
 * Runs the app as the manifest declares it (the real MyApplication) against the backend replacement on the address of
 * the setting backend_url, as the README's start command does. Each test signs in its own new user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Counter combined with nanoTime in newUser, so addresses stay unique within a run and across
     * runs.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    /**
     * Static so all tests of a class share the one server started in startBackend.
     */
    protected static BackendServer server;

    protected Application app;

    @BeforeClass
    public static void startBackend() {
        // Fixed host and port that the app's backend_url setting points at.
        server = BackendServer.start("127.0.0.1", 8787);
    }

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app finds the notification permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** A new e-mail, the one the sign-in stand-in signs in. */
    protected String newUser() {
        String email = "user" + USERS.incrementAndGet() + "." + System.nanoTime() + "@mail.example";
        // Tests read the address back from this property, and the sign-in flow signs in whoever it
        // names.
        System.setProperty("signin.email", email);
        return email;
    }

    protected SharedPreferences prefs() {
        // The preference file whose keys the tests set for the app, such as _is_intro_open; mode 0
        // is MODE_PRIVATE.
        return app.getSharedPreferences("_my_shared_pref", 0);
    }

    /** Lets the main looper and the app's background calls run until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Deadline of 20 s of real time; the condition is checked before each round, so one
        // already true returns after a single final idle.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Advances the main looper's clock 50 ms per round and runs due tasks, then sleeps 20
            // ms of real time so background threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last round posted without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for a while (timers, background calls). */
    protected void pass(long millis) {
        waitFor("time to pass", new BooleanSupplier() {
            // Captured when the supplier is created, at the call, so pass(1500) lasts at least 1.5
            // s of real time, while at 50 ms of looper time per round of about 20 ms the looper
            // clock moves further.
            final long end = System.currentTimeMillis() + millis;

            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** Opens the launcher screen with the onboarding already seen. */
    protected ActivityController<AuthActivity> openAuth() {
        // Must be written before setup, which runs the activity's creation.
        prefs().edit().putBoolean("_is_intro_open", true).apply();
        return Robolectric.buildActivity(AuthActivity.class).setup();
    }

    /**
     * Signs in a new user through AuthActivity's sign-in button and the sign-in stand-in; returns the intent of the
     * screen the app starts afterwards (MainActivity).
     */
    protected Intent signIn() {
        newUser();
        AuthActivity auth = openAuth().get();
        // The sign-in button shows only once the launcher screen has loaded, so it is polled.
        waitFor("the sign-in button", () -> auth.findViewById(R.id.btn_auth).isShown());
        auth.findViewById(R.id.btn_auth).performClick();
        answerForResult(auth);
        return waitForStarted(auth);
    }

    /** Runs the activity the given one started for a result and hands the result back. */
    protected void answerForResult(Activity asker) {
        ShadowActivity shadow = shadowOf(asker);
        // Consumes the latest start for a result; without one the sign-in didn't begin and the
        // test fails here.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new AssertionError("nothing was started for a result");
        shadow.getNextStartedActivity(); // the same start, also listed among plain starts
        // Falls back to SignInHubActivity when the started class isn't on the test classpath.
        Class<? extends Activity> type = SignInHubActivity.class;
        try {
            type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException ignored) {
        }
        // The answering activity runs through setup, and its result code and data are read from
        // its shadow, so whatever it set by then is returned.
        Activity answered = Robolectric.buildActivity(type, request.intent).setup().get();
        shadow.receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected Intent waitForStarted(Activity activity) {
        // One-element array because a lambda can't assign a local; getNextStartedActivity consumes
        // each start it returns.
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Names the missing id by its resource entry name for a readable failure.
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Idles so the click's posted work has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item titled so in the popup menu showing last (e.g. a list row's options menu). */
    protected void clickPopupItem(String title) {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup menu shows");
        // Breadth-first search of the popup's views for the ListView that holds the menu items.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(popup.getContentView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.ListView) {
                android.widget.ListView list = (android.widget.ListView) view;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Items of a popup menu's list are MenuItems, matched on their exact title.
                    if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                        // Clicked through the list with the position and id the adapter reports,
                        // as a tap on the row.
                        list.performItemClick(null, i, list.getAdapter().getItemId(i));
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no popup menu item " + title);
    }

    /** Reports the embedded YouTube player's page ready to the player on the activity's screen (the page does not run here). */
    protected void playerReady(Activity activity) {
        // Breadth-first search from the decor view for the first view implementing the player
        // bridge's callbacks, which is the player's WebView.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        android.webkit.WebView player = null;
        while (player == null && !views.isEmpty()) {
            View view = views.poll();
            if (view instanceof com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks) {
                player = (android.webkit.WebView) view;
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        if (player == null) throw new AssertionError("no YouTube player on the screen");
        if (shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") == null) {
            // the library loads its page once the system reports a network, which Robolectric doesn't
            android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
            // Uses the active network when there is one, else a shadow network with id 0, and
            // tells every registered callback it is available; the callback list is copied so a
            // callback that unregisters while being notified doesn't disturb the loop.
            android.net.Network network = connectivity.getActiveNetwork() != null ? connectivity.getActiveNetwork() : org.robolectric.shadows.ShadowNetwork.newInstance(0);
            for (android.net.ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(network);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge bridge =
                (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        // The IFrame API ready signal goes first, then the player ready one, each followed by an
        // idle so the library handles it on the main thread.
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root whose text is exactly text, or null. */
    protected static android.widget.TextView findText(View root, String text) {
        // Depth-first; only text views that are shown and match exactly count, and the first in
        // tree order wins.
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
