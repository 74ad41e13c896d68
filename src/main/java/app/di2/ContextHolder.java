package app.di2;

import android.content.Context;

/**
 * Keeps the given context without a null check.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
