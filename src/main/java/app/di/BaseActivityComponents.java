package app.di;

import component.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injector.ActivityInjector;

/**
 * Component type for activities, combining the activity injector with the entry points it extends.
 */
public abstract class BaseActivityComponents implements ActivityInjector, ActivityComponentManager.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {

}
