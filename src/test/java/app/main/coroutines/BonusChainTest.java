/*
 * Drives MainActivity against the local backend to check the start-up bonus chain: the daily bonus
 * dialog, then the invite or referral bonus dialog, with each collect checked both on the screen's
 * coin text and on the server's balance. Helpers find the dialogs through the fragment manager,
 * and a second sign-in as the inviter shows that the inviter's own referral bonus arrives on their
 * next start.
 */
package app.main.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.DailyBonusDialog;
import app.dialog.InviteDialogFragment;
import app.dialog.ReferBonusDialog;

/** The bonus chain of the main screen's start, and claiming its bonuses. */
public class BonusChainTest extends AppTestBase {

    /** The main screen of a user who has seen the user guide (the chain's own condition). */
    private MainActivity openMain(Intent main) {
        // Set before the activity is built; the next test shows that without this flag no chained
        // dialog appears.
        prefs().edit().putBoolean("_user_guide_view_", false).apply();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static Fragment chained(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("chained dialog");
    }

    private void waitForDialog(MainActivity activity, Class<? extends DialogFragment> type) {
        // Waits until an instance of the type has a dialog that is actually showing, not merely
        // added; waitFor raises an AssertionError after its timeout.
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return true;
            }
            return false;
        });
    }

    /**
     * Returns the first fragment of the type whether or not its dialog shows, so it is called
     * after waitForDialog.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String coins(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_coins)).getText().toString();
    }

    private static void collect(DialogFragment dialog) {
        // ReferBonusDialog's collect button is collectBtnId; the daily bonus dialog's is
        // btn_collect.
        dialog.getDialog().findViewById(dialog instanceof ReferBonusDialog ? R.id.collectBtnId : R.id.btn_collect).performClick();
    }

    @Test
    public void dailyBonusIsCollectedOnceThenTheInviteDialogShows() {
        Intent main = signIn();
        String email = System.getProperty("signin.email");
        MainActivity activity = openMain(main);
        waitForDialog(activity, DailyBonusDialog.class);
        // A new user starts with 200 coins; collecting the daily bonus brings the screen and the
        // server to 250, so that bonus is 50.
        waitFor("the balance", () -> coins(activity).equals("200"));
        collect(shown(activity, DailyBonusDialog.class));
        waitFor("the new balance", () -> coins(activity).equals("250"));
        assertEquals(250, server.coins(email));
        waitForDialog(activity, InviteDialogFragment.class);

        // A second claim of the day (the chain's own callback again) is refused by the backend:
        // the balance stays.
        activity.remoteConfig.listener.onAction(null, "daily");
        // 300 ms is given for the refused call to come back before both balances are checked.
        pass(300);
        assertEquals(250, server.coins(email));
        assertEquals("250", coins(activity));
    }

    @Test
    public void newUsersFirstMainScreenShowsTheGuideNotTheChain() {
        Intent main = signIn();
        // Built without openMain, so the guide flag stays unset; after 1.5 s no chained dialog
        // exists and _start_home is still false.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the balance", () -> coins(activity).equals("200"));
        pass(1500);
        assertNull(chained(activity));
        assertTrue(!prefs().getBoolean("_start_home", false));
    }

    @Test
    public void invitedUserGetsTheReferralBonus() {
        // nanoTime keeps the inviter's address unique across runs against the same server; the
        // inviter starts with 0 coins.
        String inviter = "inviter." + System.nanoTime() + "@mail.example";
        server.addUser(inviter, 0);
        String email = newUser();
        // The invite link opens the app (onboarding not seen yet), as a shared link does.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.invite.example/referEmail=" + inviter));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, link).setup().get();
        // The onboarding's skip and start buttons are tapped in that order, each once it is shown.
        for (int id : new int[] {R.id.btn_skip, R.id.btn_start}) {
            waitFor("onboarding", () -> auth.findViewById(id) != null && auth.findViewById(id).isShown());
            click(auth, id);
        }
        waitFor("the sign-in button", () -> auth.findViewById(R.id.btn_auth).isShown());
        click(auth, R.id.btn_auth);
        // Runs the sign-in activity AuthActivity started for a result and hands its result back;
        // the main screen's start is then waited for.
        answerForResult(auth);
        MainActivity activity = openMain(waitForStarted(auth));

        waitForDialog(activity, DailyBonusDialog.class);
        // Closing rather than collecting the daily bonus moves the chain on to the referral
        // dialog.
        shown(activity, DailyBonusDialog.class).getDialog().findViewById(R.id.btn_close).performClick();
        waitForDialog(activity, ReferBonusDialog.class);
        ReferBonusDialog refer = shown(activity, ReferBonusDialog.class);
        // The inviter's address contains "inviter", so the shown name is checked for it
        // case-insensitively.
        assertTrue(((TextView) refer.getDialog().findViewById(R.id.userNameId)).getText().toString().toLowerCase().contains("inviter"));
        long before = server.coins(email);
        collect(refer);
        // The referral bonus is 1000 coins, added to whatever balance the invitee had.
        waitFor("the referral bonus", () -> coins(activity).equals(String.valueOf(before + 1000)));
        assertEquals(before + 1000, server.coins(email));

        // The inviter's own referral bonus waits for them: their next start shows it.
        assertEquals(0, server.coins(inviter));
        activity.finish();
        // The app's preferences and the Google sign-in store are cleared, with commit so they are
        // written before the next activity reads them, so the next sign-in takes the inviter's
        // address from signin.email instead of keeping the invitee's account.
        prefs().edit().clear().commit();
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().clear().commit();
        System.setProperty("signin.email", inviter);
        AuthActivity again = openAuth().get();
        waitFor("the sign-in button", () -> again.findViewById(R.id.btn_auth).isShown());
        click(again, R.id.btn_auth);
        answerForResult(again);
        MainActivity inviterMain = openMain(waitForStarted(again));
        waitForDialog(inviterMain, DailyBonusDialog.class);
        shown(inviterMain, DailyBonusDialog.class).getDialog().findViewById(R.id.btn_close).performClick();
        waitForDialog(inviterMain, ReferBonusDialog.class);
        collect(shown(inviterMain, ReferBonusDialog.class));
        // Only the server balance is polled: the inviter started at 0 and closed the daily bonus,
        // so 1000 is exactly the referral bonus.
        waitFor("the inviter's bonus", () -> server.coins(inviter) == 1000);
    }
}
