package analytics;

import android.content.Context;

/**
 * Holds the given context as is; null is accepted.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
