/*
 * Resolves an inflated Android layout to its generated data-binding class. A static table turns a
 * layout resource id into an index from 1 to 22. getDataBinder switches on that index, checks the
 * root view's tag against the one expected string for that layout, and constructs the matching
 * binding with the given component and view. The static initializer fills the table when the class
 * loads, before any lookup can run. Unknown layouts yield null rather than an error, while a known
 * layout with a missing or wrong tag throws; collectDependencies returns one further mapper from
 * the androidx base adapters package.
 */
package com.ixmedor.get_sub;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.main.ui.binding.ActivityCampaignDetailsBinding;
import app.main.ui.binding.ActivityCampaignLinkBinding;
import app.main.ui.binding.CampaignFragmentBinding;
import app.main.ui.binding.FragmentLikeBinding;
import app.main.ui.binding.ActivityCampaignPurchaseBinding;
import app.main.ui.binding.ItemCampaignBinding;
import app.main.ui.binding.ActivityCoinPurchaseBinding;
import app.main.ui.binding.ItemCampaignLinkBinding;
import app.main.ui.binding.ActivityCreateCampaignBinding;
import app.main.ui.binding.ItemLauncherScreenBinding;
import app.main.ui.binding.ActivityFaqBinding;
import app.main.ui.binding.ItemRecentListBinding;
import app.main.ui.binding.ActivityHomeBinding;
import app.main.ui.binding.NavHeaderBinding;
import app.main.ui.binding.ActivityLauncherBinding;
import app.main.ui.binding.SubscribeFragmentBinding2;
import app.main.ui.binding.ActivityRecentBinding;
import app.main.ui.binding.ViewFragmentBinding;
import app.main.ui.binding.ActivityRewardBinding;
import app.main.ui.binding.ActivitySubscribeListBinding;
import app.main.ui.binding.ActivitySubscriptionBinding;
import app.main.ui.binding.ActivitySupportBinding2;
import app.common.text.util.Messages;

import java.util.ArrayList;
import java.util.List;

import binding.runtime.BinderMapper;
import binding.runtime.BindingComponent;

/**
 * Overrides the dependency list and both getDataBinder forms and holds no instance state, so every
 * lookup depends only on the static table and its arguments.
 */
public class DataBinderMapperImpl extends BinderMapper {
    // Maps layout resource ids to the internal binding index used in the switch below.
    public static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Indices run 1 to 22 in the same order as the switch cases. Adding a layout needs a new
        // put here and a case with the same number, or the lookup falls through to null.
        layoutIds.put(R.layout.activity_campaign_details, 1);
        layoutIds.put(R.layout.activity_campaign_link, 2);
        layoutIds.put(R.layout.activity_campaign_purchase, 3);
        layoutIds.put(R.layout.activity_coin_purchase, 4);
        layoutIds.put(R.layout.activity_create_campaign, 5);
        layoutIds.put(R.layout.activity_faq, 6);
        layoutIds.put(R.layout.activity_home, 7);
        layoutIds.put(R.layout.activity_launcher, 8);
        layoutIds.put(R.layout.activity_recent, 9);
        layoutIds.put(R.layout.activity_reward, 10);
        layoutIds.put(R.layout.activity_subscribe_list, 11);
        layoutIds.put(R.layout.activity_subscription, 12);
        layoutIds.put(R.layout.activity_support, 13);
        layoutIds.put(R.layout.campaign_fragment, 14);
        layoutIds.put(R.layout.fragment_like, 15);
        layoutIds.put(R.layout.item_campaign, 16);
        layoutIds.put(R.layout.item_campaign_link, 17);
        layoutIds.put(R.layout.item_launcher_screen, 18);
        layoutIds.put(R.layout.item_recent_list, 19);
        layoutIds.put(R.layout.nav_header, 20);
        layoutIds.put(R.layout.subscribe_fragment, 21);
        layoutIds.put(R.layout.view_fragment, 22);
    }

    @Override
    public List<BinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency added next.
        ArrayList<BinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        return result;
    }

    /**
     * Single-root path. Example: layoutId R.layout.activity_faq maps to 6, so a view tagged
     * "layout/activity_faq_0" yields a new ActivityFaqBinding. The same view with any other
     * non-null tag throws IllegalArgumentException, and a layoutId absent from the table returns
     * null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Zero means the id was never put in the table, so the whole tag check is skipped and the
        // method drops to the final null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The null check comes before the switch, so an untagged view of a known layout gets
            // RuntimeException instead of the per-layout IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case either returns a binding or throws, and none breaks. Control reaches the
            // final return only when the index matches no case, and every value the static block
            // stores has a case.
            switch (localizedLayoutId) {
                case 1:
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison instead of causing a cast error.
                    if ("layout/activity_campaign_details_0".equals(tag)) {
                        return new ActivityCampaignDetailsBinding(bindingComponent, view);
                    }
                    // The received tag goes into the message so the wrong value shows in the
                    // exception.
                    throw new IllegalArgumentException(Messages.format("The tag for activity_campaign_details is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_campaign_link_0".equals(tag)) {
                        return new ActivityCampaignLinkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_campaign_link is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_campaign_purchase_0".equals(tag)) {
                        return new ActivityCampaignPurchaseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_campaign_purchase is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_coin_purchase_0".equals(tag)) {
                        return new ActivityCoinPurchaseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_coin_purchase is invalid. Received: ", tag));
                case 5:
                    if ("layout/activity_create_campaign_0".equals(tag)) {
                        return new ActivityCreateCampaignBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_create_campaign is invalid. Received: ", tag));
                case 6:
                    if ("layout/activity_faq_0".equals(tag)) {
                        return new ActivityFaqBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_faq is invalid. Received: ", tag));
                case 7:
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_home is invalid. Received: ", tag));
                case 8:
                    if ("layout/activity_launcher_0".equals(tag)) {
                        return new ActivityLauncherBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_launcher is invalid. Received: ", tag));
                case 9:
                    if ("layout/activity_recent_0".equals(tag)) {
                        return new ActivityRecentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_recent is invalid. Received: ", tag));
                case 10:
                    if ("layout/activity_reward_0".equals(tag)) {
                        return new ActivityRewardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_reward is invalid. Received: ", tag));
                case 11:
                    if ("layout/activity_subscribe_list_0".equals(tag)) {
                        return new ActivitySubscribeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_subscribe_list is invalid. Received: ", tag));
                case 12:
                    if ("layout/activity_subscription_0".equals(tag)) {
                        return new ActivitySubscriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_subscription is invalid. Received: ", tag));
                case 13:
                    if ("layout/activity_support_0".equals(tag)) {
                        // Layout activity_support pairs with the class named
                        // ActivitySupportBinding2, so the tag string and the class name differ;
                        // keep both sides in step if either is renamed.
                        return new ActivitySupportBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for activity_support is invalid. Received: ", tag));
                case 14:
                    if ("layout/campaign_fragment_0".equals(tag)) {
                        return new CampaignFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for campaign_fragment is invalid. Received: ", tag));
                case 15:
                    if ("layout/fragment_like_0".equals(tag)) {
                        return new FragmentLikeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for fragment_like is invalid. Received: ", tag));
                case 16:
                    if ("layout/item_campaign_0".equals(tag)) {
                        return new ItemCampaignBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for item_campaign is invalid. Received: ", tag));
                case 17:
                    if ("layout/item_campaign_link_0".equals(tag)) {
                        return new ItemCampaignLinkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for item_campaign_link is invalid. Received: ", tag));
                case 18:
                    if ("layout/item_launcher_screen_0".equals(tag)) {
                        return new ItemLauncherScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for item_launcher_screen is invalid. Received: ", tag));
                case 19:
                    if ("layout/item_recent_list_0".equals(tag)) {
                        return new ItemRecentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for item_recent_list is invalid. Received: ", tag));
                case 20:
                    if ("layout/nav_header_0".equals(tag)) {
                        return new NavHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for nav_header is invalid. Received: ", tag));
                case 21:
                    if ("layout/subscribe_fragment_0".equals(tag)) {
                        // Layout subscribe_fragment likewise pairs with SubscribeFragmentBinding2.
                        return new SubscribeFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for subscribe_fragment is invalid. Received: ", tag));
                case 22:
                    if ("layout/view_fragment_0".equals(tag)) {
                        return new ViewFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Messages.format("The tag for view_fragment is invalid. Received: ", tag));
            }
        }
        // Reached only for layout ids missing from the table, so callers must handle null.
        return null;
    }

    /**
     * Multi-root form. It looks up the layout the same way and requires the first view to carry a
     * tag, but it constructs no binding, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips every check, including the tag check.
        if (views != null && views.length != 0) {
            // Same lookup as the single-view form, where 0 means an unknown layout.
            int i = layoutIds.get(layoutId);
            if (i > 0) {
                // Only views[0] is inspected; tags on later views are not read.
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        // Returned alike for empty input, unknown layouts and tagged known layouts.
        return null;
    }
}
