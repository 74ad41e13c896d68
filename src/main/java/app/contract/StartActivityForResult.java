/*
 * A contract that launches the caller's own Intent unchanged and wraps the result intent and code
 * together in androidx.activity.result.a_2 without inspecting either.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import ee.i_2;

public final class StartActivityForResult extends ActivityResultContract<Intent, androidx.activity.result.a_2> {

    @Override
    public Intent createIntent(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        i_2.f(context, "context");
        return intent;
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
