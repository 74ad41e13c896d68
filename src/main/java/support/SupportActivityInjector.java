/*
 * Single-method contract through which the activity component sets SupportActivity's injected
 * fields.
 */
package support;

import com.ixmedor.sub.presentation.support.SupportActivity;

/**
 * Implemented by the activity component; SupportActivity's Hilt base casts the component to this
 * type to inject the activity.
 */
public interface SupportActivityInjector {
    void injectSupportActivity(SupportActivity activity);
}
