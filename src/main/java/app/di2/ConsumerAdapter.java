/*
 * Adapts a Kotlin one-argument function to the Play services success listener, so each success
 * result is passed straight to that function.
 */
package app.di2;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements OnSuccessListener<Object> {
    public final Function1 callback;

    public final int mode;

    public ConsumerAdapter(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0:
                {
                    this.callback.invoke(result);
                    return;
                }
            // Every non-zero mode lands here; it checks the callback for null first and then
            // invokes it with the result, exactly as mode 0 does.
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(result);
                    return;
                }
        }
    }
}
