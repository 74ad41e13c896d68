/*
 * Single-method contract through which the DI component injects LinkActivity's fields.
 */
package link;

import com.ixmedor.sub.presentation.link.LinkActivity;

/**
 * Implemented by the generated component; Hilt_LinkActivity casts the component to this type to
 * inject the activity.
 */
public interface LinkActivityInjector {
    void injectLinkActivity(LinkActivity activity);
}
