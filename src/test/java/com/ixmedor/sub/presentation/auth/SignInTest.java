/*
 * Checks both outcomes of signing in. A successful signIn must lead to MainActivity and store the
 * token and the fetched config. An empty signin.email property must show the failure text, bring
 * back the sign-in button and store nothing. showsText looks for that failure text anywhere in the
 * window's view tree, matching by string rather than by a view id.
 */
package com.ixmedor.sub.presentation.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;

import app.prefs.SharedPrefs;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void signInStoresTheBackendTokenAndOpensTheMainScreen() {
        Intent next = signIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(prefs().getString("_custom_token", null));
        // After sign-in, SharedPrefs holds the config's LATEST_VERSION, which the server serves as
        // 129 unless a test changes it.
        assertEquals("129", new SharedPrefs(app).getValue("LATEST_VERSION"));
    }

    @Test
    public void signInWithoutAnAccountShowsTheFailureAndTheSignInButtonAgain() {
        // An empty signin.email makes the sign-in run without an account, which the test expects
        // to fail.
        System.setProperty("signin.email", "");
        AuthActivity auth = openAuth().get();
        auth.findViewById(R.id.btn_auth).performClick();
        answerForResult(auth);
        waitFor("the failure message", () -> showsText(auth.getWindow().getDecorView(), auth.getString(R.string.msg_sign_in_failed)));
        assertTrue(auth.findViewById(R.id.btn_auth).isShown());
        assertNull(prefs().getString("_custom_token", null));
        // A failed sign-in must start no activity, so the user stays on the auth screen.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    private static boolean showsText(View view, String text) {
        // Only an exact match of a TextView's whole text counts; groups are searched depth-first
        // and the search stops at the first hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
