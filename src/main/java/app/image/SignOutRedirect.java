/*
 * A one-argument Kotlin function that leaves the main screen for the auth screen: it starts
 * AuthActivity from the held activity with fixed intent flags, then finishes that activity. Its
 * argument is never read, and it always returns Unit.INSTANCE.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;

import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignOutRedirect extends Lambda<Unit> implements Function1<Void, Unit> {
    public final Activity activity;

    public SignOutRedirect(MainActivity activity) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Void result) {
        openAuthScreen(result);
        return Unit.INSTANCE;
    }

    public final void openAuthScreen(Void result) {
        Intent intent = new Intent(this.activity, AuthActivity.class);
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
        // Called after startActivity so that the auth screen is already requested when this
        // activity goes away.
        this.activity.finish();
    }
}
