/*
 * Relays the choices made in a MessageDialog shown by AuthActivity. Choosing the selected option
 * closes the activity. Choosing the unselected option tries to open an external page for this app,
 * then returns the activity to its sign-in buttons.
 */
package app.auth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;
import app.image.NavigationExtKt;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.auth.AuthActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthDialogActions implements ListenerDialog.SelectionListener {
    public final AuthActivity activity;

    @Override
    public final void onSelected(MessageDialog messageDialog) {
        // The dialog is dismissed before finish() so it does not outlive its activity.
        messageDialog.dismiss();
        this.activity.finish();
    }

    @Override
    public final void onUnselected(MessageDialog messageDialog) {
        AuthActivity host = this.activity;
        Intrinsics.checkNotNullParameter(host, "<this>");
        try {
            // The URI is the play_store_intent string followed by the app's package name. If no
            // app can handle it, the catch below shows a toast instead.
            host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(host.getString(R.string.play_store_intent) + host.getPackageName())));
        } catch (ActivityNotFoundException e) {
            String string = host.getString(R.string.msg_app_not_found);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            NavigationExtKt.showToast(host, string);
            e.printStackTrace();
        }
        // These steps run whether or not the external page opened, so the user always ends up back
        // at the auth buttons.
        messageDialog.dismiss();
        AuthActivity authActivity = this.activity;
        int initialState = AuthActivity.INITIAL_STATE;
        authActivity.showAuthButtons();
    }

    public AuthDialogActions(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
