/*
 * Holds the main screen's views: the coordinator root, the bottom navigation, an add button, a
 * drawer with its navigation view, the included toolbar binding and a progress indicator. The
 * constructor stores each under a descriptive name, and five of them also under a second name
 * matching the ids the main activity reads. Both names refer to one object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import databinding.MainToolbarBinding;

public final class MainActivityBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final MainToolbarBinding includeToolbar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;

    // The same views under the names MainActivity uses (id names).
    public final CoordinatorLayout rootLayout;
    public final LinearProgressIndicator progressBar;
    public final FloatingActionButton btnFab;
    public final MainToolbarBinding mainToolBar;
    public final NavigationView navigationDrawer;

    /**
     * coordinatorRoot and rootLayout both come from the last argument, coordinatorMainRoot2, so
     * argument order decides which root is kept.
     */
    public MainActivityBinding(@NonNull CoordinatorLayout coordinatorMainRoot,
                               @NonNull BottomNavigationView bottomNavigationView,
                               @NonNull FloatingActionButton fabAdd,
                               @NonNull DrawerLayout drawerLayout,
                               @NonNull MainToolbarBinding bio,
                               @NonNull NavigationView navigationView,
                               @NonNull LinearProgressIndicator progressBar,
                               @NonNull CoordinatorLayout coordinatorMainRoot2) {
        this.coordinatorRoot = coordinatorMainRoot2;
        this.bottomNavigation = bottomNavigationView;
        this.fabAdd = fabAdd;
        this.drawerLayout = drawerLayout;
        // The toolbar binding arrives as the parameter bio and is exposed as includeToolbar and
        // mainToolBar.
        this.includeToolbar = bio;
        this.navigationView = navigationView;
        // progressIndicator and progressBar name the same LinearProgressIndicator.
        this.progressIndicator = progressBar;
        this.rootLayout = coordinatorMainRoot2;
        this.progressBar = progressBar;
        this.btnFab = fabAdd;
        this.mainToolBar = bio;
        this.navigationDrawer = navigationView;
    }

}
