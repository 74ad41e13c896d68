package app.di;

import attach.AttachSupport;
import component.GeneratedComponent;

/**
 * Component type for view models, adding the content-error binding and attach listener entry
 * points.
 */
public abstract class BaseViewModelComponents
    implements ContentErrorBinding, AttachSupport.AttachListener,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2, GeneratedComponent {

}
