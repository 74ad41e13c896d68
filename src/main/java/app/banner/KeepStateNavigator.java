package app.banner;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reuses fragments instead of recreating them: the current primary fragment is detached (op 6),
 * and an existing fragment for the destination is reattached (op 7), so its state is kept.
 */
@Navigator.Name("keep_state_fragment")
public final class KeepStateNavigator extends FragmentNavigator {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final int containerId;

    public KeepStateNavigator(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager, R.id.fragment_container);
        Intrinsics.f(context, "context");
        this.context = context;
        this.fragmentManager = fragmentManager;
        containerId = R.id.fragment_container;
    }

    @Override
    public final FragmentNavigator.Destination b(FragmentNavigator.Destination destination, Bundle args, NavOptions navOptions) {
        Intrinsics.f(destination, "destination");
        // The fragment is added under this tag, so later navigation to the same destination finds
        // it instead of creating a new one.
        String tag = String.valueOf(destination.s);
        FragmentManager manager = fragmentManager;
        manager.getClass();
        BackStackRecord transaction = new BackStackRecord(manager);
        boolean initialNavigate;
        Fragment primaryNavigationFragment = fragmentManager.w;
        if (primaryNavigationFragment != null) {
            FragmentManager attachedManager = primaryNavigationFragment.H;
            // Only a fragment that belongs to this manager can be detached, so any other fragment
            // fails here at once.
            if (attachedManager != null && attachedManager != transaction.q) {
                throw new IllegalStateException(("Cannot detach Fragment attached to a different FragmentManager. Fragment " + primaryNavigationFragment.toString() + " is already attached to a FragmentManager.").toString());
            } else {
                transaction.b(new FragmentTransaction.Op(6, primaryNavigationFragment));
            }
            initialNavigate = false;
        } else {
            // Only the first navigation, when there is no primary fragment yet, returns the
            // destination. Later switches return null and add nothing to the navigation back
            // stack.
            initialNavigate = true;
        }
        Fragment fragment = fragmentManager.C(tag);
        if (fragment == null) {
            FragmentFactory factory = fragmentManager.E();
            context.getClassLoader();
            String fragmentClassName = destination.y;
            // A destination with no class name cannot be instantiated.
            if (fragmentClassName == null) {
                throw new IllegalStateException("Fragment class was not set");
            }
            fragment = factory.a(fragmentClassName);
            transaction.c(containerId, fragment, tag, 1);
        } else {
            transaction.b(new FragmentTransaction.Op(7, fragment));
        }
        FragmentNavigator.Destination result = null;
        try {
            transaction.l(fragment);
            transaction.p = true;
            transaction.h();
            result = initialNavigate ? destination : null;
        } catch (Exception e) {
            // a failed commit is ignored and no destination is returned
        }
        return result;
    }

}
