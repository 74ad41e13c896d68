/*
 * Inflates fragment_campaign and wires its views into a binding, including a nested
 * EmptyStateBinding for the empty-state include. The lookups run as a chain of null checks in a
 * fixed order, and the first missing view stops the chain and raises an exception. The two Groups
 * hold the list content and the empty state, so a caller can switch between them by changing only
 * the groups' visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

/**
 * Binds fragment_campaign, the campaigns tab: the list under its pull-to-refresh and the empty
 * state shown in its place.
 */
public final class FragmentCampaignBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds a binding built over the included empty-state view rather than the raw view, so
     * callers reach its children through it.
     */
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final Group groupContent;
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentCampaignBinding(ConstraintLayout rootLayout, EmptyStateBinding emptyState, Group groupContent,
            Group groupEmpty, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.groupContent = groupContent;
        this.groupEmpty = groupEmpty;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the inflated root that the fragment hands back as its view.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; attaching happens on the next line, and only when a parent
        // exists. This keeps the returned view equal to the inflated root, which the cast at the
        // end of the method relies on.
        View view = inflater.inflate(R.layout.fragment_campaign, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so the failure message names the first view in this
        // order that could not be found.
        int id = R.id.empty_state;
        View emptyState = ViewBindings.findChildViewById(view, id);
        if (emptyState != null) {
            // The nested binding is built as soon as the include is found, before the remaining
            // lookups, so it is created even if a later lookup fails.
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);
            id = R.id.group_content;
            Group groupContent = (Group) ViewBindings.findChildViewById(view, id);
            if (groupContent != null) {
                id = R.id.group_empty;
                Group groupEmpty = (Group) ViewBindings.findChildViewById(view, id);
                if (groupEmpty != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.swipe_refresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (swipeRefresh != null) {
                            // The cast assumes the layout's root is a ConstraintLayout.
                            return new FragmentCampaignBinding((ConstraintLayout) view, emptyStateBinding, groupContent,
                                    groupEmpty, recyclerView, swipeRefresh);
                        }
                    }
                }
            }
        }
        // Example: if group_content is missing, id is still R.id.group_content when this line
        // runs, and that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
