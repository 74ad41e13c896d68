/*
 * Shows one comment campaign at a time, and switches to an empty-state panel when there is nothing
 * to show or an error occurs. onCreateView inflates the layout and builds the binding by looking
 * up every required child view. onViewCreated wires the buttons and starts coroutine collectors on
 * the view lifecycle. onResume decides from two preference values whether to load a campaign, and
 * onDestroyView drops the binding and the current campaign. CommentViewModel is resolved through
 * this fragment and MainViewModel through its activity, both lazily via this package's provider
 * classes. binding and campaignData are shared state that is valid only while the view exists.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CampaignErrorData;
import com.ixmedor.sub.presentation.like_and_comment.CommentViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;

import app.auth.ClickHandler;
import app.binding.EmptyStateBinding;
import app.binding.FragmentCommentBinding;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import errors.AppError;
import app.image.ImageLoaders;
import app.image.LifecycleExtKt;
import campaign.CampaignType;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CommentFragment extends HiltBaseFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading it outside that window throws
     * NullPointerException, for example from a click arriving after the view is gone.
     */
    public FragmentCommentBinding binding;
    /**
     * The campaign currently shown. showError and onDestroyView both reset it to null.
     */
    public CampaignData campaignData;

    public AnalyticsUtil analyticUtil;
    /**
     * Built with the Activity* providers, so the store, extras and factory all come from the host
     * activity rather than from this fragment.
     */
    private final Lazy mainViewModel;
    /**
     * Built with the Owner* providers, which resolve to this fragment.
     */
    private final Lazy commentViewModel;

    public Gson gson;
    /**
     * Read only through getSharedPref, which throws while this field is still unassigned.
     */
    public SharedPrefs sharedPref;

    /**
     * Attached to btnAutoplay in onViewCreated.
     */
    public final ClickDispatcher2 autoplayClickListener;

    /**
     * Only builds the lazies. Neither view model exists until getMainViewModel or
     * getCommentViewModel first reads its value, and that read needs the fragment to be attached.
     */
    public CommentFragment() {
        // FragmentProvider returns this fragment, and OwnerCastProvider casts it to
        // ViewModelStoreOwner. The single Lazy is shared by the store, extras and factory
        // providers, so all three resolve the same owner.
        Lazy ownerLazy = LazyKt.lazy(new OwnerCastProvider(new FragmentProvider(this)));
        this.commentViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CommentViewModel.class), new OwnerStoreProvider(ownerLazy), new OwnerExtrasProvider(ownerLazy), new OwnerFactoryProvider(this, ownerLazy));
        // Activity providers are used here, so this MainViewModel comes from the host activity
        // instead of the fragment.
        this.mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityStoreProvider(this), new ActivityExtrasProvider(this), new ActivityFactoryProvider(this));
        // Kept in a field so onViewCreated attaches this same instance each time.
        this.autoplayClickListener = new ClickDispatcher2(14, this);
    }

    /**
     * The first call resolves the view model through the Activity* providers.
     * ActivityExtrasProvider calls requireActivity, so this fails if the fragment has no activity
     * yet.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.mainViewModel.getValue();
    }

    /**
     * Only valid after sharedPref has been assigned. Otherwise the call never returns normally: it
     * ends in throwUninitializedPropertyAccessException or the throw null.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    /**
     * Touches binding, so it may only run between onCreateView and onDestroyView.
     */
    public final void updateToggleIcon(boolean isEnabled) {
        // Touches binding, so it fails with NullPointerException once onDestroyView has run.
        // onResume calls it with the stored autoplay setting.
        this.binding.btnAutoplay.setImageResource(isEnabled ? R.drawable.ic_toggle_on : R.drawable.ic_toggle_off);
    }

    @Override
    public final void onDestroyView() {
        // Clearing campaignData means a recreated view starts with no campaign selected. After
        // binding is nulled, any listener or collector that touches it throws, and showError
        // catches and prints that.
        this.campaignData = null;
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the load block when "_comment_campaign_required" is true, or when the key is
        // absent, since the default is true. When the value is false, resuming only refreshes the
        // toggle icon below.
        if (getSharedPref().preferences.getBoolean("_comment_campaign_required", true)) {
            MainViewModel.observePurchases(getMainViewModel());
            // Called before the branch below, so it runs whether a campaign is then loaded or the
            // limit error is shown.
            getSharedPref().setCommentCampaignRequired(false);
            // A positive "_comment_limit" allows a load. Zero, a negative value or an absent key
            // (default 0) shows the CampaignLimitReached error instead. Example: a limit of 3
            // loads a campaign, and a limit of 0 shows the error.
            if (getSharedPref().preferences.getInt("_comment_limit", 0) > 0) {
                getCommentViewModel().loadCampaign();
            } else {
                CommentViewModel commentViewModel = getCommentViewModel();
                AppError.CampaignLimitReached campaignLimitReached = AppError.CampaignLimitReached.INSTANCE;
                // getClass() only forces a NullPointerException if commentViewModel is null. The
                // error is then mapped through the view model's errorHandler for
                // CampaignType.COMMENT, and the result is shown with showError.
                commentViewModel.getClass();
                Intrinsics.checkNotNullParameter(campaignLimitReached, "error");
                showError(commentViewModel.errorHandler.getError(campaignLimitReached, CampaignType.COMMENT));
            }
        }
        // Runs on every resume, whether or not the block above ran, so the icon always reflects
        // the stored autoplay preference.
        updateToggleIcon(getSharedPref().isCommentAutoplayOn());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Must run after onCreateView has set binding. Listeners are set on the current view, so a
        // recreated view gets wired again.
        Intrinsics.checkNotNullParameter(view, "view");
        ((EmptyStateBinding) this.binding.layoutError).btnRefresh.setOnClickListener(new ClickDispatcher(14, this));
        ((MaterialButton) this.binding.btnNext).setOnClickListener(new ActionClickListener(this, 9));
        ((MaterialButton) this.binding.btnComment).setOnClickListener(new ClickHandler(8, this));
        // Reuses the same autoplayClickListener object each time, whereas the three listeners
        // above are new objects for each view.
        this.binding.btnAutoplay.setOnClickListener(this.autoplayClickListener);
        // These collectors run in the view lifecycle's scope, which is cancelled when the view is
        // destroyed, so none of them outlives binding.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated(new CommentFlowsCollector(this));
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenCreated(new CommentLoadingFlowCollector(this));
        // launchWhenStarted suspends this collector while the view is below STARTED; it is paused
        // rather than cancelled.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new CommentEventFlowCollector(this));
        // A new CommentAutoPlayCollector is created each time this block runs, so no collector
        // state carries over between runs.
        LifecycleExtKt.launchWithRepeatOnLifecycle(
                getViewLifecycleOwner(), Lifecycle.State.STARTED, (scope, continuation) -> new CommentAutoPlayCollector(this).invoke(continuation)
        );
    }

    /**
     * Clears campaignData first so no stale campaign stays selected. Any exception, including a
     * null binding after onDestroyView, is only printed, which can leave the screen partly updated.
     */
    public final void showError(CampaignErrorData data) {
        try {
            this.campaignData = null;
            Group groupContent = (Group) this.binding.groupContent;
            Intrinsics.checkNotNullExpressionValue(groupContent, "groupContent");
            // 4 is View.INVISIBLE, which hides the content but keeps its space in the layout. 0 is
            // VISIBLE, and 8 further down is GONE.
            groupContent.setVisibility(4);
            Group groupEmpty = (Group) this.binding.groupEmpty;
            Intrinsics.checkNotNullExpressionValue(groupEmpty, "groupEmpty");
            groupEmpty.setVisibility(0);
            // Both branches set the visibility, so a refresh button shown for an earlier error is
            // hidden again for an error that does not offer one.
            if (data.getShowRefreshButton()) {
                View btnRefresh = ((EmptyStateBinding) this.binding.layoutError).btnRefresh;
                Intrinsics.checkNotNullExpressionValue(btnRefresh, "btnRefresh");
                btnRefresh.setVisibility(0);
            } else {
                View btnRefresh2 = ((EmptyStateBinding) this.binding.layoutError).btnRefresh;
                Intrinsics.checkNotNullExpressionValue(btnRefresh2, "btnRefresh");
                btnRefresh2.setVisibility(8);
            }
            ((EmptyStateBinding) this.binding.layoutError).textTitle.setText(data.getTitle());
            ((EmptyStateBinding) this.binding.layoutError).textDesc.setText(data.getDescription());
            AppCompatImageView imageNoCampaign = ((EmptyStateBinding) this.binding.layoutError).imageNoCampaign;
            Intrinsics.checkNotNullExpressionValue(imageNoCampaign, "imageNoCampaign");
            // requireContext throws when the fragment is detached. The catch below prints that as
            // well, so the image can be left unset while the texts are already updated.
            ImageLoaders.loadDrawableImage(imageNoCampaign, requireContext(), data.getImage());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The first call creates or fetches CommentViewModel from the store of the owner that
     * OwnerStoreProvider resolves, which is this fragment.
     */
    public final CommentViewModel getCommentViewModel() {
        return (CommentViewModel) this.commentViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // Inflates without attaching to viewGroup. The view is returned from onCreateView for the
        // fragment to place rather than added to the container here.
        View rootView = layoutInflater.inflate(R.layout.fragment_comment, viewGroup, false);

        // missingId always holds the id of the lookup being checked. When any lookup returns null,
        // the nesting falls through to the throw with that id. Example: if btn_next is absent,
        // missingId is R.id.btn_next and the exception names that resource.
        int missingId = R.id.barrier_button;
        Barrier barrierButton = (Barrier) ViewBindings.findChildViewById(rootView, missingId);
        if (barrierButton != null) {
            missingId = R.id.barrier_reward_duration;
            // barrier_reward_duration, card_video_details, layout_autoplay and view are only
            // checked for presence and are never stored in the binding.
            if (((Barrier) ViewBindings.findChildViewById(rootView, missingId)) != null) {
                missingId = R.id.btn_autoplay;
                ImageView btnAutoplay = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
                if (btnAutoplay != null) {
                    missingId = R.id.btn_comment;
                    MaterialButton btnComment = (MaterialButton) ViewBindings.findChildViewById(rootView, missingId);
                    if (btnComment != null) {
                        missingId = R.id.btn_next;
                        MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, missingId);
                        if (btnNext != null) {
                            missingId = R.id.card_details;
                            CardView cardDetails = (CardView) ViewBindings.findChildViewById(rootView, missingId);
                            if (cardDetails != null) {
                                missingId = R.id.card_thumbnail;
                                CardView cardThumbnail = (CardView) ViewBindings.findChildViewById(rootView, missingId);
                                if (cardThumbnail != null) {
                                    missingId = R.id.card_video_details;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId)) != null) {
                                        missingId = R.id.group_content;
                                        Group groupContent = (Group) ViewBindings.findChildViewById(rootView, missingId);
                                        if (groupContent != null) {
                                            missingId = R.id.group_empty;
                                            Group groupEmpty = (Group) ViewBindings.findChildViewById(rootView, missingId);
                                            if (groupEmpty != null) {
                                                missingId = R.id.guideline_bottom;
                                                Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, missingId);
                                                if (guidelineBottom != null) {
                                                    missingId = R.id.guideline_end;
                                                    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, missingId);
                                                    if (guidelineEnd != null) {
                                                        missingId = R.id.guideline_start;
                                                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, missingId);
                                                        if (guidelineStart != null) {
                                                            missingId = R.id.guideline_top;
                                                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, missingId);
                                                            if (guidelineTop != null) {
                                                                missingId = R.id.image_thumbnail;
                                                                AppCompatImageView imageThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
                                                                if (imageThumbnail != null) {
                                                                    missingId = R.id.label_rewards;
                                                                    AppCompatTextView labelRewards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                    if (labelRewards != null) {
                                                                        missingId = R.id.layout_autoplay;
                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId)) != null) {
                                                                            missingId = R.id.layout_durations;
                                                                            LinearLayout layoutDurations = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                                                                            if (layoutDurations != null) {
                                                                                missingId = R.id.layout_error;
                                                                                View layoutErrorView = ViewBindings.findChildViewById(rootView, missingId);
                                                                                if (layoutErrorView != null) {
                                                                                    // layout_error is bound as a nested
                                                                                    // EmptyStateBinding, which showError and onViewCreated rely on.
                                                                                    EmptyStateBinding layoutError = EmptyStateBinding.bind(layoutErrorView);
                                                                                    missingId = R.id.layout_rewards;
                                                                                    LinearLayout layoutRewards = (LinearLayout) ViewBindings.findChildViewById(rootView, missingId);
                                                                                    if (layoutRewards != null) {
                                                                                        missingId = R.id.text_autoplay;
                                                                                        AppCompatTextView textAutoplay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                        if (textAutoplay != null) {
                                                                                            missingId = R.id.text_durations;
                                                                                            AppCompatTextView textDurations = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                            if (textDurations != null) {
                                                                                                missingId = R.id.text_durations_value;
                                                                                                AppCompatTextView textDurationsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                                if (textDurationsValue != null) {
                                                                                                    missingId = R.id.text_rewards_value;
                                                                                                    AppCompatTextView textRewardsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                                    if (textRewardsValue != null) {
                                                                                                        missingId = R.id.text_video_desc;
                                                                                                        AppCompatTextView textVideoDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                                        if (textVideoDesc != null) {
                                                                                                            missingId = R.id.text_video_title;
                                                                                                            AppCompatTextView textVideoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                                                                                                            if (textVideoTitle != null) {
                                                                                                                missingId = R.id.view;
                                                                                                                if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                                                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                                                    // layout's root must be one or this throws
                                                                                                                    // ClassCastException. The argument order must match
                                                                                                                    // FragmentCommentBinding's constructor.
                                                                                                                    FragmentCommentBinding binding = new FragmentCommentBinding((ConstraintLayout) rootView, barrierButton, btnAutoplay, btnComment, btnNext, cardDetails, cardThumbnail, groupContent, groupEmpty, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, imageThumbnail, labelRewards, layoutDurations, layoutError, layoutRewards, textAutoplay, textDurations, textDurationsValue, textRewardsValue, textVideoDesc, textVideoTitle);
                                                                                                                    // Stored before returning, so onViewCreated finds
                                                                                                                    // binding already set.
                                                                                                                    this.binding = binding;
                                                                                                                    ConstraintLayout root = binding.getRoot();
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
        // Reached only when one of the lookups above failed. getResourceName turns missingId into
        // its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
