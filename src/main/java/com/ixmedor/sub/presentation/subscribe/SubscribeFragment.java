/*
 * Shows one subscribe campaign with its buttons, banner and autoplay toggle, or an error panel
 * when no campaign can be shown. onCreateView builds the binding from required child views,
 * onViewCreated attaches click listeners and launches flow collectors on the view lifecycle, and
 * onResume reads shared preferences to choose between fetching a campaign and showing the limit
 * error. The subscribe view model lives in the fragment's own store while MainViewModel lives in
 * the hosting activity's store, and both are created lazily on first access. The binding and
 * campaign fields are the state shared by the lifecycle callbacks, showError and the collectors
 * that receive this fragment.
 */
package com.ixmedor.sub.presentation.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CampaignErrorData;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.pricing.AnalyticsUtil;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;

import app.binding.EmptyStateBinding;
import app.binding.FragmentSubscribeBinding;

import errors.AppError;

import app.image.ImageLoaders;
import app.image.LifecycleExtKt;

import app.subscribe.flows.AutoPlayLabelCollector;
import app.subscribe.flows.BannerCollector;
import app.subscribe.flows.BaseFragment;
import app.subscribe.flows.CampaignDataCollector;
import app.subscribe.flows.ReloadRequestCollector;
import app.subscribe.flows.ToggleStateCollector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.auth.ClickHandler;

import app.prefs.SharedPrefs;

import campaign.CampaignType;

/**
 * Screen that shows one subscribe campaign, or an error panel in its place. View references exist
 * in binding only from onCreateView until onDestroyView clears them.
 */
public final class SubscribeFragment extends BaseFragment {
    /**
     * Every method here that reads it calls Intrinsics.checkNotNull first, so a call while it is
     * null throws NullPointerException; only showError catches that.
     */
    public FragmentSubscribeBinding binding;
    /**
     * Current campaign. showError and onDestroyView both reset it to null.
     */
    public CampaignData campaign;

    public AnalyticsUtil analyticUtil;
    public String pendingCampaignId;

    /**
     * Must be assigned before onResume runs, because getSharedPref throws while it is still unset.
     */
    public SharedPrefs sharedPref;

    public Gson gson;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Lazy SubscribeViewModel kept in this fragment's own ViewModelStore, created through the
     * owner-based producers the first time getSubscribeViewModel is called.
     */
    private final Lazy viewModel;
    /**
     * Lazy MainViewModel kept in the hosting activity's ViewModelStore, so fragments of that
     * activity reading the same store share one instance; first access needs the fragment to be
     * attached.
     */
    private final Lazy mainViewModel;
    /**
     * Attached to the autoplay toggle button in onViewCreated.
     */
    public final ClickHandler onCloseClickListener;

    public SubscribeFragment() {
        // Producer that returns this fragment; nothing is resolved during construction, only on
        // the first getValue of the lazies below.
        ActivityOwnerProducer ownerProducer = new ActivityOwnerProducer(this);
        // One owner lazy is shared by the store, extras and factory producers
        Lazy owner = LazyKt.lazy(new OwnerStoreProducer(ownerProducer));
        // Store, extras and factory all come from the owner, which is this fragment, so this view
        // model is scoped to the fragment rather than to the activity.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SubscribeViewModel.class), new OwnerStoreFactory(owner), new OwnerCreationExtrasProducer(owner), new OwnerViewModelFactoryProducer(this, owner));
        // MainViewModel takes its store, creation extras and factory from the hosting activity
        // through the three Main producers.
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainViewModelStoreProducer(this), new MainViewModelStoreOwnerFactory(this), new MainViewModelFactoryProducer(this));
        // Created once with this fragment and reused for every view the fragment builds.
        onCloseClickListener = new ClickHandler(12, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        int i;
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        View inflate = inflater.inflate(R.layout.fragment_subscribe, viewGroup, false);
        // id is set just before each lookup, so after a failed lookup it names the missing view;
        // for example, a layout without btn_next leaves id at R.id.btn_next.
        int id = R.id.btn_autoplay;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_autoplay);
        if (imageView != null) {
            id = R.id.btn_next;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_next);
            if (materialButton != null) {
                id = R.id.btn_subscribe;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_subscribe);
                if (materialButton2 != null) {
                    id = R.id.card_channel_details;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.card_channel_details);
                    if (constraintLayout != null) {
                        id = R.id.card_details;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.card_details);
                        if (cardView != null) {
                            id = R.id.card_thumbnail;
                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, R.id.card_thumbnail);
                            if (cardView2 != null) {
                                id = R.id.circular_progress;
                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.circular_progress);
                                if (circularProgressIndicator != null) {
                                    id = R.id.frame_banner;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frame_banner);
                                    if (frameLayout != null) {
                                        id = R.id.group_content;
                                        Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.group_content);
                                        if (group != null) {
                                            id = R.id.group_empty;
                                            Group group2 = (Group) ViewBindings.findChildViewById(inflate, R.id.group_empty);
                                            if (group2 != null) {
                                                id = R.id.guideline_bottom;
                                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_bottom);
                                                if (guideline != null) {
                                                    id = R.id.guideline_end;
                                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_end);
                                                    if (guideline2 != null) {
                                                        id = R.id.guideline_start;
                                                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_start);
                                                        if (guideline3 != null) {
                                                            id = R.id.guideline_top;
                                                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_top);
                                                            if (guideline4 != null) {
                                                                id = R.id.image_thumbnail;
                                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_thumbnail);
                                                                if (appCompatImageView != null) {
                                                                    id = R.id.label_rewards;
                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.label_rewards);
                                                                    if (appCompatTextView != null) {
                                                                        id = R.id.layout_autoplay;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_autoplay);
                                                                        if (constraintLayout2 != null) {
                                                                            id = R.id.layout_duration;
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_duration);
                                                                            if (linearLayout != null) {
                                                                                id = R.id.layout_error;
                                                                                // layout_error is an included layout, so it is found
                                                                                // as a plain View and wrapped by EmptyStateBinding,
                                                                                // whose refresh button, title, description and image
                                                                                // are used by onViewCreated and showError.
                                                                                View findChild = ViewBindings.findChildViewById(inflate, R.id.layout_error);
                                                                                if (findChild != null) {
                                                                                    EmptyStateBinding bind = EmptyStateBinding.bind(findChild);
                                                                                    id = R.id.layout_reward;
                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_reward);
                                                                                    if (linearLayout2 != null) {
                                                                                        id = R.id.text_channel_desc;
                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_channel_desc);
                                                                                        if (appCompatTextView2 != null) {
                                                                                            id = R.id.text_channel_title;
                                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_channel_title);
                                                                                            if (appCompatTextView3 != null) {
                                                                                                id = R.id.text_durations;
                                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_durations);
                                                                                                if (appCompatTextView4 != null) {
                                                                                                    id = R.id.txt_autoplay;
                                                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_autoplay);
                                                                                                    if (appCompatTextView5 != null) {
                                                                                                        id = R.id.txt_duration_value;
                                                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_duration_value);
                                                                                                        if (appCompatTextView6 != null) {
                                                                                                            id = R.id.txt_reward_value;
                                                                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_reward_value);
                                                                                                            if (appCompatTextView7 != null) {
                                                                                                                id = R.id.view;
                                                                                                                // R.id.view is only checked for presence; the
                                                                                                                // binding does not keep it.
                                                                                                                if (ViewBindings.findChildViewById(inflate, R.id.view) != null) {
                                                                                                                    // Arguments follow the binding constructor's order;
                                                                                                                    // the root cast requires the inflated layout root to
                                                                                                                    // be a ConstraintLayout, otherwise
                                                                                                                    // ClassCastException is thrown.
                                                                                                                    this.binding = new FragmentSubscribeBinding((ConstraintLayout) inflate, imageView, materialButton, materialButton2, frameLayout, group, group2, appCompatImageView, bind, appCompatTextView2, appCompatTextView3, appCompatTextView5, appCompatTextView6, appCompatTextView7);
                                                                                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                                                    return root;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with id still holding that view's resource
        // id.
        i = id;
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact view, for instance one ending in id/btn_next.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Both references are cleared before super so nothing holds the destroyed views; until
        // onCreateView runs again, updateToggleIcon throws and showError swallows its
        // NullPointerException.
        this.campaign = null;
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The campaign work runs only while _campaign_required is true, and true is also the
        // default when nothing is stored, so a first launch with no saved value fetches.
        if (getSharedPref().preferences.getBoolean("_campaign_required", true)) {
            // Runs only on the campaign-required path, before the flag is cleared.
            MainViewModel.observePurchases(getMainViewModel());
            // Cleared before fetching or showing the error, so later resumes skip this block until
            // the stored flag is true again.
            getSharedPref().setCampaignRequired(false);
            // _subs_limit defaults to 0, so with no stored value the limit error is shown; a
            // stored 3 fetches a campaign, while 0 or a negative value takes the else branch.
            if (getSharedPref().preferences.getInt("_subs_limit", 0) > 0) {
                getSubscribeViewModel().fetchCampaign();
            } else {
                // Getting the view model may create it, and its constructor starts a fetch; here
                // it is used for its errorMapper, which turns CampaignLimitReached for the
                // SUBSCRIBE type into the data showError displays.
                SubscribeViewModel subscribeViewModel = getSubscribeViewModel();
                AppError.CampaignLimitReached campaignLimitReached = AppError.CampaignLimitReached.INSTANCE;
                showError(subscribeViewModel.errorMapper.map(campaignLimitReached, CampaignType.SUBSCRIBE));
            }
        }
        // Runs on every resume regardless of the flag, so the toggle icon follows the stored
        // autoplay setting even if it changed while the fragment was paused.
        updateToggleIcon(getSharedPref().isAutoPlayEnabled());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FragmentSubscribeBinding fragmentSubscribeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSubscribeBinding);
        // The refresh button belongs to the error panel and is only visible when showError chooses
        // to show it.
        fragmentSubscribeBinding.layoutError.buttonRefresh.setOnClickListener(new ClickDispatcher2(18, this));
        FragmentSubscribeBinding fragmentSubscribeBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentSubscribeBinding2);
        // The next button's listener receives this fragment.
        fragmentSubscribeBinding2.buttonNext.setOnClickListener(new ClickDispatcher(19, this));
        FragmentSubscribeBinding fragmentSubscribeBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentSubscribeBinding3);
        // The subscribe button's listener also receives this fragment.
        fragmentSubscribeBinding3.buttonSubscribe.setOnClickListener(new ActionClickListener(this, (int) 14));
        FragmentSubscribeBinding fragmentSubscribeBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentSubscribeBinding4);
        // Reuses the listener built in the constructor, so every view instance of this fragment
        // shares one ClickHandler.
        fragmentSubscribeBinding4.buttonAutoplay.setOnClickListener(this.onCloseClickListener);
        // These coroutines run in the view lifecycle owner's scope, which is cancelled when the
        // view is destroyed; launchWhenCreated pauses the block while the view lifecycle is below
        // CREATED, and each block builds a new collector around this fragment.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated((scope, continuation) -> new ToggleStateCollector(this).invoke(continuation));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated((scope, continuation) -> new CampaignDataCollector(this).invoke(continuation));
        // The reload collector runs only while the view lifecycle is at least STARTED and pauses
        // when it drops below.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new ReloadRequestCollector(this).invoke(continuation));
        // The autoplay-label and banner collectors are tied to the STARTED state. The three
        // collectors above are launched directly in the view lifecycle scope.
        Lifecycle.State state = Lifecycle.State.STARTED;
        LifecycleExtKt.launchWithRepeatOnLifeCycle(getViewLifecycleOwner(), state, (scope, continuation) -> new AutoPlayLabelCollector(this).invoke(continuation));
        LifecycleExtKt.launchWithRepeatOnLifeCycle(getViewLifecycleOwner(), state, (scope, continuation) -> new BannerCollector(this).invoke(continuation));
    }

    /**
     * Picks the drawable from the flag: true shows ic_toggle_on, false keeps the default
     * ic_toggle_off. Throws NullPointerException when called while the binding is null.
     */
    public final void updateToggleIcon(boolean enabled) {
        FragmentSubscribeBinding fragmentSubscribeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSubscribeBinding);
        ImageView imageView = fragmentSubscribeBinding.buttonAutoplay;
        int i = R.drawable.ic_toggle_off;
        if (enabled) {
            i = R.drawable.ic_toggle_on;
        }
        imageView.setImageResource(i);
    }

    /**
     * Replaces the content with the error panel. campaign is cleared first, so no stale campaign
     * remains even if a later step throws. Every exception is caught and only printed, including
     * the NullPointerException from a null binding after onDestroyView, so the panel can be left
     * half-updated.
     */
    public final void showError(CampaignErrorData campaignErrorData) {
        try {
            this.campaign = null;
            FragmentSubscribeBinding fragmentSubscribeBinding = this.binding;
            Intrinsics.checkNotNull(fragmentSubscribeBinding);
            Group group = fragmentSubscribeBinding.groupContent;
            // 4 is View.INVISIBLE, so the content is hidden but keeps its layout space.
            group.setVisibility(4);
            FragmentSubscribeBinding fragmentSubscribeBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentSubscribeBinding2);
            Group group2 = fragmentSubscribeBinding2.groupEmpty;
            // 0 is View.VISIBLE, which shows the error group in place of the content.
            group2.setVisibility(0);
            // Refresh visibility follows the error data: shown when getShowRefreshButton is true,
            // otherwise made INVISIBLE with its space still reserved.
            if (campaignErrorData.getShowRefreshButton()) {
                FragmentSubscribeBinding fragmentSubscribeBinding3 = this.binding;
                Intrinsics.checkNotNull(fragmentSubscribeBinding3);
                View refreshButton = fragmentSubscribeBinding3.layoutError.buttonRefresh;
                refreshButton.setVisibility(0);
            } else {
                FragmentSubscribeBinding fragmentSubscribeBinding4 = this.binding;
                Intrinsics.checkNotNull(fragmentSubscribeBinding4);
                View refreshButton2 = fragmentSubscribeBinding4.layoutError.buttonRefresh;
                refreshButton2.setVisibility(4);
            }
            FragmentSubscribeBinding fragmentSubscribeBinding5 = this.binding;
            Intrinsics.checkNotNull(fragmentSubscribeBinding5);
            fragmentSubscribeBinding5.layoutError.textTitle.setText(campaignErrorData.getTitle());
            FragmentSubscribeBinding fragmentSubscribeBinding6 = this.binding;
            Intrinsics.checkNotNull(fragmentSubscribeBinding6);
            fragmentSubscribeBinding6.layoutError.textDesc.setText(campaignErrorData.getDescription());
            FragmentSubscribeBinding fragmentSubscribeBinding7 = this.binding;
            Intrinsics.checkNotNull(fragmentSubscribeBinding7);
            AppCompatImageView appCompatImageView = fragmentSubscribeBinding7.layoutError.imageEmpty;
            // requireContext throws IllegalStateException if the fragment is detached; by then the
            // title and description have already been set.
            ImageLoaders.loadDrawableImage(appCompatImageView, requireContext(), campaignErrorData.getImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First call creates or retrieves MainViewModel from the activity's store and needs the
     * fragment to be attached; later calls return the same instance.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModel.getValue();
    }

    /**
     * Returns the assigned preferences, or fails with UninitializedPropertyAccessException naming
     * sharedPref.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPref = this.sharedPref;
        if (sharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        return sharedPref;
    }

    /**
     * First call creates the view model through the fragment-scoped producers, and its constructor
     * immediately starts a campaign fetch; later calls return the same instance.
     */
    public final SubscribeViewModel getSubscribeViewModel() {
        return (SubscribeViewModel) viewModel.getValue();
    }
}
