/*
 * Single-method contract the DI component fulfils to set MainActivity's injected fields.
 */
package main;

import com.ixmedor.sub.presentation.main.MainActivity;

/**
 * Implemented by the activity component; MainActivity's Hilt base casts the component to this type
 * to inject the activity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
