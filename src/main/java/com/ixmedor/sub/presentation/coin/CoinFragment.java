/*
 * Coin purchase screen: it lazily obtains a CoinViewModel scoped to itself and a PurchaseViewModel
 * built from activity-side suppliers, binds its layout by hand, and lays the offers out with a
 * FlexboxLayoutManager through coinAdapter. A product tapped in the list comes back through
 * onPurchase, because the fragment registers as the adapter's purchase listener in onResume and
 * unregisters in onDestroyView, and is pushed into the PurchaseViewModel. onViewCreated also makes
 * the email part of the contact text tappable and colored, loads the banner from a URL kept in
 * shared preferences, and starts three collectors on the lifecycle scope.
 */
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;

import app.image.ImageLoaders;

import kotlin.LazyKt;

import welvefen.CoinErrorFlowCollector;
import welvefen.CoinFlowFragment;
import welvefen.CoinListFlowCollector;
import welvefen.EvraRaFlowCollector;
import welvefen.EmailLinkSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.android.billingclient.api.ProductDetails;

import app.prefs.SharedPrefs;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import app.binding.EmptyStateBinding;
import app.binding.FragmentCoinBinding;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;

public final class CoinFragment extends CoinFlowFragment implements CoinAdapter.OnPurchaseListener {
    public static final int DEFAULT_INDEX = 0;
    /** DEFAULT_INDEX under the names the click dispatchers use. */
    public static final int INITIAL_VALUE = 0;
    public static final int INITIAL_STATE = 0;
    /**
     * Set by onCreateView and cleared by onDestroyView; each use goes through checkNotNull, which
     * throws if it runs while no view exists.
     */
    public FragmentCoinBinding binding;
    public final Lazy<CoinViewModel> viewModel;
    public final Lazy<PurchaseViewModel> purchaseViewModel;
    /** purchaseViewModel under the name the click dispatchers read. */
    public final Lazy<PurchaseViewModel> purchaseViewModelLazy;
    /**
     * Never assigned in this class; it and sharedPref must be set before onViewCreated, onResume
     * and onDestroyView dereference them.
     */
    public CoinAdapter coinAdapter;
    public SharedPrefs sharedPref;

    public CoinFragment() {
        // The coin view model is scoped to this fragment, the purchase view model to the activity.
        Lazy lazy = LazyKt.lazy(new ViewModelStoreOwnerSupplier(new FragmentSupplier(this)));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CoinViewModel.class), new OwnerViewModelStoreSupplier(lazy), new OwnerCreationExtrasSupplier(lazy), new OwnerFactorySupplier(this, lazy));
        // Its store, extras and factory come from three separate suppliers built on this fragment,
        // none of which goes through the owner lazy above; the extras are the activity's.
        purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new RequireActivityViewModelStoreSupplier(this), new ActivityViewModelStoreSupplier(this), new RequireActivityFactorySupplier(this));
        purchaseViewModelLazy = purchaseViewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated through the fragment's own inflater with no parent; the returned root is then
        // added to the container by the fragment machinery.
        View root = getLayoutInflater().inflate(R.layout.fragment_coin, null, false);
        // i always holds the ID being looked up, so the exception at the end names the first child
        // that is missing.
        int i = R.id.content_error;
        View errorView = ViewBindings.findChildViewById(root, R.id.content_error);
        EmptyStateBinding emptyStateBinding;
        if (errorView != null) {
            emptyStateBinding = EmptyStateBinding.bind(errorView);
            i = R.id.flex_box;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.flex_box);
            if (recyclerView != null) {
                i = R.id.grp_main_layout;
                Group group = (Group) ViewBindings.findChildViewById(root, R.id.grp_main_layout);
                if (group != null) {
                    i = R.id.img_web_banner;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_web_banner);
                    if (appCompatImageView != null) {
                        i = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
                        if (progressBar != null) {
                            i = R.id.root_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.root_layout);
                            if (linearLayout != null) {
                                i = R.id.text_contact;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.text_contact);
                                if (appCompatTextView != null) {
                                    // The layout's root must be a NestedScrollView, or this cast
                                    // throws ClassCastException.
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

        // Reached when any lookup returns null; for example, if img_web_banner is absent, i was
        // last set to R.id.img_web_banner and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onPurchase(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");

        PurchaseViewModel purchaseViewModel = (PurchaseViewModel) this.purchaseViewModel.getValue();
        // getClass dereferences the view model so a null one throws NullPointerException here; its
        // result is discarded.
        purchaseViewModel.getClass();
        // The product is published and immediately reset to null, so whatever watches
        // mutableProductDetails has to react to the first assignment; the field is left empty
        // afterwards.
        purchaseViewModel.mutableProductDetails.setValue(productDetails);
        purchaseViewModel.mutableProductDetails.setValue(null);
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released; the purchase
        // listener is cleared too so taps cannot reach a fragment without a view.
        binding = null;
        coinAdapter.purchaseListener = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Attached on every resume, which restores it after onDestroyView cleared it and the view
        // was rebuilt.
        coinAdapter.purchaseListener = this;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FlexboxLayoutManager flayout = new FlexboxLayoutManager(requireContext());
        flayout.setFlexDirection(0);

        flayout.setJustifyContent(5);
        flayout.setAlignItems(2);
        FragmentCoinBinding fragmentCoinBinding = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding);
        RecyclerView flexBox = fragmentCoinBinding.flexBox;
        flexBox.setLayoutManager(flayout);
        flexBox.setAdapter(coinAdapter);
        // Declares that adapter changes do not change the RecyclerView's own size, letting it skip
        // a full relayout on item changes.
        flexBox.setHasFixedSize(true);
        SpannableString string = new SpannableString(getString(R.string.msg_purchase_contact));
        EmailLinkSpan emailLinkSpan = new EmailLinkSpan(this);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.blue_600));
        String string2 = getString(R.string.feedback_email_link);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Case-sensitive search for the link text inside the message, which must contain it: a
        // missing link gives -1 and setSpan then throws. If the link starts at 12 and is 10
        // characters long, both spans cover 12 to 22.
        int indexOf = StringsKt.indexOf(string, string2, 0, false);
        string.setSpan(emailLinkSpan, indexOf, string2.length() + indexOf, 33);
        string.setSpan(span, indexOf, string2.length() + indexOf, 33);
        FragmentCoinBinding fragmentCoinBinding2 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding2);
        fragmentCoinBinding2.textContact.setText(string);
        FragmentCoinBinding fragmentCoinBinding3 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding3);
        // Sets the base color of the whole text; the blue span still overrides it over the link
        // range.
        fragmentCoinBinding3.textContact.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorTextBlack));
        FragmentCoinBinding fragmentCoinBinding4 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding4);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        fragmentCoinBinding4.textContact.setMovementMethod(LinkMovementMethod.getInstance());
        FragmentCoinBinding fragmentCoinBinding5 = binding;
        Intrinsics.checkNotNull(fragmentCoinBinding5);
        fragmentCoinBinding5.contentError.btnRefresh.setOnClickListener(new ActionClickListener(this, 2));
        // The list collector waits until the fragment is at least CREATED, the other two until
        // STARTED; all three run in the fragment's lifecycle scope, not the view's, so they are
        // cancelled only when the fragment itself is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new CoinListFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CoinErrorFlowCollector(this));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new EvraRaFlowCollector(this));
        FragmentCoinBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        AppCompatImageView imgWebBanner = binding.imgWebBanner;
        Intrinsics.checkNotNullExpressionValue(imgWebBanner, "imgWebBanner");
        Context context = requireContext();
        // A missing preference is passed on as an empty string rather than null.
        String bannerLink = sharedPref.getString("WEB_BANNER_IMAGE_LINK");
        ImageLoaders.loadUrlImage(imgWebBanner, context, bannerLink == null ? "" : bannerLink);
        FragmentCoinBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        binding8.imgWebBanner.setOnClickListener(new ClickDispatcher(5, this));
    }
}
