/*
 * Interactive runner that boots the app's launcher activity under Robolectric against the local
 * BackendServer, performs the steps named in system properties, prints each resulting screen and
 * writes a PNG of it. It keeps its own stack of Screen records to drive activity lifecycles by
 * hand: open pauses and stops the one below, and closeFinished unwinds finished ones and delivers
 * their results to callers. After every step settle lets time pass, draws a frame, grants a
 * pending permission, closes finished activities and prints. Window roots are gathered top first
 * from popups, dialogs and the activity, so lookups and taps hit the top window.
 */
package com.ixmedor.get_sub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Starts the program in its host (README's start command; not one of CI's tests): starts the
 * backend replacement at the address of the app's setting backend_url (127.0.0.1:8787), launches
 * the manifest's launcher activity with the real Application under Robolectric, then runs the
 * steps of the system property "steps". After the launch and after each step it prints what the
 * screen shows (visible texts and controls with their ids, descriptions and error texts, dialogs,
 * popup menus, toasts, new notifications, an activity started but not yet opened) and writes a PNG
 * of it under target/screens/. A runtime permission that the app asks for is granted, as when the
 * user taps Allow.
 *
 * <pre>
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsignin.email=EMAIL -Dsteps="STEP;STEP;..."
 * </pre>
 *
 * With the system property "link" set, the launcher activity is started with that URL as its
 * intent data (ACTION_VIEW), as when the user taps a shared link.
 *
 * Steps, separated by ';':
 * <ul>
 *   <li>{@code click:NAME} clicks the visible view whose id name is NAME, else the one that shows
 *       the text NAME (or the clickable view or list item around it) in the top window: the
 *       latest popup menu or dialog when one shows, else the activity
 *   <li>{@code scroll:NAME} scrolls the top window down, half a page at a time, until a view with
 *       id or text NAME shows (e.g. drawer items below the fold)
 *   <li>{@code type:ID=TEXT} types TEXT into the text field whose id name is ID (top window)
 *   <li>{@code back} presses back (on the top popup or dialog when one shows)
 *   <li>{@code wait:N} (or {@code idle:N}) lets N seconds pass (background work runs, timers fire)
 *   <li>{@code answer} opens the activity started last; when it was started for a result, the
 *       result it finishes with goes back to the activity that asked
 *   <li>{@code dialog} prints the latest dialog, showing or not
 *   <li>{@code push:KEY=VALUE,...} hands a push notification message to the app's messaging
 *       service (the manifest's MESSAGING_EVENT service): the keys title, body, click_action,
 *       icon, image, tag, color, sound, link, android_channel_id are its notification part, the
 *       other keys its data; a value may hold commas that no KEY= follows (e.g. JSON)
 *   <li>{@code tapnotification} taps the latest notification: fires its PendingIntent and opens
 *       the activity it starts
 *   <li>{@code player:EVENT} sends the embedded YouTube player's page event to the player on the
 *       screen (the page does not run here): {@code ready}, a state ({@code playing},
 *       {@code paused}, {@code ended}, {@code buffering}, {@code cued}, {@code unstarted}),
 *       {@code second=N}, {@code duration=N}, {@code error=CODE} (2, 5, 100, 101, 150)
 *   <li>{@code show} prints the screen again
 * </ul>
 * An activity that finishes is closed, and its result delivered, after the step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Time given after each step before the screen is read, and again after a permission is
     * answered.
     */
    private static final long SETTLE_MILLIS = 500;
    /**
     * Granularity of pass: each round advances the looper this much and sleeps as long.
     */
    private static final long TICK_MILLIS = 20;

    /** An open activity and, when it was started for a result, who asked and with what intent. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final Intent request;
        /**
         * Lifecycle flags kept by hand so open and closeFinished call pause, stop, restart and
         * resume only from states where they apply.
         */
        boolean resumed;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Screen caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * Stack of open activities; push and peek work at the head, so top() is the most recent
     * screen.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final File shots = new File("target/screens");
    /**
     * Count of printed screens: numbers the step headings and the screenshot files.
     */
    private int shown;
    /**
     * Toasts already reported, compared against ShadowToast's running count.
     */
    private int toastsSeen;
    /**
     * Identity-based, so each posted Notification object is printed once even if another one is
     * equal to it.
     */
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * The last permission request answered, compared by identity, so a request still reported as
     * the latest isn't granted again after later steps.
     */
    private ShadowActivity.PermissionsRequest permissionAnswered;

    /**
     * Starts the backend replacement, stubs/server (looked up by name, so this class compiles
     * without it), at the address of the app's setting backend_url.
     */
    private static void startBackend(Application app) throws Exception {
        // backend_url is looked up by resource name; its host and port go to BackendServer.start,
        // so the server listens where the app connects.
        URI backend = URI.create(app.getString(app.getResources().getIdentifier("backend_url", "string", app.getPackageName())));
        Class.forName("server.BackendServer").getMethod("start", String.class, int.class).invoke(null, backend.getHost(), backend.getPort());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startBackend(app);
        // Resolving the MAIN/LAUNCHER intent within the package finds the activity the manifest
        // marks as launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        if (info == null) throw new IllegalStateException("The manifest names no launcher activity");
        // Screens of an earlier run are deleted so the folder holds only this run's PNGs;
        // listFiles returns null when the folder doesn't exist yet.
        File[] old = shots.listFiles((dir, name) -> name.endsWith(".png"));
        if (old != null) for (File file : old) file.delete();
        System.out.println("== 1. start");
        String link = System.getProperty("link", "");
        // A link turns the launch into ACTION_VIEW with that data, keeping the launcher component.
        if (!link.isEmpty()) launcher.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        // No caller: the first screen was not started for a result.
        open(launcher.setClassName(app, info.activityInfo.name), null, launcher);
        settle("start");
        // An unset property gives one empty step, skipped below; steps are trimmed so spaces
        // around ';' don't matter.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // shown + 1 is the number show will give this step's screen and PNG.
            System.out.println("== " + (shown + 1) + ". " + step);
            try {
                run(step);
            } catch (RuntimeException | Error e) {
                // The failure is printed in the step's log, then rethrown so the run fails.
                System.out.println("  the step failed: " + e);
                throw e;
            }
            settle(step);
        }
    }

    private void settle(String step) throws Exception {
        pass(SETTLE_MILLIS);
        // A frame is drawn before the checks so that draw-driven movement has advanced by the time
        // the screen is read.
        render();
        // A granted permission gets its own settling time so the app can act on the result before
        // finished activities are closed.
        if (allowPermissions()) pass(SETTLE_MILLIS);
        closeFinished();
        // One tick so work posted by the resume of the activity now on top runs before printing.
        pass(TICK_MILLIS);
        show(step);
    }

    private void run(String step) throws Exception {
        int colon = step.indexOf(':');
        // Splits at the first colon: "click:Sign in" gives verb click and argument "Sign in";
        // "back" has no colon, so the whole step is the verb and the argument is empty. The verb
        // is lower-cased, the argument is not.
        String verb = (colon < 0 ? step : step.substring(0, colon)).trim().toLowerCase();
        String arg = colon < 0 ? "" : step.substring(colon + 1).trim();
        switch (verb) {
            case "click":
                click(arg);
                break;
            case "type": {
                // Only the first '=' splits, so the typed text may itself contain '='.
                int eq = arg.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException("type:ID=TEXT expected, got " + step);
                View view = findById(arg.substring(0, eq).trim());
                EditText field = null;
                // The view with that id may be a wrapper, so the first EditText among it and its
                // descendants in tree order is taken; an unknown id gives an empty list and the
                // error below.
                for (View inner : view == null ? new ArrayList<View>() : allViews(view)) {
                    if (inner instanceof EditText) {
                        field = (EditText) inner;
                        break;
                    }
                }
                if (field == null) throw new IllegalArgumentException("No text field #" + arg.substring(0, eq).trim());
                // Focus first, as a tap would give, so focus listeners run before the text
                // changes.
                field.requestFocus();
                // The text after '=' is not trimmed again, so spaces right after '=' are kept.
                field.setText(arg.substring(eq + 1));
                break;
            }
            case "back":
                back();
                break;
            case "wait":
            case "idle":
                // Seconds may be fractional: wait:0.5 passes 500 ms; no argument means 1 s.
                pass((long) (Double.parseDouble(arg.isEmpty() ? "1" : arg) * 1000));
                break;
            case "answer":
                answer();
                break;
            case "dialog":
                printLatestDialog();
                break;
            case "scroll":
                scroll(arg);
                break;
            case "push":
                push(arg);
                break;
            case "tapnotification":
                tapNotification();
                break;
            case "player":
                player(arg);
                break;
            case "show":
                // Nothing to do: settle prints the screen after every step.
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
    }

    // ---- activities ----

    private Screen top() {
        // Null when no activity is open.
        return screens.peek();
    }

    @SuppressWarnings("unchecked")
    /** Opens an activity; request is the intent as it was started (the caller's result is matched on it). */
    private void open(Intent intent, Screen caller, Intent request) throws ClassNotFoundException {
        // Callers always pass an intent with an explicit component, the launcher's class name or
        // one resolved in answer.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen below = top();
        // The screen below is paused before the new one is created, as the outgoing activity is on
        // a device.
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), caller, request);
        screens.push(screen);
        // setup runs create, start and resume and makes the window visible; the flag records the
        // resume.
        screen.controller.setup();
        screen.resumed = true;
        // If the new activity finished during its own setup, the one below is left started, so
        // closeFinished only needs to resume it.
        if (below != null && !screen.activity().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Closes finished activities from the top, handing each one's result back to its caller. */
    private void closeFinished() {
        // Repeats while the top has finished, so a chain of finished screens unwinds in one call.
        while (top() != null && top().activity().isFinishing()) {
            Screen done = screens.pop();
            Screen below = top();
            if (done.resumed) done.controller.pause();
            if (below != null && below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            // The result goes only to a caller still on the stack, matched on the intent it was
            // started with, and arrives before the caller resumes, so onActivityResult runs ahead
            // of onResume as on a device.
            if (done.caller != null && screens.contains(done.caller)) {
                ShadowActivity finished = shadowOf(done.activity());
                shadowOf(done.caller.activity()).receiveResult(done.request, finished.getResultCode(), finished.getResultIntent());
            }
            if (below != null && !below.resumed) {
                below.controller.resume();
                below.resumed = true;
            }
            // Stopped only if not stopped already, then destroyed.
            if (!done.stopped) done.controller.stop();
            done.controller.destroy();
        }
    }

    private void answer() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the next started intent consumes it, so each answer handles one start.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            System.out.println("  (no activity was started)");
            return;
        }
        Screen caller = null;
        if (top() != null) {
            ShadowActivity shadow = shadowOf(top().activity());
            ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
            // filterEquals compares action, data, type, component and categories, not extras; a
            // match means the top activity asked for a result, and the start is taken off that
            // list too.
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadow.getNextStartedActivityForResult();
                caller = top();
            }
        }
        ComponentName component = next.getComponent();
        // An implicit intent is followed only when it resolves to an activity of this app.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(app, info.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            System.out.println("  (opens outside the app, not followed: " + next + ")");
            return;
        }
        // The copy carries the resolved component, while the original intent is kept for matching
        // the result.
        open(new Intent(next).setComponent(component), caller, next);
    }

    private void back() {
        // Back goes to the top window: a popup first, else the latest dialog, else the activity.
        List<Dialog> dialogs = showingDialogs();
        List<View> popups = popups();
        if (!popups.isEmpty()) {
            // a popup window takes the back key itself (and closes)
            View popup = popups.get(popups.size() - 1);
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (!dialogs.isEmpty()) {
            // Last in the list is the latest dialog shown.
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (top() != null) {
            top().activity().onBackPressed();
        }
    }

    /** Answers the top activity's latest runtime permission request as the user tapping Allow. */
    private boolean allowPermissions() {
        if (top() == null) return false;
        Activity activity = top().activity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null means nothing was asked; the identity check skips a request answered by an earlier
        // settle.
        if (request == null || request == permissionAnswered) return false;
        permissionAnswered = request;
        String[] permissions = request.requestedPermissions;
        // the system's permission screen, started for the request, is answered here, not opened
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Only the system's permission request screen is taken off the started list; any other
        // next start is left for answer.
        if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
        // The matching for-result entry on the activity is dropped too, so answer won't try to
        // open the permission screen.
        if (forResult != null && asked != null && forResult.intent.filterEquals(asked)) shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        System.out.println("  permission asked: " + String.join(", ", permissions) + " -> Allow");
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
        activity.onRequestPermissionsResult(request.requestCode, permissions, new int[permissions.length]);
        return true;
    }

    // ---- notifications ----

    private static final List<String> NOTIFICATION_KEYS = Arrays.asList(
            "title", "body", "click_action", "icon", "image", "tag", "color", "sound", "link", "android_channel_id");

    @SuppressWarnings("unchecked")
    private void push(String arg) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The messaging service is found as the manifest declares it, by the MESSAGING_EVENT
        // action within the package.
        ResolveInfo info = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (info == null) throw new IllegalStateException("The manifest names no MESSAGING_EVENT service");
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        // Splits only at commas followed by a KEY= name, so JSON values survive:
        // title=Hi,data={"a":1,"b":2} gives title=Hi and data={"a":1,"b":2}, because the commas
        // inside the JSON are followed by a quote.
        for (String pair : arg.split(",(?=\\s*[A-Za-z_][\\w.]*=)")) {
            int eq = pair.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("push:KEY=VALUE,... expected, got " + pair);
            String key = pair.substring(0, eq).trim();
            // Notification keys are stored under the gcm.n. prefix, other keys as they are, which
            // makes them the message's data; keys are trimmed, values kept as written.
            message.putString(NOTIFICATION_KEYS.contains(key) ? "gcm.n." + key : key, pair.substring(eq + 1));
        }
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        // The service is created just for this message, handed it directly and destroyed, without
        // the messaging library's own dispatch.
        ServiceController<? extends Service> service = Robolectric.buildService(type).create();
        ((FirebaseMessagingService) service.get()).onMessageReceived(new RemoteMessage(message));
        service.destroy();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        // Every notification the shadow manager holds, including ones already printed.
        return shadowOf(manager).getAllNotifications();
    }

    private void tapNotification() throws Exception {
        Notification latest = null;
        for (Notification notification : notifications()) {
            // Latest by post time; >= lets a later entry with an equal time win.
            if (latest == null || notification.when >= latest.when) latest = notification;
        }
        if (latest == null || latest.contentIntent == null) {
            System.out.println("  (no notification to tap)");
            return;
        }
        // Firing the PendingIntent records the activity start, which answer then opens.
        latest.contentIntent.send();
        answer();
    }

    // ---- the embedded YouTube player ----

    /** Sends one of the player page's events through the library's bridge, as the page would. */
    private void player(String arg) throws InterruptedException {
        WebView player = null;
        for (View root : roots()) {
            for (View view : allViews(root)) {
                // Only players attached to a window count; roots are visited top window first, so
                // the first player found is the topmost one.
                if (player == null && view instanceof YouTubePlayerBridge.YouTubePlayerBridgeCallbacks && view.isAttachedToWindow()) {
                    player = (WebView) view;
                }
            }
        }
        if (player == null) throw new IllegalArgumentException("No YouTube player on the screen");
        if (shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") == null) {
            // the library loads its page once the system reports a network, which Robolectric doesn't
            ConnectivityManager connectivity = (ConnectivityManager) player.getContext().getSystemService(Application.CONNECTIVITY_SERVICE);
            Network network = connectivity.getActiveNetwork() != null ? connectivity.getActiveNetwork() : ShadowNetwork.newInstance(0);
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(network);
            }
            // One tick so the page load the callbacks trigger runs on the main looper.
            pass(TICK_MILLIS);
        }
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        if (bridge == null) throw new IllegalStateException("The YouTube player was not initialized (its page was never loaded)");
        int eq = arg.indexOf('=');
        // player:second=12.5 gives event "second" and value "12.5"; a state event has no '=' and
        // an empty value.
        String event = (eq < 0 ? arg : arg.substring(0, eq)).trim().toLowerCase();
        String value = eq < 0 ? "" : arg.substring(eq + 1).trim();
        switch (event) {
            case "ready":
                bridge.sendYouTubeIFrameAPIReady();
                pass(TICK_MILLIS);
                // The player ready event follows the IFrame API one after a tick, in that order.
                bridge.sendReady();
                break;
            case "second":
                bridge.sendVideoCurrentTime(value);
                break;
            case "duration":
                bridge.sendVideoDuration(value);
                break;
            case "error":
                bridge.sendError(value);
                break;
            case "unstarted":
            case "ended":
            case "playing":
            case "paused":
            case "buffering":
            case "cued":
                // States go to the bridge upper-cased: playing becomes PLAYING.
                bridge.sendStateChange(event.toUpperCase());
                break;
            default:
                throw new IllegalArgumentException("Unknown player event: " + arg);
        }
    }

    // ---- views ----

    /** Whether a window of this context belongs to the top activity (an activity below covers its own). */
    private boolean onTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        // Unwraps ContextWrapper layers to the activity; a window whose context has no activity
        // counts as on top, as does any window when no activity is open.
        return !(context instanceof Activity) || top() == null || context == top().activity();
    }

    /** The showing dialogs of the top activity, latest last. */
    private List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Duplicates in Robolectric's shown list are skipped, and dialogs that were closed or
            // belong to covered activities are left out.
            if (dialog.isShowing() && !showing.contains(dialog) && onTop(dialog.getContext())) showing.add(dialog);
        }
        return showing;
    }

    /**
     * The showing popup windows that take input (popup and drop-down menus) of the top activity:
     * its focusable sub-windows, latest last. Error bubbles and tooltips take none and are left out.
     */
    @SuppressWarnings("unchecked")
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Reads WindowManagerGlobal's private view list by reflection to reach every window
            // root; it is copied so windows added or removed meanwhile don't disturb the loop.
            for (View view : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
                if (view.getLayoutParams() instanceof WindowManager.LayoutParams && view.isShown()) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                    // The sub-window type range selects windows attached to another window; a
                    // clear FLAG_NOT_FOCUSABLE means the window takes input.
                    if (params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                            && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 && onTop(view.getContext())) {
                        popups.add(view);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** The window roots, top first: the showing popups and dialogs (latest first), then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<View> popups = popups();
        // Reversed so the latest popup comes first; dialogs follow, then the activity's decor view
        // last.
        for (int i = popups.size() - 1; i >= 0; i--) roots.add(popups.get(i));
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) roots.add(dialogs.get(i).getWindow().getDecorView());
        if (top() != null) roots.add(top().activity().getWindow().getDecorView());
        return roots;
    }

    /** The views of the top window, which takes the user's taps: the latest popup or dialog, else the activity. */
    private List<View> topViews() {
        List<View> roots = roots();
        // Only the first root is searched, so a showing dialog hides the activity behind it from
        // click, type and scroll.
        return roots.isEmpty() ? new ArrayList<View>() : visibleViews(roots.get(0));
    }

    private static boolean visible(View view) {
        // getGlobalVisibleRect returns false when none of the view lies on screen, so views
        // scrolled out or clipped away are excluded.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, List<View> out) {
        // An invisible view's whole subtree is skipped; the list is in pre-order, parents before
        // children.
        if (!visible(view)) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private List<View> visibleViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static String idName(View view) {
        // View.NO_ID is -1; an id of 0 is treated as none as well.
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View findById(String name) {
        for (View view : topViews()) {
            if (name.equals(idName(view))) return view;
        }
        return null;
    }

    private View findByText(String text) {
        for (View view : topViews()) {
            CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
            CharSequence description = view.getContentDescription();
            // Text and content description are both trimmed and compared ignoring case; the first
            // match in pre-order wins, so a parent with a matching description comes before its
            // children.
            if ((shown != null && shown.toString().trim().equalsIgnoreCase(text))
                    || (description != null && description.toString().trim().equalsIgnoreCase(text))) {
                return view;
            }
        }
        return null;
    }

    private View find(String name) {
        View view = findById(name);
        // An id match wins over a text match, so click:NAME prefers the view whose id is NAME.
        return view != null ? view : findByText(name);
    }

    private void click(String name) {
        View view = find(name);
        if (view == null) throw new IllegalArgumentException("No visible view with id or text \"" + name + "\" in the top window");
        View target = view;
        // Climbs to the nearest clickable ancestor but stops at a direct child of an AdapterView,
        // whose rows are clicked through the list; when no clickable ancestor exists the original
        // view gets the click.
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            // A list row without its own click handling is clicked through its list with its
            // position and item id, as a tap on the row would be.
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
            return;
        }
        (target.isClickable() ? target : view).performClick();
    }

    /** Scrolls the top window's last scrollable view (drawn over the others) until NAME shows. */
    private void scroll(String name) throws InterruptedException {
        // Up to 100 rounds of half a page each before giving up.
        for (int page = 0; page < 100; page++) {
            View view = find(name);
            if (view != null) {
                // A found view is brought fully on screen at once, without animation.
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return;
            }
            View scrollable = null;
            for (View candidate : topViews()) {
                // The last scrollable view in pre-order is kept, the deepest or latest-drawn one
                // that can still move down.
                if (candidate.canScrollVertically(1)) scrollable = candidate;
            }
            if (scrollable == null) throw new IllegalArgumentException("No view with id or text \"" + name + "\" and nothing scrolls further");
            // Half the height; for a 1 px view height / 2 is 0, so the step is raised to 1.
            scrollable.scrollBy(0, Math.max(1, scrollable.getHeight() / 2));
            pass(TICK_MILLIS);
        }
        throw new IllegalArgumentException("No view with id or text \"" + name + "\" after 100 scrolls");
    }

    // ---- printing ----

    private void show(String step) throws Exception {
        // Counted first, so the first screen is 01.
        shown++;
        Screen top = top();
        System.out.println("  -> " + (top == null ? "no activity open" : top.activity().getClass().getName()));
        if (top != null) printViews(top.activity().getWindow().getDecorView(), "    ");
        for (Dialog dialog : showingDialogs()) {
            System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
            printViews(dialog.getWindow().getDecorView(), "    ");
        }
        for (View popup : popups()) {
            System.out.println("  popup:");
            printViews(popup, "    ");
        }
        for (Notification notification : notifications()) {
            // add returns true only for a notification not printed before.
            if (notificationsSeen.add(notification)) {
                System.out.println("  notification: \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + "\" \"" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            }
        }
        int toasts = ShadowToast.shownToastCount();
        // Only toasts since the last print count: three new ones print the latest with "(latest of
        // 3)".
        if (toasts > toastsSeen) {
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\""
                    + (toasts - toastsSeen > 1 ? " (latest of " + (toasts - toastsSeen) + ")" : ""));
            toastsSeen = toasts;
        }
        // Peeked, not taken, so the started activity stays for a later answer step.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started != null) {
            System.out.println("  started, not yet opened (step answer opens it): "
                    + (started.getComponent() != null ? started.getComponent().getClassName() : started.toString()));
        }
        // For the third screen after step "click:Sign in" the file is 03-click_Sign_in.png: each
        // run of other characters becomes one '_' and the step part is cut to 60 characters.
        File png = screenshot(String.format("%02d-%.60s", shown, step.replaceAll("[^A-Za-z0-9_.-]+", "_")));
        if (png != null) System.out.println("  screenshot: " + png.getPath());
        System.out.println();
    }

    private void printViews(View root, String indent) {
        for (View view : visibleViews(root)) {
            String line = describe(view);
            if (line != null) System.out.println(indent + line);
        }
    }

    /** One line for a view that shows text or is a control with an id; null for the rest. */
    private static String describe(View view) {
        // Layout placeholders never show anything and are skipped.
        if (view instanceof Space || view instanceof ViewStub || view.getClass().getSimpleName().equals("ViewStubCompat")) return null;
        String id = idName(view);
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (id != null) line.append(" #").append(id);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            // Text is printed with newlines escaped; an empty EditText shows its hint; an empty
            // text view without an id is dropped.
            if (!shown.isEmpty()) {
                line.append(" \"").append(shown.replace("\n", "\\n")).append('"');
            } else if (view instanceof EditText && text.getHint() != null) {
                line.append(" (hint \"").append(text.getHint()).append("\")");
            } else if (id == null) {
                return null;
            }
        } else if (view.isClickable() && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            // A clickable non-text view is printed with its content description, such as an icon
            // button.
            line.append(" \"").append(view.getContentDescription()).append('"');
        } else if (id == null || (view instanceof ViewGroup && !view.isClickable())) {
            // Anything else needs an id, and a layout group needs to be clickable as well.
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            line.append(" (error \"").append(((TextView) view).getError()).append("\")");
        }
        // Checked state is printed for compound buttons, and for checked list items only when
        // their list allows choosing.
        if (view instanceof CompoundButton || (view instanceof CheckedTextView && view.getParent() instanceof AbsListView
                && ((AbsListView) view.getParent()).getChoiceMode() != AbsListView.CHOICE_MODE_NONE)) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (!view.isEnabled()) line.append(" [disabled]");
        return line.toString();
    }

    private void printLatestDialog() {
        // The latest dialog shown, even if closed since, unlike showingDialogs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            System.out.println("  (no dialog was shown)");
            return;
        }
        System.out.println("  latest dialog " + dialog.getClass().getName() + (dialog.isShowing() ? " (showing):" : " (closed):"));
        View root = dialog.getWindow().getDecorView();
        // A closed dialog's views aren't shown, so all of them are listed instead of only visible
        // ones.
        for (View view : dialog.isShowing() ? visibleViews(root) : allViews(root)) {
            String line = describe(view);
            if (line != null) System.out.println("    " + line);
        }
    }

    private static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(allViews(group.getChildAt(i)));
        }
        return views;
    }

    /** Writes a frame of the windows (see render) as a PNG. */
    private File screenshot(String name) throws Exception {
        // A new frame is drawn for the screenshot, since the steps of settle after its own draw
        // may have changed the screen.
        Bitmap bitmap = render();
        if (bitmap == null) return null;
        shots.mkdirs();
        File file = new File(shots, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument makes no difference for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Draws one frame: the activity's window, the showing dialogs over it (dimmed beneath them)
     * and the popups. Robolectric draws nothing by itself, so what moves on draw (a drawer sliding
     * open or shut, scrollers) moves only here.
     */
    private Bitmap render() {
        if (top() == null) return null;
        View decor = top().activity().getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // Before the first layout the decor has no size and there is nothing to draw.
        if (width == 0 || height == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            View view = dialog.getWindow().getDecorView();
            if (view.getWidth() == 0 || view.getHeight() == 0) continue;
            // Each dialog dims everything drawn before it with 60% black, so two stacked dialogs
            // dim the activity twice.
            canvas.drawColor(0x99000000);
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.save();
            // Centred horizontally; a bottom-gravity dialog sits on the bottom edge, others are
            // centred vertically: on a 720 px wide screen (360dp at xhdpi) a 600 px wide dialog
            // starts at x = 60.
            canvas.translate((width - view.getWidth()) / 2f, bottom ? height - view.getHeight() : (height - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        for (View popup : popups()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
            canvas.save();
            // Popups are drawn at the window position their layout params hold.
            canvas.translate(params.x, params.y);
            popup.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    // ---- time ----

    /** Lets the given real time pass, running the main thread's due work on an equal clock. */
    private static void pass(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so even pass(0) runs one tick; each round advances the looper clock by
        // TICK_MILLIS and sleeps as long, keeping the two clocks close while background threads
        // run.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MILLIS));
            Thread.sleep(TICK_MILLIS);
        } while (System.currentTimeMillis() < end);
        // A final idle runs tasks that are due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
