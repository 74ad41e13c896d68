/*
 * Shows two alternating promotion banner layouts, each with its own countdown ticker, and sends a
 * chosen product on to billing. onCreateView inflates and binds the views, and it throws if any
 * required view is missing. onViewCreated then fetches offers when banners is empty, saves the old
 * tickers' counts, builds new tickers on the new switchers and calls registerFlows. switchBanner
 * picks a layout by page parity and calls bindFirstBanner or bindSecondBanner, which restart one
 * ticker and fill that layout from banners. binding is non-null only between onCreateView and
 * onDestroyView, so the bind methods need that window.
 */
package app.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import app.banner.CountdownView;
import app.binding.ChannelItemBinding;
import app.binding.ContentBanner2Binding;
import app.binding.PremiumPackBinding;
import app.boost2.BoostPackDialog;
import app.click.ActionClickListener2;
import app.click.DispatchClickListener;
import app.details.flows.LaunchBillingFlowCollector;
import app.dialog.ListenerDialog;
import app.image.NavigationExtKt;
import app.main.coroutines.LaunchBillingFlowCoroutineKt;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import app.pricing2.BannerOffersCoroutine;
import app.pricing2.PriceLabelFormatter;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BannerData;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.promotion.PromotionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.List;

public final class PromotionFragment extends HiltFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built on content_banner_2's switchers and restarted by bindSecondBanner, so the first/second
     * names are crossed with the layouts; secondTicker is the one on content_banner_1, restarted
     * by bindFirstBanner.
     */
    public CountdownView firstTicker;
    public CountdownView secondTicker;
    /**
     * Set only in onCreateView and set to null in onDestroyView; the other methods read it through
     * checkNotNull, which throws NullPointerException while it is null.
     */
    public ChannelItemBinding binding;
    /**
     * Null when the no-argument constructor is used. openBoostDialog sends billing through
     * MainViewModel when it is null and through DetailsViewModel otherwise.
     */
    public final String sourceId;
    /**
     * Starts empty. onViewCreated asks for offers only while it is empty. The bind methods read from it by
     * page index, so an index at or past its size throws there.
     */
    public List<BannerData> banners;
    public AnalyticsUtil analyticUtil;
    public SharedPrefs sharedPref;
    /**
     * Saved counts taken from the old tickers in onViewCreated. A value of 0 or less means nothing was saved.
     * firstDuration comes from secondTicker and secondDuration from firstTicker, matching which
     * ticker each bind method restarts.
     */
    public int secondDuration, firstDuration, pageIndex;
    /**
     * The owner of PromotionViewModel is this fragment. The main and details models instead come
     * from the store of requireActivity(), via the provider classes.
     */
    private final Lazy promotionViewModel;
    /**
     * Read only in openBoostDialog's null-sourceId branch; the lazy creates the model on the first
     * getMainViewModel call.
     */
    private final Lazy mainViewModel;
    /**
     * Read only in openBoostDialog's non-null-sourceId branch; like the main model, it is created
     * on first access from the activity's store.
     */
    private final Lazy detailsViewModel;

    /**
     * Leaves sourceId null, so purchases from this instance go through MainViewModel.
     */
    public PromotionFragment() {
        this(null);
    }

    public PromotionFragment(String sourceId) {
        this.sourceId = sourceId;
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // One owner Lazy is shared by the store, extras and factory providers, so all three
        // resolve the same owner; through OwnerProvider and FragmentProvider that owner is this
        // fragment.
        Lazy lazy = LazyKt.lazy(new OwnerProvider(fragmentProvider));
        // createViewModelLazy only keeps the three providers. None of them runs until
        // getPromotionViewModel first reads the value, so construction touches no owner or store.
        this.promotionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PromotionViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), new ViewModelFactoryProvider(this, lazy));

        // Store, extras and factory all come from requireActivity(), so this fragment gets the
        // activity-scoped MainViewModel instance. Reading it before the fragment is attached makes
        // requireActivity throw IllegalStateException.
        this.mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainStoreProvider(this), new MainOwnerStoreProvider(this), new MainFactoryProvider(this));
        this.detailsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailsViewModel.class), new DetailsStoreProvider(this), new DetailsOwnerStoreProvider(this), new DetailsFactoryProvider(this));

        // A new list per fragment instance; since onViewCreated fetches only while it is empty, a
        // view rebuilt on the same instance reuses the loaded banners.
        this.banners = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The container argument is not used. The layout is inflated with no parent and not
        // attached, and the returned view is added by the fragment machinery.
        final View inflate = this.getLayoutInflater().inflate(R.layout.fragment_promotion, null, false);
        // id tracks the last id looked up in the root layout, so the final throw can name the view
        // that was missing.
        int id = R.id.circular_progress;
        CircularProgressIndicator circularProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, id);
        if (circularProgress != null) {
            id = R.id.content_banner_1;
            View findChildView = ViewBindings.findChildViewById(inflate, id);
            if (findChildView != null) {
                // id5 tracks the id being looked up inside content_banner_1. The first null drops
                // out of the nesting to the throw that names id5.
                int id5 = R.id.amount_discount;
                AppCompatTextView amountDiscount = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id5);
                if (amountDiscount != null) {
                    id5 = R.id.btn_purchase;
                    ConstraintLayout btnPurchase = (ConstraintLayout) ViewBindings.findChildViewById(findChildView, id5);
                    if (btnPurchase != null) {
                        id5 = R.id.constraintLayout2;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(findChildView, id5);
                        if (constraintLayout2 != null) {
                            id5 = R.id.constraintLayout3;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(findChildView, id5);
                            if (constraintLayout3 != null) {
                                // The included layout's root is itself the ConstraintLayout, and
                                // it is passed twice to PremiumPackBinding below.
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) findChildView;
                                id5 = R.id.label_discount_tag;
                                AppCompatTextView labelDiscountTag = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id5);
                                if (labelDiscountTag != null) {
                                    id5 = R.id.label_discount_title;
                                    AppCompatImageView labelDiscountTitle = (AppCompatImageView) ViewBindings.findChildViewById(findChildView, id5);
                                    if (labelDiscountTitle != null) {
                                        id5 = R.id.minute_switcher;
                                        TextSwitcher minuteSwitcher = (TextSwitcher) ViewBindings.findChildViewById(findChildView, id5);
                                        if (minuteSwitcher != null) {
                                            id5 = R.id.percent_body;
                                            // percent_body must exist or inflation fails, even
                                            // though neither banner binding stores it; the same
                                            // holds for circular_progress, text_buy_now,
                                            // text_minutes and text_seconds.
                                            LinearLayout percentBody = (LinearLayout) ViewBindings.findChildViewById(findChildView, id5);
                                            if (percentBody != null) {
                                                id5 = R.id.percent_text;
                                                AppCompatTextView percentText = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id5);
                                                if (percentText != null) {
                                                    id5 = R.id.second_switcher;
                                                    TextSwitcher secondSwitcher = (TextSwitcher) ViewBindings.findChildViewById(findChildView, id5);
                                                    if (secondSwitcher != null) {
                                                        // Later code reads these content_banner_1 views as
                                                        // binding.image: the switchers, btnPurchase,
                                                        // amountDiscount, labelDiscountTag and root.
                                                        final PremiumPackBinding premiumPackBinding = new PremiumPackBinding(constraintLayout4, amountDiscount, btnPurchase, constraintLayout2, constraintLayout3, constraintLayout4, labelDiscountTag, labelDiscountTitle, minuteSwitcher, percentText, secondSwitcher);
                                                        // findChildView is reassigned only here, after every
                                                        // content_banner_1 child was found. This is why the
                                                        // content_banner_1 throw further down still names a
                                                        // view of that layout.
                                                        id = R.id.content_banner_2;
                                                        findChildView = ViewBindings.findChildViewById(inflate, id);
                                                        if (findChildView == null) {
                                                            // A missing content_banner_2 fails at once with its
                                                            // own id rather than falling through the nesting.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                                        }
                                                        // id2 tracks the id being looked up inside
                                                        // content_banner_2 for the throw after this nesting.
                                                        int id2 = R.id.amount_discount;
                                                        AppCompatTextView amountDiscount2 = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                        if (amountDiscount2 != null) {
                                                            id2 = R.id.barrier_price;
                                                            Barrier barrierPrice = (Barrier) ViewBindings.findChildViewById(findChildView, id2);
                                                            if (barrierPrice != null) {
                                                                id2 = R.id.constraintLayout2;
                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(findChildView, id2);
                                                                if (constraintLayout5 != null) {
                                                                    id2 = R.id.constraintLayout3;
                                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(findChildView, id2);
                                                                    if (constraintLayout6 != null) {
                                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) findChildView;
                                                                        id2 = R.id.icon_discount_coin;
                                                                        ImageView iconDiscountCoin = (ImageView) ViewBindings.findChildViewById(findChildView, id2);
                                                                        if (iconDiscountCoin != null) {
                                                                            id2 = R.id.label_discount_tag;
                                                                            AppCompatTextView labelDiscountTag2 = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                            if (labelDiscountTag2 != null) {
                                                                                id2 = R.id.minute_switcher;
                                                                                TextSwitcher minuteSwitcher2 = (TextSwitcher) ViewBindings.findChildViewById(findChildView, id2);
                                                                                if (minuteSwitcher2 != null) {
                                                                                    id2 = R.id.percent_body;
                                                                                    LinearLayout percentBody2 = (LinearLayout) ViewBindings.findChildViewById(findChildView, id2);
                                                                                    if (percentBody2 != null) {
                                                                                        id2 = R.id.percent_text;
                                                                                        AppCompatTextView percentText2 = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                        if (percentText2 != null) {
                                                                                            id2 = R.id.second_switcher;
                                                                                            TextSwitcher secondSwitcher2 = (TextSwitcher) ViewBindings.findChildViewById(findChildView, id2);
                                                                                            if (secondSwitcher2 != null) {
                                                                                                id2 = R.id.text_buy_now;
                                                                                                AppCompatTextView textBuyNow = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                                if (textBuyNow != null) {
                                                                                                    id2 = R.id.text_discount_price;
                                                                                                    AppCompatTextView textDiscountPrice = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                                    if (textDiscountPrice != null) {
                                                                                                        id2 = R.id.text_main_price;
                                                                                                        AppCompatTextView textMainPrice = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                                        if (textMainPrice != null) {
                                                                                                            id2 = R.id.text_minutes;
                                                                                                            AppCompatTextView textMinutes = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                                            if (textMinutes != null) {
                                                                                                                id2 = R.id.text_seconds;
                                                                                                                AppCompatTextView textSeconds = (AppCompatTextView) ViewBindings.findChildViewById(findChildView, id2);
                                                                                                                if (textSeconds != null) {
                                                                                                                    // Keeps eight of the views found in
                                                                                                                    // content_banner_2. bindSecondBanner and
                                                                                                                    // switchBanner reach them as binding.channelId.
                                                                                                                    final ContentBanner2Binding contentBanner2 = new ContentBanner2Binding(amountDiscount2, constraintLayout7, iconDiscountCoin, labelDiscountTag2, minuteSwitcher2, secondSwitcher2, textDiscountPrice, textMainPrice);
                                                                                                                    // The root layout is passed both as the root and as
                                                                                                                    // the last view. The two banner bindings become
                                                                                                                    // binding.image and binding.channelId.
                                                                                                                    binding = new ChannelItemBinding((ConstraintLayout) inflate, premiumPackBinding, contentBanner2, (ConstraintLayout) inflate);
                                                                                                                    Intrinsics.checkNotNullExpressionValue((ConstraintLayout) inflate, "getRoot(...)");
                                                                                                                    return (View) inflate;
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
                                                        // Reached only when a child of content_banner_2 is
                                                        // missing; findChildView is content_banner_2 here,
                                                        // and id2 names the child.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(findChildView.getResources().getResourceName(id2)));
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
                // Reached only when a child of content_banner_1 is missing; id5 names it.
                throw new NullPointerException("Missing required view with ID: ".concat(findChildView.getResources().getResourceName(id5)));
            }
        }
        // Reached when circular_progress or content_banner_1 is missing from the root layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Clears any pending ticker messages so nothing keeps updating switchers of this view. It then
     * drops the binding, after which switchBanner's binding checks throw and are caught there. The
     * tickers themselves are kept so onViewCreated can read their counts.
     */
    @Override
    public final void onDestroyView() {
        // removeCallbacksAndMessages(null) drops every queued message and callback on that
        // ticker's handler, not just one kind.
        if (this.secondTicker != null) {
            final CountdownView secondTicker = this.secondTicker;
            Intrinsics.checkNotNull(secondTicker);
            ((Handler) secondTicker.handler.getValue()).removeCallbacksAndMessages(null);
        }

        if (this.firstTicker != null) {
            final CountdownView firstTicker = this.firstTicker;
            Intrinsics.checkNotNull(firstTicker);
            ((Handler) firstTicker.handler.getValue()).removeCallbacksAndMessages(null);
        }

        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Throws NullPointerException if the view passed in is null.
        Intrinsics.checkNotNullParameter(view, "view");
        // A non-empty list means offers were already loaded on this fragment instance, so a
        // rebuilt view does not fetch them again.
        if (this.banners.isEmpty()) {
            final PromotionViewModel value = getPromotionViewModel();
            // Loading is marked before the offers flow is launched.
            value.isLoading.setValue(true);
            final PriceLabelFormatter repository = value.repository;
            // getClass() is called here only so that a null repository throws NullPointerException
            // at this point.
            repository.getClass();
            final Flow bannerOffersFlow = new BannerOffersCoroutine(repository).invoke();
            final FetchBannerOffersCoroutine onBannerOffers = new FetchBannerOffersCoroutine(value, null);
            // onEach runs FetchBannerOffersCoroutine for each emitted value, and launchIn collects
            // in the model's viewModelScope. Collection therefore outlives this view and stops
            // only when the model is cleared.
            FlowKt.launchIn(FlowKt.onEach(bannerOffersFlow, onBannerOffers), ViewModelKt.getViewModelScope(value));
        }

        int firstDuration;
        // The tickers read here belong to the previous view; onDestroyView stopped them but kept
        // them. On the first view both are null, and the saved counts stay at their initial 0.
        if (this.secondTicker != null) {
            final CountdownView secondTicker = this.secondTicker;
            if (secondTicker != null) {
                firstDuration = secondTicker.elapsedSeconds;
            }
            else {
                firstDuration = 0;
            }
            // Example: if secondTicker.elapsedSeconds is 95, firstDuration becomes 95. The next
            // bindFirstBanner then restarts that ticker at 95 instead of reading getOfferDuration.
            this.firstDuration = firstDuration;
        }
        if (this.firstTicker != null) {
            final CountdownView firstTicker = this.firstTicker;
            if (firstTicker != null) {
                firstDuration = firstTicker.elapsedSeconds;
            }
            else {
                firstDuration = 0;
            }
            // Crossed on purpose with the block above: firstTicker's count feeds secondDuration,
            // which bindSecondBanner uses to restart firstTicker.
            this.secondDuration = firstDuration;
        }

        final ChannelItemBinding binding = this.binding;
        // Throws NullPointerException if onCreateView did not set the binding.
        Intrinsics.checkNotNull(binding);
        // binding.image is content_banner_1's PremiumPackBinding; its two switchers go to the new
        // secondTicker.
        final TextSwitcher secondSwitcher = (TextSwitcher) ((PremiumPackBinding) binding.image).secondSwitcher;
        Intrinsics.checkNotNullExpressionValue(secondSwitcher, "secondSwitcher");
        final ChannelItemBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        final TextSwitcher minuteSwitcher = (TextSwitcher) ((PremiumPackBinding) binding2.image).minuteSwitcher;
        Intrinsics.checkNotNullExpressionValue(minuteSwitcher, "minuteSwitcher");
        // The old secondTicker is replaced here, after its count was read above. Its queued
        // messages were already cleared in onDestroyView.
        this.secondTicker = new CountdownView(secondSwitcher, minuteSwitcher, new TimerCallback());

        final ChannelItemBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // binding.channelId is content_banner_2's ContentBanner2Binding; the new firstTicker is
        // built on its switchers.
        final TextSwitcher secondSwitcher2 = ((ContentBanner2Binding) binding3.channelId).secondSwitcher;
        Intrinsics.checkNotNullExpressionValue(secondSwitcher2, "secondSwitcher");
        final ChannelItemBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        final TextSwitcher minuteSwitcher2 = ((ContentBanner2Binding) binding4.channelId).minuteSwitcher;
        Intrinsics.checkNotNullExpressionValue(minuteSwitcher2, "minuteSwitcher");
        // Each ticker gets its own TimerCallback, and each holds this fragment.
        this.firstTicker = new CountdownView(secondSwitcher2, minuteSwitcher2, new TimerCallback());

        // Runs after the binding and both new tickers are in place, so anything it sets off sees
        // this view's tickers rather than the old ones.
        PromotionRegisterFlowsCoroutineKt.registerFlows(this);
    }

    /**
     * The start count n is firstDuration when positive, else the banner's offer duration. Example:
     * firstDuration 95 gives n = 95. firstDuration 0 with an offer duration of 3600 gives n =
     * 3600. Zero from both leaves the layout untouched. An index outside banners throws
     * IndexOutOfBoundsException at one of the get calls.
     */
    public final void bindFirstBanner(final int pageIndex) {
        int n;
        if ((n = this.firstDuration) <= 0) {
            n = this.banners.get(pageIndex).getOfferDuration();
        }
        // Zeroed before n is tested, so a saved count is used for at most one bind even when that
        // bind does nothing.
        this.firstDuration = 0;
        final BannerData bannerData = this.banners.get(pageIndex);
        // When n is 0 or less, nothing restarts, and the texts and click listener keep whatever an
        // earlier bind set.
        if (n > 0) {
            final CountdownView secondTicker = this.secondTicker;
            if (secondTicker != null) {
                ((Handler) secondTicker.handler.getValue()).removeCallbacksAndMessages((Object) null);
                // Queued messages are removed first, so no pending message runs against the new
                // values. Message 0 is sent only after the count, a target of 0 and the page index
                // are set.
                secondTicker.elapsedSeconds = n;
                secondTicker.targetSeconds = 0;
                secondTicker.currentIndex = pageIndex;
                ((Handler) secondTicker.handler.getValue()).sendEmptyMessage(0);
            }
            final ChannelItemBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((PremiumPackBinding) binding.image).btnPurchase.setOnClickListener(new ActionClickListener2(7, this, bannerData));
            final ChannelItemBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((AppCompatTextView) ((PremiumPackBinding) binding2.image).amountDiscount).setText((CharSequence) bannerData.getDiscount());
            final ChannelItemBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            ((AppCompatTextView) ((PremiumPackBinding) binding3.image).labelDiscountTag).setText((CharSequence) bannerData.getDiscountTag());
        }
    }

    /**
     * Same count rule as bindFirstBanner, using secondDuration and restarting firstTicker on
     * content_banner_2. Example: secondDuration 0 and an offer duration of 0 leave that layout
     * unchanged. Here the prices depend on the discount tag.
     */
    public final void bindSecondBanner(final int pageIndex) {
        int n;
        if ((n = this.secondDuration) <= 0) {
            n = this.banners.get(pageIndex).getOfferDuration();
        }
        // Spent before n is tested, as in bindFirstBanner.
        this.secondDuration = 0;
        final BannerData bannerData = this.banners.get(pageIndex);
        if (n > 0) {
            final CountdownView firstTicker = this.firstTicker;
            if (firstTicker != null) {
                ((Handler) firstTicker.handler.getValue()).removeCallbacksAndMessages((Object) null);
                // Same reset order as bindFirstBanner: messages are cleared, the fields are set,
                // then message 0 is sent.
                firstTicker.elapsedSeconds = n;
                firstTicker.targetSeconds = 0;
                firstTicker.currentIndex = pageIndex;
                ((Handler) firstTicker.handler.getValue()).sendEmptyMessage(0);
            }
            final ChannelItemBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((ContentBanner2Binding) binding.channelId).root.setOnClickListener((View.OnClickListener) new DispatchClickListener(7, this, bannerData));
            final ChannelItemBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((ContentBanner2Binding) binding2.channelId).amountDiscount.setText((CharSequence) bannerData.getDiscount());
            // areEqual is null-safe and exact. Only the tag "MORE" shows quantities and a currency
            // icon; any other tag, null included, shows prices and hides the icon.
            if (Intrinsics.areEqual(bannerData.getDiscountTag(), "MORE")) {
                final ChannelItemBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                ((ContentBanner2Binding) binding3.channelId).textMainPrice.setText((CharSequence) String.valueOf(bannerData.getMainQuantity()));
                final ChannelItemBinding binding4 = this.binding;
                Intrinsics.checkNotNull(binding4);
                ((ContentBanner2Binding) binding4.channelId).textDiscountPrice.setText((CharSequence) String.valueOf(bannerData.getOfferedQuantity()));
                ((ContentBanner2Binding) binding4.channelId).iconDiscountCoin.setVisibility(View.VISIBLE);
                // The icon is picked by currency: 1 ic_dollar, 2 ic_view, 3 ic_subscribe, 4
                // ic_like, 5 ic_comment. Any other value leaves the coin visible with the image it
                // last had.
                final int currency = bannerData.getCurrency();
                if (currency != 1) {
                    if (currency != 2) {
                        if (currency != 3) {
                            if (currency != 4) {
                                if (currency == 5) {
                                    final ChannelItemBinding binding5 = this.binding;
                                    Intrinsics.checkNotNull(binding5);
                                    ((ContentBanner2Binding) binding5.channelId).iconDiscountCoin.setImageResource(R.drawable.ic_comment);
                                }
                            }
                            else {
                                final ChannelItemBinding binding6 = this.binding;
                                Intrinsics.checkNotNull(binding6);
                                ((ContentBanner2Binding) binding6.channelId).iconDiscountCoin.setImageResource(R.drawable.ic_like);
                            }
                        }
                        else {
                            final ChannelItemBinding binding7 = this.binding;
                            Intrinsics.checkNotNull(binding7);
                            ((ContentBanner2Binding) binding7.channelId).iconDiscountCoin.setImageResource(R.drawable.ic_subscribe);
                        }
                    }
                    else {
                        final ChannelItemBinding binding8 = this.binding;
                        Intrinsics.checkNotNull(binding8);
                        ((ContentBanner2Binding) binding8.channelId).iconDiscountCoin.setImageResource(R.drawable.ic_view);
                    }
                }
                else {
                    final ChannelItemBinding binding9 = this.binding;
                    Intrinsics.checkNotNull(binding9);
                    ((ContentBanner2Binding) binding9.channelId).iconDiscountCoin.setImageResource(R.drawable.ic_dollar);
                }
            }
            else {
                final ChannelItemBinding binding10 = this.binding;
                Intrinsics.checkNotNull(binding10);
                ((ContentBanner2Binding) binding10.channelId).textMainPrice.setText((CharSequence) bannerData.getMainPrice());
                final ChannelItemBinding binding11 = this.binding;
                Intrinsics.checkNotNull(binding11);
                ((ContentBanner2Binding) binding11.channelId).textDiscountPrice.setText((CharSequence) bannerData.getDiscountPrice());
                final ChannelItemBinding binding12 = this.binding;
                Intrinsics.checkNotNull(binding12);
                final View iconDiscountCoin = ((ContentBanner2Binding) binding12.channelId).iconDiscountCoin;
                Intrinsics.checkNotNullExpressionValue(iconDiscountCoin, "iconDiscountCoin");
                // GONE rather than INVISIBLE, so the coin takes no space while prices are shown.
                iconDiscountCoin.setVisibility(View.GONE);
            }
            final ChannelItemBinding binding13 = this.binding;
            Intrinsics.checkNotNull(binding13);
            ((ContentBanner2Binding) binding13.channelId).labelDiscountTag.setText((CharSequence) bannerData.getDiscountTag());
        }
    }

    // Odd pages use the first banner layout, even pages the second one.
    /** switchBanner for this fragment, as registerFlows calls it. */
    public final void switchBanner(int pageIndex) {
        // Both routes run the same static code, so pageIndex and the error handling behave the
        // same way.
        switchBanner(this, pageIndex);
    }

    /** banners under the name registerFlows uses. */
    public final List<BannerData> getMBannerList() {
        return this.banners;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up in bind calls. An
     * empty list makes the next onViewCreated fetch offers again.
     */
    public final void setMBannerList(List<BannerData> bannerList) {
        this.banners = bannerList;
    }

    public static final void switchBanner(final PromotionFragment fragment, final int pageIndex) {
        // pageIndex is stored before any binding work, so it changes even when the binding below
        // fails. Java's % keeps the sign, so -1 % 2 is -1 and a negative odd index goes to the
        // second banner branch. Any exception, such as a null binding after onDestroyView or an out-of-range
        // index, is printed and swallowed.
        fragment.pageIndex = pageIndex;
        try {
            // Example: page 3 gives 3 % 2 == 1, which hides content_banner_2, shows
            // content_banner_1 and calls bindFirstBanner(3). Page 0 or 4 takes the other branch.
            if (pageIndex % 2 == 1) {
                final ChannelItemBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                final ConstraintLayout root = ((ContentBanner2Binding) binding.channelId).root;
                Intrinsics.checkNotNullExpressionValue(root, "contentBanner2");
                // The layouts switch before the bind runs, so a bind that throws still leaves the
                // new layout showing.
                NavigationExtKt.makeGone((View) root);
                final ChannelItemBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                final ConstraintLayout root2 = (ConstraintLayout) ((PremiumPackBinding) binding2.image).root;
                Intrinsics.checkNotNullExpressionValue(root2, "contentBanner1");
                NavigationExtKt.makeVisible((View) root2);
                // The same index selects the banners entry, so page 3 reads banners.get(3); parity
                // picks only the layout.
                fragment.bindFirstBanner(pageIndex);
            }
            else {
                final ChannelItemBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                final ConstraintLayout root3 = (ConstraintLayout) ((PremiumPackBinding) binding3.image).root;
                Intrinsics.checkNotNullExpressionValue(root3, "contentBanner1");
                NavigationExtKt.makeGone((View) root3);
                final ChannelItemBinding binding4 = fragment.binding;
                Intrinsics.checkNotNull(binding4);
                final ConstraintLayout root4 = ((ContentBanner2Binding) binding4.channelId).root;
                Intrinsics.checkNotNullExpressionValue(root4, "contentBanner2");
                NavigationExtKt.makeVisible((View) root4);
                fragment.bindSecondBanner(pageIndex);
            }
        }
        catch (Exception ex) {
            // Only printed. The caller sees no failure, and the views may be left partly updated.
            ex.printStackTrace();
        }
    }

    /**
     * Creates the model on first call; the main and details getters also need the fragment
     * attached, because their providers call requireActivity.
     */
    public final PromotionViewModel getPromotionViewModel() { return (PromotionViewModel) this.promotionViewModel.getValue(); }

    public final MainViewModel getMainViewModel() { return (MainViewModel) this.mainViewModel.getValue(); }

    public final DetailsViewModel getDetailsViewModel() { return (DetailsViewModel) this.detailsViewModel.getValue(); }

    /**
     * Builds the dialog from the banner's product data and ProductDetails. The callback below
     * starts billing for whichever ProductDetails the dialog hands back.
     */
    public final void openBoostDialog(final BannerData productDto) {
        final BoostPackDialog resultCallback = new BoostPackDialog(productDto.getProductDto(), productDto.getProductDetails());
        resultCallback.resultCallback = (ListenerDialog.ResultCallback) new ListenerDialog.ResultCallback() {
            @Override
            public void onResult(final ProductDetails offerResult) {
                // Throws NullPointerException if the dialog reports a null product.
                Intrinsics.checkNotNullParameter(offerResult, "productDetails");
                final PromotionFragment fragment = PromotionFragment.this;
                // With a null sourceId, billing runs launchBillingFlowCoroutine on MainViewModel;
                // otherwise it runs LaunchBillingFlowCollector on DetailsViewModel. Both launch in
                // the model's viewModelScope, so they keep running after the dialog closes.
                if (fragment.sourceId == null) {
                    final MainViewModel model = fragment.getMainViewModel();
                    // getClass() only forces a NullPointerException here if the model is null.
                    model.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> LaunchBillingFlowCoroutineKt.launchBillingFlowCoroutine(offerResult, model, continuation));
                }
                else {
                    final DetailsViewModel model = fragment.getDetailsViewModel();
                    model.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new LaunchBillingFlowCollector(model, offerResult).invoke(continuation));
                }
            }
        };
        // Shown through the child fragment manager, so the dialog is tied to this fragment; the
        // tag is its lookup key there.
        resultCallback.show(this.getChildFragmentManager(), "Boost Offer Dialog");
    }

    /**
     * Throws UninitializedPropertyAccessException naming sharedPref while the field is still null;
     * the throw null after that call is never reached.
     */
    public final SharedPrefs getSharedPref() {
        final SharedPrefs sharedPref = this.sharedPref;
        if (sharedPref != null) {
            return sharedPref;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    /**
     * Gives each CountdownView a handle on this fragment; onViewCreated makes one instance per
     * ticker.
     */
    public final class TimerCallback {
        public final PromotionFragment fragment = PromotionFragment.this;
    }
}
