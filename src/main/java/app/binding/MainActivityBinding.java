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
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final FloatingActionButton btnFab;
    @NonNull
    public final MainToolbarBinding mainToolBar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationDrawer;

    /**
     * Of the two CoordinatorLayout arguments the first is not stored; rootLayout takes the
     * last one. The bio argument becomes mainToolBar. Argument order differs from field order,
     * so check positions when passing views.
     */
    public MainActivityBinding(@NonNull CoordinatorLayout coordinatorMainRoot,
                               @NonNull BottomNavigationView bottomNavigationView,
                               @NonNull FloatingActionButton fabAdd,
                               @NonNull DrawerLayout drawerLayout,
                               @NonNull MainToolbarBinding bio,
                               @NonNull NavigationView navigationView,
                               @NonNull LinearProgressIndicator progressBar,
                               @NonNull CoordinatorLayout coordinatorMainRoot2) {
        this.rootLayout = coordinatorMainRoot2;
        this.bottomNavigation = bottomNavigationView;
        this.btnFab = fabAdd;
        this.drawerLayout = drawerLayout;
        this.mainToolBar = bio;
        this.navigationDrawer = navigationView;
        this.progressBar = progressBar;
    }

}
