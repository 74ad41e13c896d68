/*
 * The base for contracts that turn an input into a launch Intent and turn a returned Intent and
 * result code into an output. getSynchronousResult lets a subclass answer without launching
 * anything, and here it returns null after the context check.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import ee.i_2;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {

    public SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object input) {
        i_2.f(componentActivity, "context");
        return null;
    }

    public abstract Intent createIntent(ComponentActivity componentActivity, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(Serializable value) {
            // Unchecked cast: the value is whatever Serializable was passed in, typed as T only by
            // the caller's choice.
            this.value = (T) value;
        }
    }
}
