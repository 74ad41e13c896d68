/*
 * Runs the launcher activity under Robolectric against the test server from AppTestBase. One test
 * walks the onboarding pager to the sign-in button. One raises the config's LATEST_VERSION to get
 * the force-update dialog and tries both of its buttons. The last checks that a plain start stores
 * no referral e-mail. The @After hook puts LATEST_VERSION back to 129, so later tests start from
 * the config they expect.
 */
package com.ixmedor.sub.presentation.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen: the onboarding pages and the force-update rule on the fetched config. */
public class AuthActivityTest extends AppTestBase {
    /**
     * Runs after every test, failing ones included, so a raised version can't leak into the
     * sign-in of a later test.
     */
    @After
    public void restoreConfig() {
        server.setConfig("LATEST_VERSION", "129");
    }

    @Test
    public void onboardingPagesMoveOnWithNextAndSkipAndStartShowsSignIn() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ViewPager pager = auth.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        click(auth, R.id.btn_next);
        assertEquals(1, pager.getCurrentItem());
        click(auth, R.id.btn_skip);
        // Skip jumps straight to the last page, so the expected index is the page count minus one,
        // whatever the number of pages.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        waitFor("the start button", () -> auth.findViewById(R.id.btn_start).isShown());
        click(auth, R.id.btn_start);
        waitFor("the sign-in button", () -> auth.findViewById(R.id.btn_auth).isShown());
        // Reaching the sign-in button must also record in prefs that the intro was seen.
        assertTrue(prefs().getBoolean("_is_intro_open", false));
    }

    @Test
    public void aNewerLatestVersionAsksForTheUpdateAndItsButtonsAct() {
        // With 130 in the config, the next sign-in is answered with the force-update dialog
        // instead of moving on.
        server.setConfig("LATEST_VERSION", "130");
        newUser();
        AuthActivity auth = openAuth().get();
        auth.findViewById(R.id.btn_auth).performClick();
        // The dialog is awaited only after the sign-in flow has been answered, because the click
        // alone does not bring it up.
        answerForResult(auth);
        AlertDialog dialog = waitForDialog();
        assertEquals(auth.getString(R.string.desc_force_update), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the started store intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data is the play_store_intent prefix followed directly by the package
        // name.
        assertEquals(auth.getString(R.string.play_store_intent) + auth.getPackageName(), store.getDataString());
        assertTrue(auth.findViewById(R.id.btn_auth).isShown());
        // The update button leaves the screen open, with the sign-in button shown again.
        assertFalse(auth.isFinishing());

        // Clearing the recorded dialogs keeps waitForDialog from returning the first dialog, which
        // was already handled.
        ShadowDialog.reset();
        auth.findViewById(R.id.btn_auth).performClick();
        answerForResult(auth);
        Button exit = waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(auth.getString(R.string.label_exit), exit.getText().toString());
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button is labelled exit and finishes the activity.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aStartWithoutALinkStoresNoReferEmail() {
        Robolectric.buildActivity(AuthActivity.class).setup();
        // Lets 300 ms pass so that any late write would already be there when _refer_email is
        // checked.
        pass(300);
        assertNull(prefs().getString("_refer_email", null));
    }

    private AlertDialog waitForDialog() {
        // The latest dialog must be both an AlertDialog and showing, because another dialog, or
        // one not yet shown, may be the latest.
        waitFor("the force-update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
