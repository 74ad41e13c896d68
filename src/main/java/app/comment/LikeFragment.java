/*
 * Shows one like campaign inside the pager: it inflates fragment_like, requires every listed child
 * view to exist, and keeps a FragmentLikeBinding from onCreateView until onDestroyView.
 * onViewCreated attaches the click listeners and starts four collectors tied to the view
 * lifecycle. onResume decides from shared preferences whether to load a campaign through
 * LikeViewModel or show the limit-reached error, then refreshes the autoplay icon. showError swaps
 * the content group for the empty state and fills it from a CampaignErrorData. LikeViewModel is
 * scoped to this fragment, and MainViewModel takes its creation extras from the host activity;
 * both are resolved lazily on first use.
 */
package app.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CampaignErrorData;
import com.ixmedor.sub.presentation.like_and_comment.LikeViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.auth.ClickHandler;
import app.binding.EmptyStateBinding;
import app.boost.ComponentRegistrarImpl;
import app.boost.ViewModelUtils;
import binding.FragmentLikeBinding;
import campaign.CampaignType;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import errors.AppError;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import app.image.ImageLoaders;
import app.image.LifecycleExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

public final class LikeFragment extends LikeBaseFragment {
    public static final int UNSET;
    /**
     * Read only through getSharedPref in this class; onResume reads its preferences directly for
     * the _campaign_required and _like_limit keys.
     */
    public SharedPrefs sharedPref;
    public boolean autoRefresh = true;
    /**
     * Non-null only from a successful onCreateView until onDestroyView; methods that read it
     * through checkNotNull throw if called outside that window.
     */
    public FragmentLikeBinding binding;
    public AnalyticsUtil analyticUtil;
    public Gson gson;
    /**
     * Cleared both by showError and by onDestroyView.
     */
    public CampaignData campaign;
    /**
     * Resolved on first getValue through the store, extras and factory lambdas built in the
     * constructor; the owner is this fragment, so the view model lives in this fragment's own
     * store.
     */
    private final Lazy likeViewModel;
    /**
     * Holds MainViewModel; getMainViewModel reads it, and onResume calls that only when a campaign
     * reload is required.
     */
    private final Lazy mainViewModel;
    /**
     * Built once here and attached to btnAutoplay in each onViewCreated, so every view recreation
     * reuses the same listener object.
     */
    public final ActionClickListener autoplayToggleListener;

    static {
        UNSET = 0;
    }

    /**
     * Builds both view model lazies and the autoplay listener; no view model is created here, only
     * on the first getValue.
     */
    public LikeFragment() {
        // The owner producer returns this fragment; wrapping it in ownerLazy resolves the owner
        // once, on first use of any of the three lambdas.
        Function0 ownerProducer = () -> this;
        Lazy ownerLazy = LazyKt.lazy(() -> (ViewModelStoreOwner) ownerProducer.invoke());
        likeViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(
                LikeViewModel.class),
            () -> {
                ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                // If the owner hands back no store, this throws NullPointerException carrying the
                // given text.
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            },
            () -> {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                CreationExtras extras = null;
                HasDefaultViewModelProviderFactory factoryOwner;
                // When the owner offers no default extras or returns null, CreationExtras.Empty is
                // used, so the provider always receives a non-null value.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    extras = factoryOwner.getDefaultViewModelCreationExtras();
                }
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            },
            () -> {
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                // Because the owner is this fragment, and Fragment implements
                // HasDefaultViewModelProviderFactory, the first branch normally supplies the
                // factory; both branches reach the same final override in LikeBaseFragment.
                if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    factory = getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        );
        // The extras lambda calls requireActivity, which throws IllegalStateException if this lazy
        // is first read while the fragment is not attached to an activity.
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(
                MainViewModel.class),
            () -> ComponentRegistrarImpl.viewModelStore(this, "requireActivity().viewModelStore"),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            () -> ViewModelUtils.defaultFactory(this, "requireActivity().defaultViewModelProviderFactory")
        );
        autoplayToggleListener = new ActionClickListener(this, 10);
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        String missingId;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_like, container, false);
        // id always holds the view id being looked up, so when a lookup returns null, the code
        // after the chain reports exactly that view.
        int id = R.id.barrier_button;
        // Barriers, cards, guidelines and some layouts are looked up only to require that they
        // exist; they are not passed to FragmentLikeBinding.
        Barrier barrierButton = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_button);
        if (barrierButton != null) {
            id = R.id.barrier_reward_duration;
            Barrier barrierRewardDuration = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_reward_duration);
            if (barrierRewardDuration != null) {
                id = R.id.btn_autoplay;
                ImageView btnAutoplay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_autoplay);
                if (btnAutoplay != null) {
                    id = R.id.btn_like;
                    MaterialButton btnLike = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_like);
                    if (btnLike != null) {
                        id = R.id.btn_next;
                        MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_next);
                        if (btnNext != null) {
                            id = R.id.card_details;
                            CardView cardDetails = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_details);
                            if (cardDetails != null) {
                                id = R.id.card_thumbnail;
                                CardView cardThumbnail = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_thumbnail);
                                if (cardThumbnail != null) {
                                    id = R.id.card_video_details;
                                    ConstraintLayout cardVideoDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.card_video_details);
                                    if (cardVideoDetails != null) {
                                        id = R.id.group_content;
                                        Group groupContent = (Group) ViewBindings.findChildViewById(rootView, R.id.group_content);
                                        if (groupContent != null) {
                                            id = R.id.group_empty;
                                            Group groupEmpty = (Group) ViewBindings.findChildViewById(rootView, R.id.group_empty);
                                            if (groupEmpty != null) {
                                                id = R.id.guideline_bottom;
                                                Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_bottom);
                                                if (guidelineBottom != null) {
                                                    id = R.id.guideline_end;
                                                    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end);
                                                    if (guidelineEnd != null) {
                                                        id = R.id.guideline_start;
                                                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start);
                                                        if (guidelineStart != null) {
                                                            id = R.id.guideline_top;
                                                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_top);
                                                            if (guidelineTop != null) {
                                                                id = R.id.image_thumbnail;
                                                                AppCompatImageView imageThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_thumbnail);
                                                                if (imageThumbnail != null) {
                                                                    id = R.id.label_rewards;
                                                                    AppCompatTextView labelRewards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label_rewards);
                                                                    if (labelRewards != null) {
                                                                        id = R.id.layout_autoplay;
                                                                        ConstraintLayout layoutAutoplay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_autoplay);
                                                                        if (layoutAutoplay != null) {
                                                                            id = R.id.layout_durations;
                                                                            LinearLayout layoutDurations = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_durations);
                                                                            if (layoutDurations != null) {
                                                                                id = R.id.layout_error;
                                                                                View layoutError = ViewBindings.findChildViewById(rootView, R.id.layout_error);
                                                                                if (layoutError != null) {
                                                                                    // The included error layout gets its own
                                                                                    // EmptyStateBinding, reached later as
                                                                                    // binding.layoutError.
                                                                                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(layoutError);
                                                                                    id = R.id.layout_rewards;
                                                                                    LinearLayout layoutRewards = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_rewards);
                                                                                    if (layoutRewards != null) {
                                                                                        id = R.id.text_autoplay;
                                                                                        AppCompatTextView textAutoplay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_autoplay);
                                                                                        if (textAutoplay != null) {
                                                                                            id = R.id.text_durations;
                                                                                            AppCompatTextView textDurations = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_durations);
                                                                                            if (textDurations != null) {
                                                                                                id = R.id.text_durations_value;
                                                                                                AppCompatTextView textDurationsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_durations_value);
                                                                                                if (textDurationsValue != null) {
                                                                                                    id = R.id.text_rewards_value;
                                                                                                    AppCompatTextView textRewardsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_rewards_value);
                                                                                                    if (textRewardsValue != null) {
                                                                                                        id = R.id.text_video_desc;
                                                                                                        AppCompatTextView textVideoDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_video_desc);
                                                                                                        if (textVideoDesc != null) {
                                                                                                            id = R.id.text_video_title;
                                                                                                            AppCompatTextView textVideoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_video_title);
                                                                                                            if (textVideoTitle != null) {
                                                                                                                id = R.id.view;
                                                                                                                View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                                                                                                if (view != null) {
                                                                                                                    // The layout's root must be a ConstraintLayout,
                                                                                                                    // otherwise this cast throws ClassCastException.
                                                                                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                                    binding = new FragmentLikeBinding(
                                                                                                                        root,
                                                                                                                        btnAutoplay,
                                                                                                                        btnLike,
                                                                                                                        btnNext,
                                                                                                                        groupContent,
                                                                                                                        groupEmpty,
                                                                                                                        imageThumbnail,
                                                                                                                        emptyStateBinding,
                                                                                                                        textAutoplay,
                                                                                                                        textDurationsValue,
                                                                                                                        textRewardsValue,
                                                                                                                        textVideoDesc,
                                                                                                                        textVideoTitle
                                                                                                                    );
                                                                                                                    // The returned root is the view the fragment then
                                                                                                                    // hands to onViewCreated.
                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
        // Example: if btn_like is absent, id was last set to R.id.btn_like, so the exception
        // message ends with that id's full resource name; any missing view stops view creation
        // here.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // Clearing binding and campaign before super lets the old view hierarchy be released;
        // later calls that read binding through checkNotNull then throw instead of touching stale
        // views.
        campaign = null;
        binding = null;
        super.onDestroyView();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag defaults to true, so with no stored value the first resume loads; it is cleared
        // right away through setCampaignRequired, so later resumes skip this block while it reads
        // false.
        if (getSharedPref().preferences.getBoolean("_campaign_required", true)) {
            // Runs first, on each resume where the campaign flag reads true, before either branch
            // below.
            MainViewModel.observePurchases(getMainViewModel());
            getSharedPref().setCampaignRequired(false);
            LikeViewModel likeViewModel;
            // A missing _like_limit reads as 0. Example: a limit of 3 loads a campaign, while 0 or
            // a negative value shows the CampaignLimitReached error without asking the view model
            // to load.
            if (getSharedPref().preferences.getInt("_like_limit", 0) > 0) {
                getLikeViewModel().loadCampaign();
            } else {
                likeViewModel = getLikeViewModel();
                // The error is built here rather than by the view model; the view model's
                // errorMapper turns it, for CampaignType.LIKE, into the title, description, image
                // and refresh setting that showError uses.
                AppError.CampaignLimitReached error = AppError.CampaignLimitReached.INSTANCE;
                likeViewModel.getClass();
                Intrinsics.checkNotNullParameter(error, "error");
                showError(likeViewModel.errorMapper.map(error, CampaignType.LIKE));
            }
        }
        // Runs on every resume, outside the flag check, so the icon follows the stored autoplay
        // setting even when no reload happens.
        updateToggleIcon(getSharedPref().isAutoplayEnabled());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Delegates to the one-argument overload; savedInstanceState is not used.
        onViewCreated(view);
    }

    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The field is read again and null-checked before each use; it is non-null here because
        // onCreateView either built the binding or threw.
        FragmentLikeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The refresh button lives in the included error layout, so it is reached through
        // layoutError.
        binding.layoutError.btnRefresh.setOnClickListener(new ClickHandler(9, this));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Next and like get new listener objects on each onViewCreated, unlike the autoplay
        // listener held in a field.
        binding.btnNext.setOnClickListener(new ClickDispatcher2(15, this));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.btnLike.setOnClickListener(new ClickDispatcher(15, this));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.btnAutoplay.setOnClickListener(autoplayToggleListener);
        // The loading and campaign collectors start at CREATED and the refresh collector at
        // STARTED, all on the view lifecycle scope. The last collector also follows the view
        // lifecycle.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated((scope, continuation) -> new LikeLoadingCollector(this).invoke(continuation));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated((scope, continuation) -> new LikeCampaignCollector(this).invoke(continuation));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> new LikeRefreshCollector(this).invoke(continuation));
        // Unlike the other three, this collector is started through LifecycleExtKt with the view
        // lifecycle owner and a STARTED state, rather than through that owner's lifecycleScope.
        LifecycleExtKt.launchWithRepeatOnLifeCycle(getViewLifecycleOwner(), Lifecycle.State.STARTED, (scope, continuation) -> new RegisterFlowsCollector(this).collect(continuation));
    }

    public final void updateToggleIcon(boolean isAutoplayOn) {
        // Reads binding without a null check, so it must run only while the view exists, as it
        // does from onResume; true selects ic_toggle_on and false selects ic_toggle_off.
        ImageView imageView = this.binding.btnAutoplay;
        int resId;
        if (isAutoplayOn) {
            resId = R.drawable.ic_toggle_on;
        } else {
            if (isAutoplayOn) {
                throw new NoWhenBranchMatchedException();
            }
            resId = R.drawable.ic_toggle_off;
        }
        imageView.setImageResource(resId);
    }

    public final void showError(CampaignErrorData error) {
        try {
            // campaign is cleared first, so even if the view is gone and a later checkNotNull
            // throws, the fragment no longer holds the old campaign.
            this.campaign = null;
            FragmentLikeBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // INVISIBLE rather than GONE keeps the content group's space in the layout while it is
            // hidden.
            binding.groupContent.setVisibility(View.INVISIBLE);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.groupEmpty.setVisibility(View.VISIBLE);
            // The refresh button is shown only when getShowRefreshButton is true; otherwise it is
            // GONE and takes no space.
            if (error.getShowRefreshButton()) {
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                View btnRefresh = binding.layoutError.btnRefresh;
                Intrinsics.checkNotNullExpressionValue(btnRefresh, "btnRefresh");
                btnRefresh.setVisibility(View.VISIBLE);
            } else {
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                View btnRefresh = binding.layoutError.btnRefresh;
                Intrinsics.checkNotNullExpressionValue(btnRefresh, "btnRefresh");
                btnRefresh.setVisibility(View.GONE);
            }
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // Title and description go into the error layout's text views; the image loads last.
            binding.layoutError.textTitle.setText(error.getTitle());
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.layoutError.textDesc.setText(error.getDescription());
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            AppCompatImageView imageNoCampaign = binding.layoutError.imageNoCampaign;
            Intrinsics.checkNotNullExpressionValue(imageNoCampaign, "imageNoCampaign");
            // requireContext throws if the fragment is detached; that exception is caught below
            // like any other.
            ImageLoaders.loadDrawableImage(imageNoCampaign, this.requireContext(), error.getImage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModel.getValue();
    }

    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = sharedPref;
        // sharedPref has no default, so reading it before it is set fails with
        // UninitializedPropertyAccessException.
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        return sharedPrefs;
    }

    public final LikeViewModel getLikeViewModel() {
        // The first call creates or fetches the view model through the constructor's lambdas;
        // later calls return the same instance.
        return (LikeViewModel) likeViewModel.getValue();
    }
}
