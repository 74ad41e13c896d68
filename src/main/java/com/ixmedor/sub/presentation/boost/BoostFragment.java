/*
 * Shows four lists of boost packs (views, subscribers, likes, comments) with a contact message, a
 * web banner and an error panel, and passes a chosen pack on for purchase. The constructor only
 * builds two lazy view model handles: the boost view model lives in this fragment's own store, and
 * the purchase view model lives in the activity's store. onCreateView binds the layout by hand and
 * keeps the binding until onDestroyView clears it, so onViewCreated must run between them, since
 * it asserts the binding is non-null. onViewCreated gives each list its adapter with this fragment
 * as listener, starts three collectors on the fragment's lifecycle scope, and loads the banner. A
 * tap on a pack reaches onBoostPackSelected, which pushes the pack's product details into the
 * purchase view model.
 */
package com.ixmedor.sub.presentation.boost;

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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmptyStateBinding;
import binding.FragmentBoostBinding;
import app.boost.BoostErrorCollector;
import app.boost.BoostLinkSpan;
import app.boost.BoostListCollector;
import app.boost.BoostPurchaseCollector;
import app.boost.ComponentRegistrarImpl;
import app.boost.HiltBaseFragment;
import app.boost.ViewModelUtils;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.image.ImageLoaders;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.BoostData;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;

import com.android.billingclient.api.ProductDetails;

import app.prefs.SharedPrefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Implements the adapters' selection callback, so each of the four adapters can report a tapped
 * pack back here once its listener field points at this fragment.
 */
public final class BoostFragment extends HiltBaseFragment implements BoostPackAdapter.BoostPackSelectionListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Adapter for the view-pack list. Nothing in this class assigns it, so it must be set before
     * onViewCreated; it is read through getViewBoostAdapter, which throws when it is still null.
     */
    public BoostPackAdapter viewBoostAdapter;

    /**
     * Adapter for the subscriber-pack list. Like the other two below, it is read straight from the
     * field in onViewCreated, which throws an uninitialized-property exception naming it when it
     * is null.
     */
    public BoostPackAdapter subsBoostAdapter;

    public BoostPackAdapter likeBoostAdapter;

    public BoostPackAdapter commentBoostAdapter;

    /**
     * Non-null only from onCreateView to onDestroyView. Every use in onViewCreated re-reads it and
     * asserts it is non-null.
     */
    public FragmentBoostBinding binding;

    /**
     * Source of the banner image address, read under the key WEB_BANNER_IMAGE_LINK. It must be
     * assigned before onViewCreated reaches the banner step, or that step throws.
     */
    public SharedPrefs sharedPref;

    /**
     * Created on the first getValue call, through the three suppliers built in the constructor.
     */
    private final Lazy<BoostViewModel> boostViewModel;

    public final Lazy<PurchaseViewModel> purchaseViewModel;

    /**
     * Builds only the lazy wrappers. No view model and no store is touched until a lazy is first
     * read, so construction works before the fragment is attached.
     */
    public BoostFragment() {
        // Supplies the fragment itself as the view model store owner for the boost view model.
        Function0 fragmentProvider = new Function0() {
            @Override
            public final Object invoke() {
                return BoostFragment.this;
            }
        };
        // Resolves the owner once and caches it, so the store, extras and factory suppliers below
        // all read the same owner.
        final Lazy ownerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return (ViewModelStoreOwner) fragmentProvider.invoke();
            }
        });
        // Boost view model is scoped to this fragment
        this.boostViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BoostViewModel.class), new Function0() {
            @Override
            public final Object invoke() {
                // Because the owner is this fragment, the boost view model lives as long as the
                // fragment's own store and not just its view.
                ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                // Falls back to CreationExtras.Empty when the owner does not offer default extras
                // or returns null for them.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                CreationExtras extras = defaultsOwner != null ? defaultsOwner.getDefaultViewModelCreationExtras() : null;
                if (extras == null) {
                    return CreationExtras.Empty.INSTANCE;
                }
                return extras;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory;
                // Prefers the owner's default factory. When the owner gives none, this fragment's
                // own default factory is used instead.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory ownerFactory = defaultsOwner != null ? defaultsOwner.getDefaultViewModelProviderFactory() : null;
                if (ownerFactory == null) {
                    factory = BoostFragment.this.getDefaultViewModelProviderFactory();
                } else {
                    factory = ownerFactory;
                }
                // Throws a NullPointerException with this message if neither source produced a
                // factory.
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                return factory;
            }
        });
        // Purchase view model is shared with the host activity
        this.purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new Function0() {
            @Override
            public final Object invoke() {
                return ComponentRegistrarImpl.viewModelStore(BoostFragment.this, "requireActivity().viewModelStore");
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the purchase lazy is first read, so that first read must happen while
                // attached.
                return BoostFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                return ViewModelUtils.defaultFactory(BoostFragment.this, "requireActivity().defaultViewModelProviderFactory");
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater argument is checked but not used. Inflation goes through the fragment's own
        // inflater with no parent and attachToRoot false, so the returned root is not attached
        // here.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.fragment_boost, (ViewGroup) null, false);
        // Holds the ID to name in the error if a lookup fails. Each nested check sets i5 to the ID
        // it is about to look up, so a failure leaves the first missing ID in it.
        int i2 = R.id.content_error;
        View findView = ViewBindings.findChildViewById(view, R.id.content_error);
        if (findView != null) {
            EmptyStateBinding contentError = EmptyStateBinding.bind(findView);
            int i3 = R.id.grp_main_layout;
            Group grpMainLayout = (Group) ViewBindings.findChildViewById(view, R.id.grp_main_layout);
            if (grpMainLayout != null) {
                int i4 = R.id.img_web_banner;
                AppCompatImageView imgWebBanner = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_web_banner);
                if (imgWebBanner != null) {
                    int i5 = R.id.layout_comment_pack;
                    // The pack layouts, the pack titles and the view_*_pack views are only checked
                    // for presence and are not kept in the binding.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_comment_pack)) != null) {
                        i5 = R.id.layout_like_pack;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_like_pack)) != null) {
                            i5 = R.id.layout_subs_pack;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_subs_pack)) != null) {
                                i5 = R.id.layout_view_pack;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_view_pack)) != null) {
                                    i5 = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        i5 = R.id.recycler_comment_pack;
                                        RecyclerView recyclerCommentPack = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_comment_pack);
                                        if (recyclerCommentPack != null) {
                                            i5 = R.id.recycler_like_pack;
                                            RecyclerView recyclerLikePack = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_like_pack);
                                            if (recyclerLikePack != null) {
                                                i5 = R.id.recycler_subs_pack;
                                                RecyclerView recyclerSubsPack = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_subs_pack);
                                                if (recyclerSubsPack != null) {
                                                    i5 = R.id.recycler_view_pack;
                                                    RecyclerView recyclerViewPack = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_pack);
                                                    if (recyclerViewPack != null) {
                                                        i5 = R.id.root_layout;
                                                        LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.root_layout);
                                                        if (rootLayout != null) {
                                                            i5 = R.id.txt_comment_pack;
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.txt_comment_pack)) != null) {
                                                                i5 = R.id.txt_contact;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_contact);
                                                                if (textView != null) {
                                                                    i5 = R.id.txt_like_pack;
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.txt_like_pack)) != null) {
                                                                        i5 = R.id.txt_subs_pack;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.txt_subs_pack)) != null) {
                                                                            i5 = R.id.txt_view_pack;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.txt_view_pack)) != null) {
                                                                                i5 = R.id.view_comment_pack;
                                                                                if (ViewBindings.findChildViewById(view, R.id.view_comment_pack) != null) {
                                                                                    i5 = R.id.view_like_pack;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.view_like_pack) != null) {
                                                                                        i5 = R.id.view_subs_pack;
                                                                                        if (ViewBindings.findChildViewById(view, R.id.view_subs_pack) != null) {
                                                                                            i5 = R.id.view_view_pack;
                                                                                            if (ViewBindings.findChildViewById(view, R.id.view_view_pack) != null) {
                                                                                                // The root is cast to ScrollView here and again
                                                                                                // below, so the layout's root must be a ScrollView
                                                                                                // or the cast throws.
                                                                                                FragmentBoostBinding fragmentBoostBinding = new FragmentBoostBinding((ScrollView) view, contentError, grpMainLayout, imgWebBanner, progressBar, recyclerCommentPack, recyclerLikePack, recyclerSubsPack, recyclerViewPack, rootLayout, textView);
                                                                                                this.binding = fragmentBoostBinding;
                                                                                                ScrollView root = (ScrollView) view;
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
                    // A failure after the banner check lands here. For example, if
                    // layout_like_pack is missing, i5 already holds layout_like_pack, so the
                    // exception names that view.
                    i2 = i5;
                } else {
                    // The banner image was missing. If content_error itself is missing, none of
                    // these branches runs and i2 keeps the content_error ID.
                    i2 = i4;
                }
            } else {
                // The main-layout group was missing.
                i2 = i3;
            }
        }
        // Reports the first required child view that is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding with the view hierarchy, so the destroyed views are not held. A new
        // binding comes only from the next onCreateView.
        this.binding = null;
        // Uses the getter, so this throws if the view adapter was never assigned.
        getViewBoostAdapter().listener = null;
        super.onDestroyView();
    }

    @Override // com.ixmedor.sub.presentation.boost.BoostPackAdapter.BoostPackSelectionListener
    public final void onBoostPackSelected(BoostData boostData) {
        // Packs without product details are ignored and nothing is sent to the purchase view
        // model.
        ProductDetails productDetail = boostData.getProductDetails();
        if (productDetail != null) {
            PurchaseViewModel purchaseViewModel = (PurchaseViewModel) this.purchaseViewModel.getValue();
            purchaseViewModel.getClass();
            // The details are set and then set back to null straight away, so the held value is
            // null again after each selection.
            purchaseViewModel.mutableProductDetails.setValue(productDetail);
            purchaseViewModel.mutableProductDetails.setValue(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the listener that onDestroyView cleared, so taps on the view list reach this fragment
        // again.
        getViewBoostAdapter().listener = this;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentBoostBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The four lists are wired in the same order: view, subscriber, like, comment. Each gets
        // its adapter, setHasFixedSize(true) so adapter changes do not resize the RecyclerView,
        // and this fragment as listener.
        RecyclerView recyclerView = binding.recyclerViewPack;
        recyclerView.setAdapter(getViewBoostAdapter());
        recyclerView.setHasFixedSize(true);
        getViewBoostAdapter().listener = this;
        FragmentBoostBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        RecyclerView recyclerView2 = binding2.recyclerSubsPack;
        // The subscriber, like and comment adapters are read from their fields. A null one stops
        // the method at the matching throw below, before anything later is set up.
        BoostPackAdapter boostPackAdapter = this.subsBoostAdapter;
        if (boostPackAdapter != null) {
            recyclerView2.setAdapter(boostPackAdapter);
            recyclerView2.setHasFixedSize(true);
            BoostPackAdapter boostPackAdapter2 = this.subsBoostAdapter;
            if (boostPackAdapter2 != null) {
                boostPackAdapter2.listener = this;
                FragmentBoostBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                RecyclerView recyclerView3 = binding3.recyclerLikePack;
                BoostPackAdapter boostPackAdapter3 = this.likeBoostAdapter;
                if (boostPackAdapter3 != null) {
                    recyclerView3.setAdapter(boostPackAdapter3);
                    recyclerView3.setHasFixedSize(true);
                    BoostPackAdapter boostPackAdapter4 = this.likeBoostAdapter;
                    if (boostPackAdapter4 != null) {
                        boostPackAdapter4.listener = this;
                        FragmentBoostBinding binding4 = this.binding;
                        Intrinsics.checkNotNull(binding4);
                        RecyclerView recyclerView4 = binding4.recyclerCommentPack;
                        BoostPackAdapter boostPackAdapter5 = this.commentBoostAdapter;
                        if (boostPackAdapter5 != null) {
                            recyclerView4.setAdapter(boostPackAdapter5);
                            recyclerView4.setHasFixedSize(true);
                            BoostPackAdapter boostPackAdapter6 = this.commentBoostAdapter;
                            if (boostPackAdapter6 != null) {
                                boostPackAdapter6.listener = this;
                                // The whole message gets black text; only the link range gets the
                                // primary color and the click span.
                                SpannableString spannableString = new SpannableString(getString(R.string.msg_purchase_contact));
                                // Built with this fragment so the span can act on it when the link
                                // is tapped.
                                BoostLinkSpan textClickListener = new BoostLinkSpan(this);
                                ForegroundColorSpan linkTextColor = new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
                                // Makes the feedback link inside the contact message clickable and colored
                                String link = getString(R.string.feedback_email_link);
                                Intrinsics.checkNotNullExpressionValue(link, "getString(...)");
                                // Case-sensitive search from index 0 for the first occurrence of
                                // the link text. Both spans cover [i, i + link length); for
                                // example, a 9-character link found at index 20 spans characters
                                // 20 to 28.
                                int i = StringsKt.indexOf(spannableString, link, 0, false);
                                spannableString.setSpan(textClickListener, i, link.length() + i, 33);
                                spannableString.setSpan(linkTextColor, i, link.length() + i, 33);
                                FragmentBoostBinding binding5 = this.binding;
                                Intrinsics.checkNotNull(binding5);
                                // The text is set before its color and movement method. The span
                                // color still wins inside its range, because a ForegroundColorSpan
                                // overrides the view's text color there.
                                binding5.txtContact.setText(spannableString);
                                FragmentBoostBinding binding6 = this.binding;
                                Intrinsics.checkNotNull(binding6);
                                binding6.txtContact.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorTextBlack));
                                FragmentBoostBinding binding7 = this.binding;
                                Intrinsics.checkNotNull(binding7);
                                // LinkMovementMethod passes touches on the text to clickable spans
                                // in it. Without it, taps on the link do nothing.
                                binding7.txtContact.setMovementMethod(LinkMovementMethod.getInstance());
                                FragmentBoostBinding binding8 = this.binding;
                                Intrinsics.checkNotNull(binding8);
                                // The refresh button inside the error panel gets a ClickDispatcher
                                // built with this fragment.
                                binding8.contentError.btnRefresh.setOnClickListener(new ClickDispatcher(2, this));
                                // The list collector may run once the lifecycle is CREATED, and
                                // the error and purchase collectors once it is STARTED. Each
                                // pauses while the lifecycle is below its state and is cancelled
                                // with the fragment's lifecycle scope.
                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new BoostListCollector(this));
                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new BoostErrorCollector(this));
                                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new BoostPurchaseCollector(this));
                                FragmentBoostBinding binding9 = this.binding;
                                Intrinsics.checkNotNull(binding9);
                                AppCompatImageView imgWebBanner = binding9.imgWebBanner;
                                Intrinsics.checkNotNullExpressionValue(imgWebBanner, "imgWebBanner");
                                // requireContext throws if the fragment is not attached, which
                                // does not happen during onViewCreated.
                                Context context = requireContext();
                                SharedPrefs sharedPrefs = this.sharedPref;
                                if (sharedPrefs != null) {
                                    // A missing stored address becomes an empty string, so the
                                    // image loader always receives a non-null value.
                                    String stringValue = sharedPrefs.getStringValue("WEB_BANNER_IMAGE_LINK");
                                    if (stringValue == null) {
                                        stringValue = "";
                                    }
                                    ImageLoaders.loadUrlImage(imgWebBanner, context, stringValue);
                                    FragmentBoostBinding binding10 = this.binding;
                                    Intrinsics.checkNotNull(binding10);
                                    // Set last, after the image load has been requested.
                                    binding10.imgWebBanner.setOnClickListener(new ClickDispatcher2(2, this));
                                    return;
                                }
                                // Reached only when sharedPref is null. Like the throws below, it
                                // names the field that was found null.
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                                throw null;
                            }
                            // Each adapter field is checked twice, once before its RecyclerView
                            // gets it and once before its listener is set, so each null case has
                            // two throws with the same name.
                            Intrinsics.throwUninitializedPropertyAccessException("commentBoostAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("commentBoostAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("likeBoostAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("likeBoostAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("subsBoostAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subsBoostAdapter");
        throw null;
    }

    /**
     * Returns the view adapter, or throws an uninitialized-property exception naming
     * viewBoostAdapter when it is null. onViewCreated, onResume and onDestroyView all go through
     * this getter.
     */
    public final BoostPackAdapter getViewBoostAdapter() {
        BoostPackAdapter boostPackAdapter = this.viewBoostAdapter;
        if (boostPackAdapter != null) {
            return boostPackAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBoostAdapter");
        throw null;
    }

    /** The boost view model, as the boost collectors read it. */
    public final BoostViewModel getBoostViewModel() {
        // The first call creates the view model in this fragment's store; later calls return the
        // same instance.
        return this.boostViewModel.getValue();
    }
}
