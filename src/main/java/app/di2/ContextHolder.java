package app.di2;

import android.content.Context;

/**
 * Keeps the given context without a null check.
 */
public final class ContextHolder {
    public final Context context;
    /** The same context under the name the onboarding pages read. */
    public final Context localRepo;

    public ContextHolder(Context context) {
        this.context = context;
        this.localRepo = context;
    }
}
