/*
 * Links the view fragment to the bound overlay service. On connect it stores the service in the
 * fragment and registers the fragment as the service's listener; on disconnect it undoes both.
 */
package app.view.flow;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixmedor.sub.presentation.view.ViewFragment;
import com.ixmedor.sub.service.ScreenOverlayService;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenOverlayConnection implements ServiceConnection {
    public final ViewFragment fragment;

    public ScreenOverlayConnection(ViewFragment viewFragment) {
        this.fragment = viewFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");

        // The cast only succeeds for the service's own local binder, so this connection works only
        // with an in-process ScreenOverlayService.
        ScreenOverlayService.LocalBinder binder = (ScreenOverlayService.LocalBinder) iBinder;

        this.fragment.overlayService = binder.service;
        ScreenOverlayService overlayService = this.fragment.overlayService;
        if (overlayService != null) {
            Intrinsics.checkNotNullParameter(this.fragment, "listener");
            overlayService.listener = this.fragment;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
        ScreenOverlayService currentService = this.fragment.overlayService;
        // The listener is cleared while the fragment still holds the service reference, because
        // after the null assignment below there is no way to reach the service.
        if (currentService != null) {
            currentService.listener = null;
        }
        this.fragment.overlayService = null;
    }
}
