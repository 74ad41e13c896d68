/*
 * Shows one campaign's details, buys products through Play Billing and prompts for a rating.
 * onCreate builds the view binding, reads the campaign id and limits from intent extras, starts
 * DetailsViewModel loads, requests Play review info and launches collectors in the lifecycle
 * scope. Billing callbacks record product ids in skuList, send completed purchases to validation
 * flows in the view model's scope, and store product lists in static MyApplication fields. The
 * billing connection is ended in onStop and onDestroy and reopened in onRestart. Static helpers
 * turn CampaignData counts, states and server timestamps into display text.
 */
package com.ixmedor.sub.presentation.details;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.data.remote.dto.response.CampaignResponse;
import com.ixmedor.sub.domain.entities.CampaignData;

import app.pricing.AnalyticsUtil;
import app.billing.service.BillingCallbacks;
import billing.BillingService;
import campaign.CampaignType;
import app.binding.ActivityDetailsBinding;
import app.details.flows.AuthStateCollector;
import app.details.flows.BackNavigationCollector;
import app.details.flows.CampaignBannerCollector;
import app.details.flows.DetailsItemCollector;
import app.details.flows.DetailsListCollector;
import app.details.flows.FetchActionsContinuation;
import app.details.flows.FetchUserInfoContinuation;
import app.details.flows.HiltDetailsActivity;
import app.details.flows.LifetimeOfferCoroutine;
import app.details.flows.PrefsFlagCollector;
import app.details.flows.ProgressFlowCollector;
import app.details.flows.PurchaseFlowCoroutine;
import app.details.flows.PurchaseSkusCollector;
import app.details.flows.RateDialogListener;
import app.details.flows.RegisterFlowsCoroutine;
import app.details.flows.SpecialOfferCoroutine;
import app.details.flows.UserDataCollector;
import app.details.flows.ValidatePurchaseContinuation;
import app.details.flows.ValidateSubscriptionPurchaseContinuation;
import app.dialog.ScreenshotDialog;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.image.NavigationExtKt;
import com.google.android.play.core.review.ReviewInfo;
import app.usecase.details.ActionDetailsCollector;
import com.google.android.play.core.review.ReviewManager;
import app.prefs.SharedPrefs;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.RatingHandler;
import notifiers.PendingPurchaseNotifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DetailsActivity extends HiltDetailsActivity implements DetailsAdapter.DetailsListener, BillingCallbacks {
    /**
     * campaignId keeps this value when the first intent extra yields no id, and onCreate then
     * tries the "campaign_details" extra. A parsed id of 0 also counts as no id.
     */
    public static final int NO_ID = 0;
    /**
     * Set in onCreate before setContentView, and null until then. Each later read checks it and
     * throws UninitializedPropertyAccessException if it is still unset.
     */
    public ActivityDetailsBinding binding;
    /**
     * Read from "_CLICKED_FROM_APP_" only when the "_DETAILS_ACTIVITY_DATA_" extra is present, so
     * it stays false otherwise; onBackPressed uses it to choose the back target.
     */
    public boolean clickedFromApp;
    public AnalyticsUtil analyticUtil;
    public DetailsAdapter detailsAdapter;
    public CampaignData campaignData;
    public int campaignId;
    /**
     * campaignLimit and userCoins become -1 when their string extras are missing. When both are
     * -1, onCreate also fetches the account info.
     */
    public int campaignLimit;
    public BillingService billingService;
    public FirebaseCrashlytics firebaseCrashlytics;
    /**
     * Holds the DetailsViewModel lazily. It is created on the first getViewModel call from the
     * three providers passed in the constructor.
     */
    public final ViewModelLazy viewModel$delegate;
    public SharedPrefs sharedPref;
    public Gson gson;
    /**
     * Filled asynchronously when requestReviewFlow succeeds and cleared in onDestroy. While it is
     * null, the in-app review branch of showReviewPrompt does nothing.
     */
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    public int userCoins;
    /**
     * Collects product ids from selections and purchases in arrival order, duplicates included.
     * The whole list is handed to trackProducts after each addition.
     */
    public ArrayList skuList;
    public List<Object> items = new ArrayList<>();

    /**
     * Static helper that starts a purchase for one product. A "subs" product is sent with the
     * token of its first offer, an "inapp" product without one, and any other type returns without
     * launching. Every exception, an unset billingService included, is caught and printed, so the
     * caller gets no error.
     */
    public static final void launchBillingFlow(DetailsActivity activity, ProductDetails productDetails) {
        Object obj;
        BillingFlowParams.ProductDetailsParams build;
        try {
            String productType = productDetails.getProductType();

            if (!Intrinsics.areEqual(productType, "subs")) {
                if (Intrinsics.areEqual(productType, "inapp")) {
                    BillingFlowParams.ProductDetailsParams.Builder builder =
                            new BillingFlowParams.ProductDetailsParams.Builder();
                    builder.setProductDetails(productDetails);
                    build = builder.build();
                } else {
                    return;
                }
            } else {
                // Subscriptions are bought with their first offer
                List offers = productDetails.getSubscriptionOfferDetails();
                // A null offer list or a null first offer ends the call quietly. An empty list
                // makes get(0) throw, and the catch below swallows that too.
                if (offers == null || (obj = offers.get(0)) == null) {
                    return;
                }
                BillingFlowParams.ProductDetailsParams.Builder builder =
                        new BillingFlowParams.ProductDetailsParams.Builder();
                builder.setProductDetails(productDetails);
                builder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) obj).getOfferToken());
                build = builder.build();
            }
            // The billing flow receives a single-element list holding only this product's params.
            List list = CollectionsKt.listOf(build);
            BillingService billingService = activity.billingService;
            if (billingService == null) { Intrinsics.throwUninitializedPropertyAccessException("billingService"); throw null; }
            String str = activity.getSharedPref().getUserId();
            // A missing user id is sent as an empty string, not as null.
            if (str == null) { str = ""; }
            billingService.launchBillingFlow(activity, str, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "done/total", where done is total minus remaining. For example, views 100 and
     * remViews 40 give "60/100". The subtraction runs before the concatenation because the
     * expression is evaluated left to right. Any type other than "view", "like" or "subscribe",
     * null included, is treated as a comment campaign.
     */
    public static String getProgressText(CampaignData data) {
        String type = data.getType();
        CampaignType campaignType = CampaignType.VIEW;
        if (Intrinsics.areEqual(type, "view")) {
            return data.getViews() - data.getRemViews() + "/" + data.getViews();
        }
        if (Intrinsics.areEqual(type, "like")) {
            return data.getLikes() - data.getRemLikes() + "/" + data.getLikes();
        }
        if (Intrinsics.areEqual(type, "subscribe")) {
            return data.getSubscribes() - data.getRemSubscribes() + "/" + data.getSubscribes();
        }
        return data.getComments() - data.getRemComments() + "/" + data.getComments();
    }

    /**
     * Labels the last change of state with the modified timestamp in the form "dd-MM-yyyy -
     * HH:mm:ss". A null modifiedDate makes checkNotNull throw NullPointerException. A timestamp
     * that does not parse leaves both parts empty, giving, for example, "Running At:  - ". Any
     * unlisted state falls through to "Flagged At", while a null state makes the string switch
     * throw NullPointerException.
     */
    public static String getStateDateText(CampaignData data) {
        String modifiedDate = data.getModifiedDate();
        Intrinsics.checkNotNull(modifiedDate);
        String date = formatDate(modifiedDate, "dd-MM-yyyy");
        String time = "";
        if (date == null) {
            date = "";
        }
        String modifiedTime = data.getModifiedDate();
        Intrinsics.checkNotNull(modifiedTime);
        String formattedTime = formatDate(modifiedTime, "HH:mm:ss");
        if (formattedTime != null) {
            time = formattedTime;
        }
        switch (data.getState()) {
            case "stopped":
                return "Stopped At: " + date + " - " + time;
            case "active":
                return "Running At: " + date + " - " + time;
            case "completed":
                return "Finished At: " + date + " - " + time;
            case "paused":
                return "Paused At: " + date + " - " + time;
            default:
                break;
        }
        return "Flagged At: " + date + " - " + time;
    }

    /**
     * Reformats a server timestamp such as 2024-05-01T10:20:30.000Z with pattern. Text that does
     * not parse gives null.
     */
    public static String formatDate(String date, String pattern) {
        try {
            // The 'Z' in the pattern is matched as a literal character, not read as a zone, so the
            // parser's zone is set to UTC on the next line.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = parser.parse(date);
            // The output formatter uses the device's default time zone, so the text shows the UTC
            // instant in local time.
            return parsed == null ? null : new SimpleDateFormat(pattern, Locale.US).format(parsed);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * createdDate must not be null, or checkNotNull throws. Unparseable text gives "Created At:  -
     * ".
     */
    public static String getCreatedDateText(String createdDate) {
        Intrinsics.checkNotNull(createdDate);
        String date = formatDate(createdDate, "dd-MM-yyyy");
        String dateText = date == null ? "" : date;
        String time = formatDate(createdDate, "HH:mm:ss");
        return "Created At: " + dateText + " - " + (time != null ? time : "");
    }

    /**
     * Returns the integer share done, rounded down. For example, likes 3 and remLikes 2 give (1 *
     * 100) / 3 = 33. A total of 0 returns 0 instead of dividing by zero. Multiplying before
     * dividing keeps whole percents, but a done count above Integer.MAX_VALUE / 100 wraps the int.
     * Unknown types are scored as comment campaigns.
     */
    public static int getProgressPercent(CampaignData data) {
        String type = data.getType();
        CampaignType campaignType = CampaignType.VIEW;
        if (Intrinsics.areEqual(type, "view")) {
            return data.getViews() != 0 ? (data.getViews() - data.getRemViews()) * 100 / data.getViews() : 0;
        }
        if (Intrinsics.areEqual(type, "like")) {
            return data.getLikes() != 0 ? (data.getLikes() - data.getRemLikes()) * 100 / data.getLikes() : 0;
        }
        if (Intrinsics.areEqual(type, "subscribe")) {
            return data.getSubscribes() != 0
                    ? (data.getSubscribes() - data.getRemSubscribes()) * 100 / data.getSubscribes() : 0;
        }
        return data.getComments() != 0 ? (data.getComments() - data.getRemComments()) * 100 / data.getComments() : 0;
    }

    /**
     * Uses the same state strings as getStateDateText. Unlisted states read "Flagged", and a null
     * state throws from the string switch.
     */
    public static String getStateText(CampaignData data) {
        switch (data.getState()) {
            case "stopped":
                return "Stopped";
            case "active":
                return "In Progress";
            case "completed":
                return "Completed";
            case "paused":
                return "Paused";
            default:
                break;
        }
        return "Flagged";
    }

    /**
     * Billing callback for an owned product. It is recorded exactly like a manual selection.
     */
    @Override
    public final void onPurchasedProductAdded(String skuId) {
        onSkuSelected(skuId);
    }

    /**
     * Appends the id, so a repeated id is kept twice, then reports the full accumulated list, not
     * just the new id.
     */
    public final void onSkuSelected(String skuId) {
        this.skuList.add(skuId);
        getViewModel().trackProducts(this.skuList);
    }

    @Override
    public final void onPurchaseCompleted(Purchase purchase) {
        // The three pack ids are validated as subscriptions. Every other product, subscribe01
        // included, goes through purchase validation. Only the first element of getProducts() is
        // compared, and an empty list throws here.
        if (Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.weekly_pack") || Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.monthly_pack") || Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.yearly_pack")) {
            // The pack id is recorded and tracked before its validation flow starts.
            this.skuList.add(purchase.getProducts().get(0));
            getViewModel().trackProducts(this.skuList);
            DetailsViewModel viewModel = getViewModel();
            // The validation flow is collected in the view model's scope, where each emission goes
            // to ValidateSubscriptionPurchaseContinuation. Unlike the other branch, this one does
            // not set loadingState first.
            Flow validateFlow = viewModel.validateSubscriptionUseCase.observePurchaseUpdate(purchase);
            ValidateSubscriptionPurchaseContinuation continuation = new ValidateSubscriptionPurchaseContinuation(viewModel, null);
            FlowKt.launchIn(FlowKt.onEach(validateFlow, continuation), ViewModelKt.getViewModelScope(viewModel));
        } else {
            if (Intrinsics.areEqual(purchase.getProducts().get(0), "com.ixmedor.get_sub.subscribe01")) {
                this.skuList.add(purchase.getProducts().get(0));
                getViewModel().trackProducts(this.skuList);
            }
            DetailsViewModel viewModel = getViewModel();
            // Loading is switched on before the purchase validation flow is collected in the view
            // model's scope.
            viewModel.loadingState.setValue(Boolean.TRUE);
            Flow validateFlow = viewModel.validatePurchaseUseCase.observePurchase(purchase);
            ValidatePurchaseContinuation continuation = new ValidatePurchaseContinuation(viewModel, null);
            FlowKt.launchIn(FlowKt.onEach(validateFlow, continuation), ViewModelKt.getViewModelScope(viewModel));
        }
    }

    @Override
    public final void onProductsLoaded(String productType, List skuDetailsList) {
        onSkuDetailsLoaded(productType, skuDetailsList);
    }

    /**
     * Replaces the whole static list for the matching type, where later callers read it. Product
     * types other than "inapp" and "subs" are ignored.
     */
    public final void onSkuDetailsLoaded(String productType, List skuDetailsList) {
        if (Intrinsics.areEqual(productType, "inapp")) {
            MyApplication.inAppProducts = skuDetailsList;
        } else if (Intrinsics.areEqual(productType, "subs")) {
            MyApplication.subsProducts = skuDetailsList;
        }
    }

    /**
     * Shows nothing once "_user_rate_given_" is set. With REVIEW_TYPE "IN_APP_REVIEW", it uses the
     * Play in-app review only if reviewInfo has already loaded. Any other REVIEW_TYPE, null
     * included, shows the RatingHandler dialog instead.
     */
    public final void showReviewPrompt() {
        if (getSharedPref().preferences.getBoolean("_user_rate_given_", false)) {
            return;
        }
        if (Intrinsics.areEqual(getSharedPref().getString("REVIEW_TYPE"), "IN_APP_REVIEW")) {
            try {
                ReviewInfo reviewInfo = this.reviewInfo;
                if (reviewInfo != null) {
                    ReviewManager reviewManager = this.reviewManager;
                    if (reviewManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("manager");
                        throw null;
                    }
                    Task<Void> reviewFlow = reviewManager.launchReviewFlow(this, reviewInfo);
                    // A failure is only printed. Complete listeners also run after a failure, so
                    // the flag below is set either way.
                    reviewFlow.addOnFailureListener(Throwable::printStackTrace);
                    // Once the review flow has run, the prompt is not shown again.
                    reviewFlow.addOnCompleteListener(task -> getSharedPref().putBoolean("_user_rate_given_", true));
                }
            } catch (Exception e) {
                getCrashlytics().recordException(e);
                e.printStackTrace();
            }
        } else {
            // The rating dialog is built with a minimum rating of 4, the feedback email from
            // resources, and RateDialogListener as its callback.
            RatingHandler.Builder builder = new RatingHandler.Builder(this);
            builder.minRating = 4;
            String string = getResources().getString(R.string.feedback_email_link);
            builder.email = string;
            builder.ratingCallback = new RateDialogListener(this);
            // feedbackEnabled is not set here, so this check follows the Builder's own value. It
            // throws when feedback is enabled and the email resource is empty.
            if (builder.feedbackEnabled && string.length() == 0) {
                throw new IllegalStateException("you must provide mail for feedback when you enable feedback");
            }
            RatingHandler ratingHandler = new RatingHandler(builder);
            // The dialog opens one second later on the main looper. The posted call holds the
            // handler until it runs.
            new Handler(Looper.getMainLooper()).postDelayed(ratingHandler::showRatingDialog, 1000L);
        }
    }

    @Override
    public final void onLinkClicked(String url) {
        // Opens the clicked image URL in a ScreenshotDialog under the tag "TAG_SCREENSHOT_DIALOG".
        ScreenshotDialog screenshotDialog = new ScreenshotDialog();
        screenshotDialog.imageUrl = url;
        screenshotDialog.show(getSupportFragmentManager(), "TAG_SCREENSHOT_DIALOG");
    }

    public DetailsActivity() {
        // The providers are passed in the order store, factory, extras. None of them is invoked
        // until getViewModel first reads the delegate.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DetailsViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this), new SavedStateRegistryProvider(this));
        this.skuList = new ArrayList();
    }

    @Override
    public final void onBackPressed() {
        // Only a screen opened with "_CLICKED_FROM_APP_" true goes back normally. Every other
        // launch calls openMainNewTask in place of the default back behaviour.
        if (this.clickedFromApp) {
            super.onBackPressed();
        } else {
            NavigationExtKt.openMainNewTask(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(R.layout.activity_details, null, false);
        // The id of the first missing view is reported when binding fails
        ActivityDetailsBinding inflatedBinding = null;
        // Updated before each lookup, so when the block is left early it holds the id of the view
        // that was not found.
        int missingId;
        findViews:
        {
            missingId = R.id.campaign_option_id;
            ImageView campaignOptionId = (ImageView) ViewBindings.findChildViewById(view, R.id.campaign_option_id);
            if (campaignOptionId == null) {
                break findViews;
            }
            missingId = R.id.card_campaign_details;
            MaterialCardView cardCampaignDetails = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_campaign_details);
            if (cardCampaignDetails == null) {
                break findViews;
            }
            missingId = R.id.card_details;
            // card_details, circular_progress and both guidelines must exist for binding to
            // succeed, though they are not passed to ActivityDetailsBinding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.card_details) == null) {
                break findViews;
            }
            missingId = R.id.circular_progress;
            if ((CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.circular_progress) == null) {
                break findViews;
            }
            missingId = R.id.frame_banner;
            FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_banner);
            if (frameBanner == null) {
                break findViews;
            }
            missingId = R.id.guideline_end;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end) == null) {
                break findViews;
            }
            missingId = R.id.guideline_start;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start) == null) {
                break findViews;
            }
            missingId = R.id.icon_campaign_state;
            AppCompatImageView iconCampaignState = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_campaign_state);
            if (iconCampaignState == null) {
                break findViews;
            }
            missingId = R.id.image_campaign;
            AppCompatImageView imageCampaign = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_campaign);
            if (imageCampaign == null) {
                break findViews;
            }
            missingId = R.id.progress_bar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar == null) {
                break findViews;
            }
            missingId = R.id.progress_campaign;
            ProgressBar progressCampaign = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_campaign);
            if (progressCampaign == null) {
                break findViews;
            }
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView == null) {
                break findViews;
            }
            // The inflated root is cast to ConstraintLayout and passed to the binding twice, as
            // its root and as a view field.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.text_campaign_title;
            AppCompatTextView textCampaignTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_campaign_title);
            if (textCampaignTitle == null) {
                break findViews;
            }
            missingId = R.id.text_campaign_type;
            AppCompatTextView textCampaignType = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_campaign_type);
            if (textCampaignType == null) {
                break findViews;
            }
            missingId = R.id.text_created_date;
            AppCompatTextView textCreatedDate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_created_date);
            if (textCreatedDate == null) {
                break findViews;
            }
            missingId = R.id.text_finished_date;
            AppCompatTextView textFinishedDate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_finished_date);
            if (textFinishedDate == null) {
                break findViews;
            }
            missingId = R.id.text_progress;
            AppCompatTextView textProgress = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_progress);
            if (textProgress == null) {
                break findViews;
            }
            missingId = R.id.text_state;
            AppCompatTextView textState = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_state);
            if (textState == null) {
                break findViews;
            }
            missingId = R.id.toolbar_layout;
            MaterialToolbar toolbarLayout = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar_layout);
            if (toolbarLayout == null) {
                break findViews;
            }
            inflatedBinding = new ActivityDetailsBinding(rootLayout, campaignOptionId, cardCampaignDetails, frameBanner,
                    iconCampaignState, imageCampaign, progressBar, progressCampaign, recyclerView,
                    rootLayout, textCampaignTitle, textCampaignType, textCreatedDate, textFinishedDate,
                    textProgress, textState, toolbarLayout);
        }
        // A null binding means the block was left early. The resource name of missingId is put
        // into the exception message.
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflatedBinding;
        setContentView(view);

        // Without extras, no campaign, account or action loading starts and campaignId stays 0.
        // Inside the try, any failure, such as bad JSON or a non-numeric extra, is printed and
        // skips every later step of the block, including the campaign fetch.
        if (getIntent().getExtras() != null) {
            try {
                String extra = getIntent().getStringExtra("_DETAILS_ACTIVITY_DATA_");
                if (extra != null) {
                    Gson gson = this.gson;
                    if (gson == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gson");
                        throw null;
                    }
                    // Only the id is taken from the JSON. The rest of CampaignResponse is loaded
                    // through the view model.
                    int id = gson.fromJson(extra, CampaignResponse.class).getId();
                    this.campaignId = id;
                    this.clickedFromApp = getIntent().getBooleanExtra("_CLICKED_FROM_APP_", false);
                }
                // Fallback source for the id, read only when the first extra gave none.
                if (this.campaignId == NO_ID) {
                    String stringExtra = getIntent().getStringExtra("campaign_details");
                    Bundle extras = getIntent().getExtras();
                    String string = extras != null ? extras.getString("campaign_details") : null;
                    if (stringExtra != null) {
                        Gson gson = this.gson;
                        if (gson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gson");
                            throw null;
                        }
                        int id = gson.fromJson(stringExtra, CampaignResponse.class).getId();
                        this.campaignId = id;
                    } else if (string != null) {
                        Gson gson = this.gson;
                        if (gson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gson");
                            throw null;
                        }
                        int id = gson.fromJson(string, CampaignResponse.class).getId();
                        this.campaignId = id;
                    }
                }
                String stringExtra2 = getIntent().getStringExtra("Campaign_Limit");
                if (stringExtra2 == null) {
                    stringExtra2 = "-1";
                }
                // The limit arrives as a string extra. A value that is not an integer throws
                // NumberFormatException, which is caught below before the fetches start.
                this.campaignLimit = Integer.parseInt(stringExtra2);
                String str = getIntent().getStringExtra("User_Coins");
                int i = Integer.parseInt(str != null ? str : "-1");
                this.userCoins = i;

                // When neither value was supplied, the account flow is collected in the view
                // model's scope, and each emission goes to FetchUserInfoContinuation.
                if (this.campaignLimit == -1 && i == -1) {
                    final DetailsViewModel viewModel = this.getViewModel();
                    final Flow startFlow =
                            viewModel.accountFlowProvider.accountFlow();
                    FetchUserInfoContinuation fetchUserInfoContinuation =
                            new FetchUserInfoContinuation(viewModel, null);
                    FlowKt.launchIn(FlowKt.onEach(startFlow, fetchUserInfoContinuation),
                            ViewModelKt.getViewModelScope(viewModel));
                }
                // Runs even when no id was found, in which case it is called with campaignId 0.
                this.getViewModel().fetchCampaign(this.campaignId, Boolean.FALSE);
                DetailsViewModel detailsViewModel = this.getViewModel();
                int campaignId = this.campaignId;
                // ActionDetailsCollector serves as the flow of actions for this campaign id. Its
                // emissions are handled by FetchActionsContinuation in the view model's scope.
                Flow actionsFlow =
                        new ActionDetailsCollector(detailsViewModel.actionDetailsUseCase, campaignId);
                FetchActionsContinuation fetchActionsContinuation =
                        new FetchActionsContinuation(detailsViewModel, null);
                FlowKt.launchIn(FlowKt.onEach(actionsFlow, fetchActionsContinuation),
                        ViewModelKt.getViewModelScope(detailsViewModel));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Request review info from Play Store ahead of showing the review prompt
        Context applicationContext = getApplicationContext();
        // Uses the application context when available and falls back to the activity.
        Context context = applicationContext != null ? applicationContext : this;

        // A new ReviewManager and review request are made on each onCreate. The request completes
        // asynchronously, so reviewInfo may still be null when a prompt is asked for.
        this.reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> task = this.reviewManager.requestReviewFlow();
        // A failed request leaves reviewInfo null, and showReviewPrompt then shows nothing.
        task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                this.reviewInfo = result.getResult();
            }
        });

        ActivityDetailsBinding detailsBinding = this.binding;
        if (detailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = detailsBinding.recyclerView;
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        // detailsAdapter must be set before onCreate reaches here, or the screen fails with
        // UninitializedPropertyAccessException.
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsAdapter");
            throw null;
        }
        recyclerView.setAdapter(detailsAdapter);
        recyclerView.setHasFixedSize(true);
        ActivityDetailsBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar's navigation icon click is handled by ClickDispatcher2 with this activity.
        toolbarBinding.toolbarLayout.setNavigationOnClickListener(new ClickDispatcher2(4, this));
        ActivityDetailsBinding optionBinding = this.binding;
        if (optionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clicks on the campaign option icon are handled by ClickDispatcher with this activity.
        optionBinding.campaignOptionId.setOnClickListener(new ClickDispatcher(6, this));

        // Each collector runs as its own coroutine in the lifecycle scope, started in this order
        // and running side by side. All of them are cancelled when the activity is destroyed.
        launch((scope, completion) -> new RegisterFlowsCoroutine(this).invoke(completion));
        launch(new DetailsListCollector(this, null));
        launch(new ProgressFlowCollector(this, null));
        launch(new BackNavigationCollector(this, null));
        launch(new PrefsFlagCollector(this, null));
        launch(new UserDataCollector(this, null));
        launch(new AuthStateCollector(this, null));
        launch((scope, completion) -> new CampaignBannerCollector(this).invoke(completion));
        launch((scope, completion) -> new PurchaseSkusCollector(this).invoke(completion));
        launch((scope, completion) -> new PurchaseFlowCoroutine(this).invoke(completion));
        launch((scope, completion) -> new SpecialOfferCoroutine(this).invoke(completion));
        launch((scope, completion) -> new LifetimeOfferCoroutine(this).invoke(completion));
        launch(new DetailsItemCollector(this, null));
    }

    /**
     * Starts one collector in the activity's lifecycle scope.
     */
    private void launch(Function2<CoroutineScope, Continuation<? super Unit>, Object> collector) {
        // lifecycleScope dispatches on the main thread, and CoroutineStart.DEFAULT schedules the
        // collector at once with no extra context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsAdapter");
            throw null;
        }
        // The listener is set again on every start but cleared only in onDestroy, so adapter
        // callbacks still reach the activity between onStop and the next onStart.
        detailsAdapter.listener = this;
    }

    /**
     * This and the next two getters return an injected-style field, or throw
     * UninitializedPropertyAccessException when it is still null.
     */
    public final FirebaseCrashlytics getCrashlytics() {

        FirebaseCrashlytics crashReporter = this.firebaseCrashlytics;
        if (crashReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
            throw null;
        }
        return crashReporter;
    }

    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        return sharedPrefs;
    }

    public final AnalyticsUtil getAnalyticUtil() {
        AnalyticsUtil analyticsUtil = this.analyticUtil;
        if (analyticsUtil != null) {
            return analyticsUtil;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The connection may already have been ended in onStop. Any exception, an unset
        // billingService included, is printed, and teardown carries on.
        super.onDestroy();
        try {
            BillingService billingService = this.billingService;
            if (billingService != null) {
                billingService.endConnection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingService");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsAdapter");
            throw null;
        }
        // Clearing the listener stops the adapter from holding a reference to the destroyed
        // activity.
        detailsAdapter.listener = null;
        this.reviewInfo = null;
    }

    @Override
    public final void onRestart() {
        // onRestart follows an onStop, which ended the billing connection, so the client is
        // initialized again before the screen returns.
        super.onRestart();
        try {
            BillingService billingService = this.billingService;
            if (billingService != null) {
                billingService.initBillingClient();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingService");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DetailsViewModel getViewModel() {
        // The first call creates the view model or fetches it from the activity's store. Later
        // calls return the same instance.
        return (DetailsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onStop() {
        // Ends the billing connection whenever the screen leaves the foreground. onRestart is
        // where it is reopened.
        super.onStop();
        try {
            BillingService billingService = this.billingService;
            if (billingService != null) {
                billingService.endConnection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingService");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPurchasePending() {
        // The notice is posted to the UI thread because billing callbacks may arrive on another
        // thread.
        runOnUiThread(new PendingPurchaseNotifier(4, this,
                "Your purchase is in pending state. Please wait sometime. We will notify you after complete your purchase."));
    }

    @Override
    public final void onBillingError(String message) {
        // Billing errors are shown to the user as a plain toast.
        showMessage(message);
    }

    @Override
    public final void showMessage(String message) {
        // runOnUiThread runs the toast at once when already on the UI thread, and otherwise posts
        // it there.
        runOnUiThread(() -> NavigationExtKt.showToast(this, message));
    }
}
