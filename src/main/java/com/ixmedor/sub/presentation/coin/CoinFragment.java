package com.ixmedor.sub.presentation.coin;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.m_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;

import app.image.ImageLoaders;

import e4.LazyFactory;

import welvefen.CoinErrorFlowCollector;
import welvefen.CoinFlowFragment;
import welvefen.CoinListFlowCollector;
import welvefen.EvraRaFlowCollector;
import welvefen.EmailLinkSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import g2.OfferResult;

import ga.SharedPrefs;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import app.binding.EmptyStateBinding;
import app.binding.FragmentCoinBinding;

import ke.StringUtils;

import p4.ViewUtils;

import kotlin.Lazy;

/**
 * Shows the coin offers, a contact line with an email link, and a web banner. A chosen offer is
 * handed to the activity-scoped PurchaseViewModel.
 */
public final class CoinFragment extends CoinFlowFragment implements CoinAdapter.OnPurchaseListener {
    public static final int DEFAULT_INDEX = 0;
    public FragmentCoinBinding binding;
    public final q0_2 coinViewModel;
    public final q0_2 purchaseViewModel;
    public CoinAdapter coinAdapter;
    public SharedPrefs sharedPref;

    public CoinFragment() {
        // The coin view model is scoped to this fragment, the purchase view model to the activity.
        Lazy lazy = LazyFactory.lazy(new ViewModelStoreOwnerSupplier(new FragmentSupplier(this)));
        // The same owner lazy feeds the store, extras and factory suppliers, so all three resolve
        // against one owner.
        this.coinViewModel = m_2.e(this, Reflection.getOrCreateKotlinClass(CoinViewModel.class), new OwnerViewModelStoreSupplier(lazy), new OwnerCreationExtrasSupplier(lazy), new OwnerFactorySupplier(this, lazy));
        // Other fragments of the same activity share this PurchaseViewModel instance.
        purchaseViewModel = m_2.e(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new RequireActivityViewModelStoreSupplier(this), new ActivityViewModelStoreSupplier(this), new RequireActivityFactorySupplier(this));
    }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent and not attached, because the returned view is attached by the
        // fragment machinery.
        View root = F().inflate(R.layout.fragment_coin, null, false);
        int i = R.id.content_error;
        View errorView = ViewUtils.findChildViewById(R.id.content_error, root);
        EmptyStateBinding emptyStateBinding;
        if (errorView != null) {
            emptyStateBinding = EmptyStateBinding.bind(errorView);
            i = R.id.flex_box;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(R.id.flex_box, root);
            if (recyclerView != null) {
                i = R.id.grp_main_layout;
                Group group = (Group) ViewUtils.findChildViewById(R.id.grp_main_layout, root);
                if (group != null) {
                    i = R.id.img_web_banner;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChildViewById(R.id.img_web_banner, root);
                    if (appCompatImageView != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(R.id.progress_bar, root);
                        if (progressBar != null) {
                            i = R.id.root_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(R.id.root_layout, root);
                            if (linearLayout != null) {
                                i = R.id.text_contact;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.text_contact, root);
                                if (appCompatTextView != null) {
                                    // The layout root must be a NestedScrollView, or this cast
                                    // throws.
                                    NestedScrollView nestedScrollView = (NestedScrollView) root;
                                    binding = new FragmentCoinBinding(nestedScrollView, emptyStateBinding, recyclerView, group, appCompatImageView, progressBar, linearLayout, appCompatTextView);
                                    Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");

                                    return nestedScrollView;
                                }
                            }
                        }
                    }
                }
            }

        }

        // Reached only when a required child is missing. The message carries the resource name of
        // the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onPurchase(OfferResult productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");

        PurchaseViewModel purchaseViewModel = (PurchaseViewModel) this.purchaseViewModel.getValue();
        // Forces a null check on the view model before use.
        purchaseViewModel.getClass();
        purchaseViewModel.mutableProductDetails.setValue(productDetails);
        purchaseViewModel.mutableProductDetails.setValue(null);
    }

    @Override
    public final void a0() {
        binding = null;
        coinAdapter.purchaseListener = null;
        S = true;
    }

    @Override
    public final void i0() {
        S = true;
        coinAdapter.purchaseListener = this;
    }

    @Override
    public final void k0(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FlexboxLayoutManager flayout = new FlexboxLayoutManager(o0());
        flayout.e1(0);

        flayout.g1(5);
        flayout.d1(2);
        FragmentCoinBinding fragmentCoinBinding = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding);
        RecyclerView flexBox = fragmentCoinBinding.flexBox;
        flexBox.setLayoutManager(flayout);
        flexBox.setAdapter(coinAdapter);
        // Changes to the adapter's contents do not resize the RecyclerView itself.
        flexBox.setHasFixedSize(true);
        SpannableString string = new SpannableString(L(R.string.msg_purchase_contact));
        EmailLinkSpan emailLinkSpan = new EmailLinkSpan(this);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(n0(), R.color.blue_600));
        String string2 = L(R.string.feedback_email_link);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // msg_purchase_contact must contain the feedback_email_link text for the spans to cover
        // the link.
        int indexOf = StringUtils.indexOf(string, string2, 0, 4);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. With the link at index 20 and length 15, the
        // span covers characters 20 to 34.
        string.setSpan(emailLinkSpan, indexOf, string2.length() + indexOf, 33);
        string.setSpan(span, indexOf, string2.length() + indexOf, 33);
        FragmentCoinBinding fragmentCoinBinding2 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding2);
        fragmentCoinBinding2.textContact.setText(string);
        FragmentCoinBinding fragmentCoinBinding3 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding3);
        // The base colour applies to the whole text, and the colour span still overrides it on the
        // link range.
        fragmentCoinBinding3.textContact.setTextColor(ContextCompat.getColor(n0(), R.color.colorTextBlack));
        FragmentCoinBinding fragmentCoinBinding4 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding4);
        // Without a LinkMovementMethod, the TextView does not route taps to clickable spans.
        fragmentCoinBinding4.textContact.setMovementMethod(LinkMovementMethod.getInstance());
        FragmentCoinBinding fragmentCoinBinding5 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding5);
        fragmentCoinBinding5.contentError.buttonRefresh.setOnClickListener(new ActionClickListener(this, 2));
        ViewUtils.lifecycleScope(this).e(new CoinListFlowCollector(this, null));
        ViewUtils.lifecycleScope(this).f(new CoinErrorFlowCollector(this, null));
        ViewUtils.lifecycleScope(this).f(new EvraRaFlowCollector(this, null));
        FragmentCoinBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        AppCompatImageView imgWebBanner = binding.imgWebBanner;
        Intrinsics.checkNotNullExpressionValue(imgWebBanner, "imgWebBanner");
        Context context = o0();
        String bannerLink = sharedPref.getString("WEB_BANNER_IMAGE_LINK");
        // A missing banner link is passed as an empty string rather than null.
        ImageLoaders.loadUrlImage(imgWebBanner, context, bannerLink == null ? "" : bannerLink);
        FragmentCoinBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        binding8.imgWebBanner.setOnClickListener(new ClickDispatcher(5, this));
    }
}
