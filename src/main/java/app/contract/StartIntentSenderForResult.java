/*
 * A contract that puts an androidx.activity.result.i_2 request into an INTENT_SENDER_REQUEST
 * intent under a fixed extra key. It returns the result intent and code wrapped in
 * androidx.activity.result.a_2.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.i_2;

public final class StartIntentSenderForResult
        extends ActivityResultContract<i_2, androidx.activity.result.a_2> {
    @Override
    public Intent createIntent(ComponentActivity componentActivity, Object input) {
        // The import binds the name i_2 to androidx.activity.result, so the ee helper must be
        // written fully qualified here.
        i_2 request = (i_2) input;
        ee.i_2.f(componentActivity, "context");

        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
        intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        ee.i_2.e(intent,
                "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intent;
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }

}
