/*
 * Tests the main screen reached from a test sign-in, keeping its ActivityController so a test can
 * read the activity again after it is recreated. openMain builds the activity from the sign-in
 * intent and waits for the coin balance. drawer selects a navigation drawer item and advances the
 * main looper past the drawer's delay. The tests then check the bottom tabs, the create button,
 * the language change, logout, FAQ and invite through started intents, shared preferences and
 * dialogs. The default Locale is captured per test instance and restored after each test because
 * the language test changes it.
 */
package com.ixmedor.sub.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.get_sub.ui.faq.FaqActivity;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.link.LinkActivity;

import app.pricing.ClickGuard;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen after sign-in: toolbar coins, bottom navigation, create button and the drawer items. */
public class MainActivityTest extends AppTestBase {
    /**
     * Captured when the test instance is created, before its test runs, so restoreLocale can put
     * back the JVM-wide default that the language change alters; without this, later tests would
     * run under French.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Kept so the language test can fetch the activity after recreation: controller.get() returns
     * the current instance, not the one openMain returned.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Signs a new user in and opens the main screen the sign-in starts, once it shows the coins. */
    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        MainActivity main = controller.get();
        waitFor("the coins", () -> "200".equals(((TextView) main.findViewById(R.id.text_coins)).getText().toString()));
        return main;
    }

    /** Selects a drawer item as a tap on it does; the drawer acts on it 200 ms later. */
    private void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(item, 0);
        // Idling 300 ms covers the drawer's 200 ms delay with a margin; a plain idle would not run
        // the delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void opensOnTheWatchTabWithTheUsersCoins() {
        MainActivity main = openMain();
        // Both the nav controller's destination and the bottom navigation's selection must be the
        // watch tab.
        assertEquals(R.id.view_fragment, main.navController.getCurrentDestination().getId());
        assertEquals(R.id.view_fragment, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void bottomNavigationMovesBetweenTheTabsAndCreateOpensTheLinkScreen() {
        MainActivity main = openMain();
        // The order ends on view_fragment, so every tab, including the starting one, is selected
        // from a different tab.
        for (int tab : new int[] {R.id.subscribe_fragment, R.id.like_and_comment_fragment, R.id.campaign_fragment, R.id.view_fragment}) {
            click(main, tab);
            assertEquals(tab, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
            // the tabs' navigator tags each tab's fragment with its destination id
            assertEquals(String.valueOf(tab), main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                    .getChildFragmentManager().getPrimaryNavigationFragment().getTag());
        }
        // The placeholder item under the create button is disabled, so only the create button
        // itself leads to the link screen.
        assertTrue(!main.findViewById(R.id.bottom_placeholder).isEnabled());
        click(main, R.id.btn_fab);
        assertEquals(LinkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageFromTheDrawerIsStoredAndApplied() {
        MainActivity main = openMain();
        drawer(main, R.id.language);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Index 9 is the row the test treats as French; getChildAt(9) requires that row to have
        // been laid out in the list view, and the same value serves as both position and id.
        int french = 9;
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(french), french, french);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work finish (storing the language and recreating the
        // activity) before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", prefs().getString("_language_key", null));
        // Recreation replaced the activity, so the new instance comes from the controller and not
        // from the old main reference.
        MainActivity recreated = controller.get();
        assertEquals("fr", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToSignIn() {
        MainActivity main = openMain();
        drawer(main, R.id.logout);
        // Logout must start the sign-in screen, remove the stored custom token and finish main.
        Intent next = waitForStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertNull(prefs().getString("_custom_token", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void faqFromTheDrawerOpensTheFaqScreen() {
        MainActivity main = openMain();
        drawer(main, R.id.faq);
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        // Building the FAQ activity from the captured intent checks that it starts without
        // throwing.
        Robolectric.buildActivity(FaqActivity.class, faq).setup();
    }

    @Test
    public void inviteFromTheDrawerSharesTheReferralLink() {
        MainActivity main = openMain();
        // The referral link reaches preferences asynchronously, and the share text must end with
        // it, so the test waits for it before opening the invite dialog.
        waitFor("the referral link", () -> prefs().getString("_key_refer_link", null) != null);
        String link = prefs().getString("_key_refer_link", null);
        drawer(main, R.id.invite);
        DialogFragment invite = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_INVITE_DIALOG");
        // the one-second tap guard is a static time (left by earlier tests in this JVM); this is a fresh start of the app
        ClickGuard.lastClickTime = 0L;
        // After the reset, idling a full second lets the guard's one-second window pass, so the
        // share tap is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        invite.requireView().findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }
}
