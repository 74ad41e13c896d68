/*
 * Injects a BoostFragment's dependencies. HiltBaseFragment casts its generated component to this
 * type to call it.
 */
package app.boost;

import com.ixmedor.sub.presentation.boost.BoostFragment;

public interface BoostInjector {
    void injectBoostFragment(BoostFragment boostFragment);
}
