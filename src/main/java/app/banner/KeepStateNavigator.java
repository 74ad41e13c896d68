/*
 * Fragment navigator that keeps each destination's fragment alive by detaching and reattaching it
 * instead of replacing it, so switching destinations keeps their state. Each destination's
 * fragment is found by a tag equal to its id. The current primary fragment is detached, the target
 * is attached or created and made primary, and the transaction is committed at once. Navigation
 * over entries and onLaunchSingleTop both go through the single-destination navigate, whose return
 * value decides what reaches the navigator state.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.ixmedor.get_sub.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Navigator.Name("keep_state_fragment")
public final class KeepStateNavigator extends FragmentNavigator {
    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * The same container id that is passed to the superclass; new fragments are added into it.
     */
    public final int containerId;

    public KeepStateNavigator(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager, R.id.fragment_container);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.fragmentManager = fragmentManager;
        containerId = R.id.fragment_container;
    }

    /**
     * Only an entry whose navigate returns its destination (the first one) goes on the back stack.
     */
    @Override
    public final void navigate(List<NavBackStackEntry> entries, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        for (NavBackStackEntry entry : entries) {
            if (navigate((FragmentNavigator.Destination) entry.getDestination(), entry.getArguments(), navOptions) != null) {
                getState().push(entry);
            }
        }
    }

    /**
     * Selecting the destination already on top (the start tab) switches back to its kept fragment.
     */
    @Override
    public final void onLaunchSingleTop(NavBackStackEntry backStackEntry) {
        navigate((FragmentNavigator.Destination) backStackEntry.getDestination(), backStackEntry.getArguments(), null);
        getState().onLaunchSingleTop(backStackEntry);
    }

    public final FragmentNavigator.Destination navigate(FragmentNavigator.Destination destination, Bundle args, NavOptions navOptions) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The destination id as text serves as the fragment tag, so one destination maps to at
        // most one fragment in this manager.
        String tag = String.valueOf(destination.getId());
        FragmentManager manager = fragmentManager;
        FragmentTransaction transaction = manager.beginTransaction();
        boolean initialNavigate;
        // Whether a primary fragment already exists decides the result: if none exists, this is
        // the first navigation.
        Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null) {
            // Detaching keeps the fragment and its state in the manager and only tears down its
            // view.
            transaction.detach(primaryNavigationFragment);
            initialNavigate = false;
        } else {
            initialNavigate = true;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // If no fragment exists yet, one is created through the manager's factory and added under
        // the tag. If one exists, it is reattached, which rebuilds its view.
        if (fragment == null) {
            FragmentFactory factory = fragmentManager.getFragmentFactory();
            String fragmentClassName = destination.getClassName();
            if (fragmentClassName == null) {
                throw new IllegalStateException("Fragment class was not set");
            }
            fragment = factory.instantiate(context.getClassLoader(), fragmentClassName);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        FragmentNavigator.Destination result = null;
        try {
            // Marking the fragment primary lets the next navigate find and detach it.
            transaction.setPrimaryNavigationFragment(fragment);
            transaction.setReorderingAllowed(true);
            // commitNow applies the change synchronously, so later findFragmentByTag and
            // getPrimaryNavigationFragment calls see it.
            transaction.commitNow();
            // For example, the first call, with no primary fragment, returns the destination.
            // Later switches return null, so they are not pushed.
            result = initialNavigate ? destination : null;
        } catch (Exception e) {
            // a failed commit is ignored and no destination is returned
        }
        return result;
    }

}
