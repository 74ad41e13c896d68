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

import androidx.activity.m_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.i_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.v0_2;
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

import billing.OfferResult;

import prefs.SharedPrefs;

import text.StringUtils;

import ui.ViewUtils;

import util.LazyFactory;

/**
 * Shows four lists of boost packs (views, subscribers, likes, comments) and passes the offer of a
 * picked pack to the purchase view model. The four adapters and sharedPref are public fields. They
 * must be assigned before k0 runs, or it throws with the name of the unset field.
 */
public final class BoostFragment extends HiltBaseFragment implements BoostPackAdapter.BoostPackSelectionListener {

    public static final int DEFAULT_VALUE = 0;

    public BoostPackAdapter viewBoostAdapter;

    public BoostPackAdapter subsBoostAdapter;

    public BoostPackAdapter likeBoostAdapter;

    public BoostPackAdapter commentBoostAdapter;

    public FragmentBoostBinding binding;

    public SharedPrefs sharedPref;

    public final q0_2 boostViewModel;

    public final q0_2 purchaseViewModel;

    public BoostFragment() {
        de.a_2 fragmentProvider = new de.a_2() {
            @Override
            public final Object b() {
                return BoostFragment.this;
            }
        };
        // Forces the enum's initialization before the owner lazy is built
        ud.e_2[] lazyModes = ud.e_2.$VALUES;
        // The owner is resolved lazily, so the fragment is fetched only when the view model is
        // first requested.
        final ud.d_2 ownerLazy = LazyFactory.create(new de.a_2() {
            @Override
            public final Object b() {
                return (v0_2) fragmentProvider.b();
            }
        });
        // Boost view model is scoped to this fragment
        this.boostViewModel = m_2.e(this, ee.q_2.a(BoostViewModel.class), new de.a_2() {
            @Override
            public final Object b() {
                u0_2 store = m_2.b(ownerLazy).r();
                ee.i_2.e(store, "owner.viewModelStore");
                return store;
            }
        }, new de.a_2() {
            @Override
            public final Object b() {
                // An owner that supplies no default creation extras gets the empty extras object,
                // so this never returns null.
                v0_2 owner = m_2.b(ownerLazy);
                i_2 defaultsOwner = owner instanceof i_2 ? (i_2) owner : null;
                b1.a_2 extras = defaultsOwner != null ? defaultsOwner.n() : null;
                if (extras == null) {
                    return b1.a_2.a_3.b;
                }
                return extras;
            }
        }, new de.a_2() {
            @Override
            public final Object b() {
                s0_2.b_2 factory;
                // Prefers the owner's default factory. When the owner gives none, this fragment's
                // own m() is used instead.
                v0_2 owner = m_2.b(ownerLazy);
                i_2 defaultsOwner = owner instanceof i_2 ? (i_2) owner : null;
                s0_2.b_2 ownerFactory = defaultsOwner != null ? defaultsOwner.m() : null;
                if (ownerFactory == null) {
                    factory = BoostFragment.this.m();
                } else {
                    factory = ownerFactory;
                }
                ee.i_2.e(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                return factory;
            }
        });
        // Purchase view model is shared with the host activity
        this.purchaseViewModel = m_2.e(this, ee.q_2.a(PurchaseViewModel.class), new de.a_2() {
            @Override
            public final Object b() {
                return ComponentRegistrarImpl.viewModelStore(BoostFragment.this, "requireActivity().viewModelStore");
            }
        }, new de.a_2() {
            @Override
            public final Object b() {
                // The extras and factory also come from the activity, matching the activity store,
                // so every fragment of that activity gets the same instance.
                return BoostFragment.this.n0().n();
            }
        }, new de.a_2() {
            @Override
            public final Object b() {
                return ViewModelUtils.defaultFactory(BoostFragment.this, "requireActivity().defaultViewModelProviderFactory");
            }
        });
    }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ee.i_2.f(inflater, "inflater");
        // The layout is inflated with no parent and not attached. The ScrollView root is returned
        // as is.
        View view = F().inflate(R.layout.fragment_boost, (ViewGroup) null, false);
        // i2, i3, i4 and i5 always hold the ID of the view being looked up. When a lookup fails,
        // the exception below names that first missing view.
        int i2 = R.id.content_error;
        View findView = ViewUtils.findView(R.id.content_error, view);
        if (findView != null) {
            EmptyStateBinding contentError = EmptyStateBinding.bind(findView);
            int i3 = R.id.grp_main_layout;
            Group grpMainLayout = (Group) ViewUtils.findView(R.id.grp_main_layout, view);
            if (grpMainLayout != null) {
                int i4 = R.id.img_web_banner;
                AppCompatImageView imgWebBanner = (AppCompatImageView) ViewUtils.findView(R.id.img_web_banner, view);
                if (imgWebBanner != null) {
                    int i5 = R.id.layout_comment_pack;
                    // The pack containers, the pack titles and the view_*_pack views are only
                    // checked for presence. The binding does not keep them.
                    if (((ConstraintLayout) ViewUtils.findView(R.id.layout_comment_pack, view)) != null) {
                        i5 = R.id.layout_like_pack;
                        if (((ConstraintLayout) ViewUtils.findView(R.id.layout_like_pack, view)) != null) {
                            i5 = R.id.layout_subs_pack;
                            if (((ConstraintLayout) ViewUtils.findView(R.id.layout_subs_pack, view)) != null) {
                                i5 = R.id.layout_view_pack;
                                if (((ConstraintLayout) ViewUtils.findView(R.id.layout_view_pack, view)) != null) {
                                    i5 = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewUtils.findView(R.id.progress_bar, view);
                                    if (progressBar != null) {
                                        i5 = R.id.recycler_comment_pack;
                                        RecyclerView recyclerCommentPack = (RecyclerView) ViewUtils.findView(R.id.recycler_comment_pack, view);
                                        if (recyclerCommentPack != null) {
                                            i5 = R.id.recycler_like_pack;
                                            RecyclerView recyclerLikePack = (RecyclerView) ViewUtils.findView(R.id.recycler_like_pack, view);
                                            if (recyclerLikePack != null) {
                                                i5 = R.id.recycler_subs_pack;
                                                RecyclerView recyclerSubsPack = (RecyclerView) ViewUtils.findView(R.id.recycler_subs_pack, view);
                                                if (recyclerSubsPack != null) {
                                                    i5 = R.id.recycler_view_pack;
                                                    RecyclerView recyclerViewPack = (RecyclerView) ViewUtils.findView(R.id.recycler_view_pack, view);
                                                    if (recyclerViewPack != null) {
                                                        i5 = R.id.root_layout;
                                                        LinearLayout rootLayout = (LinearLayout) ViewUtils.findView(R.id.root_layout, view);
                                                        if (rootLayout != null) {
                                                            i5 = R.id.txt_comment_pack;
                                                            if (((TextView) ViewUtils.findView(R.id.txt_comment_pack, view)) != null) {
                                                                i5 = R.id.txt_contact;
                                                                TextView textView = (TextView) ViewUtils.findView(R.id.txt_contact, view);
                                                                if (textView != null) {
                                                                    i5 = R.id.txt_like_pack;
                                                                    if (((TextView) ViewUtils.findView(R.id.txt_like_pack, view)) != null) {
                                                                        i5 = R.id.txt_subs_pack;
                                                                        if (((TextView) ViewUtils.findView(R.id.txt_subs_pack, view)) != null) {
                                                                            i5 = R.id.txt_view_pack;
                                                                            if (((TextView) ViewUtils.findView(R.id.txt_view_pack, view)) != null) {
                                                                                i5 = R.id.view_comment_pack;
                                                                                if (ViewUtils.findView(R.id.view_comment_pack, view) != null) {
                                                                                    i5 = R.id.view_like_pack;
                                                                                    if (ViewUtils.findView(R.id.view_like_pack, view) != null) {
                                                                                        i5 = R.id.view_subs_pack;
                                                                                        if (ViewUtils.findView(R.id.view_subs_pack, view) != null) {
                                                                                            i5 = R.id.view_view_pack;
                                                                                            if (ViewUtils.findView(R.id.view_view_pack, view) != null) {
                                                                                                // The layout root must be a ScrollView, or this cast
                                                                                                // fails.
                                                                                                FragmentBoostBinding fragmentBoostBinding = new FragmentBoostBinding((ScrollView) view, contentError, grpMainLayout, imgWebBanner, progressBar, recyclerCommentPack, recyclerLikePack, recyclerSubsPack, recyclerViewPack, rootLayout, textView);
                                                                                                this.binding = fragmentBoostBinding;
                                                                                                ScrollView root = (ScrollView) view;
                                                                                                ee.i_2.e(root, "getRoot(...)");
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
                    i2 = i5;
                } else {
                    i2 = i4;
                }
            } else {
                i2 = i3;
            }
        }
        // Reports the first required child view that is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public final void a0() {
        // Clearing the binding makes any later binding access fail its null check instead of
        // touching a destroyed view. Only the view adapter's listener is cleared here. The other
        // three adapters keep theirs.
        this.binding = null;
        getViewBoostAdapter().listener = null;
        this.S = true;
    }

    @Override // com.ixmedor.sub.presentation.boost.BoostPackAdapter.BoostPackSelectionListener
    public final void onBoostPackSelected(BoostData boostData) {
        // Packs without product details are ignored.
        OfferResult productDetail = boostData.getProductDetails();
        if (productDetail != null) {
            PurchaseViewModel purchaseViewModel = (PurchaseViewModel) this.purchaseViewModel.getValue();
            purchaseViewModel.getClass();
            // The offer is set and then cleared at once, so the selection acts as a one-off event.
            // Any read after this method returns sees null, so the same offer is not picked up
            // twice.
            purchaseViewModel.mutableProductDetails.setValue(productDetail);
            purchaseViewModel.mutableProductDetails.setValue(null);
        }
    }

    @Override
    public final void i0() {
        this.S = true;
        // Restores the listener that a0 cleared, so taps on the view list reach this fragment
        // again.
        getViewBoostAdapter().listener = this;
    }

    @Override
    public final void k0(View view) {
        ee.i_2.f(view, "view");
        FragmentBoostBinding binding = this.binding;
        // Each binding read is null-checked. It throws if the view is already gone.
        ee.i_2.c(binding);
        RecyclerView recyclerView = binding.recyclerViewPack;
        recyclerView.setAdapter(getViewBoostAdapter());
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        getViewBoostAdapter().listener = this;
        FragmentBoostBinding binding2 = this.binding;
        ee.i_2.c(binding2);
        RecyclerView recyclerView2 = binding2.recyclerSubsPack;
        BoostPackAdapter boostPackAdapter = this.subsBoostAdapter;
        // Each optional adapter is checked twice, once before it is attached and once before its
        // listener is set. Either failure names the same field.
        if (boostPackAdapter != null) {
            recyclerView2.setAdapter(boostPackAdapter);
            recyclerView2.setHasFixedSize(true);
            BoostPackAdapter boostPackAdapter2 = this.subsBoostAdapter;
            if (boostPackAdapter2 != null) {
                boostPackAdapter2.listener = this;
                FragmentBoostBinding binding3 = this.binding;
                ee.i_2.c(binding3);
                RecyclerView recyclerView3 = binding3.recyclerLikePack;
                BoostPackAdapter boostPackAdapter3 = this.likeBoostAdapter;
                if (boostPackAdapter3 != null) {
                    recyclerView3.setAdapter(boostPackAdapter3);
                    recyclerView3.setHasFixedSize(true);
                    BoostPackAdapter boostPackAdapter4 = this.likeBoostAdapter;
                    if (boostPackAdapter4 != null) {
                        boostPackAdapter4.listener = this;
                        FragmentBoostBinding binding4 = this.binding;
                        ee.i_2.c(binding4);
                        RecyclerView recyclerView4 = binding4.recyclerCommentPack;
                        BoostPackAdapter boostPackAdapter5 = this.commentBoostAdapter;
                        if (boostPackAdapter5 != null) {
                            recyclerView4.setAdapter(boostPackAdapter5);
                            recyclerView4.setHasFixedSize(true);
                            BoostPackAdapter boostPackAdapter6 = this.commentBoostAdapter;
                            if (boostPackAdapter6 != null) {
                                boostPackAdapter6.listener = this;
                                SpannableString spannableString = new SpannableString(L(R.string.msg_purchase_contact));
                                BoostLinkSpan textClickListener = new BoostLinkSpan(this);
                                ForegroundColorSpan linkTextColor = new ForegroundColorSpan(a0.a_2.b(n0(), R.color.colorPrimary));
                                // Makes the feedback link inside the contact message clickable and colored
                                String link = L(R.string.feedback_email_link);
                                ee.i_2.e(link, "getString(...)");
                                // The feedback link text must appear inside msg_purchase_contact.
                                // Both spans cover exactly that substring, starting at the index
                                // found here. For example, a 20-character link found at 35 covers
                                // 35 to 55.
                                int i = StringUtils.indexOf(spannableString, link, 0, 4);
                                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                                // edge does not join the span.
                                spannableString.setSpan(textClickListener, i, link.length() + i, 33);
                                spannableString.setSpan(linkTextColor, i, link.length() + i, 33);
                                FragmentBoostBinding binding5 = this.binding;
                                ee.i_2.c(binding5);
                                // The spanned text is set before the movement method, and both
                                // spans travel with it.
                                binding5.txtContact.setText(spannableString);
                                FragmentBoostBinding binding6 = this.binding;
                                ee.i_2.c(binding6);
                                binding6.txtContact.setTextColor(a0.a_2.b(n0(), R.color.colorTextBlack));
                                FragmentBoostBinding binding7 = this.binding;
                                ee.i_2.c(binding7);
                                // Without LinkMovementMethod, the spans in this text get no taps,
                                // and the link would not respond.
                                binding7.txtContact.setMovementMethod(LinkMovementMethod.getInstance());
                                FragmentBoostBinding binding8 = this.binding;
                                ee.i_2.c(binding8);
                                // The refresh button lives in the error state layout.
                                binding8.contentError.buttonRefresh.setOnClickListener(new ClickDispatcher(2, this));
                                ViewUtils.getLifecycleScope(this).e(new BoostListCollector(this, null));
                                ViewUtils.getLifecycleScope(this).f(new BoostErrorCollector(this, null));
                                ViewUtils.getLifecycleScope(this).f(new BoostPurchaseCollector(this, null));
                                FragmentBoostBinding binding9 = this.binding;
                                ee.i_2.c(binding9);
                                AppCompatImageView imgWebBanner = binding9.imgWebBanner;
                                ee.i_2.e(imgWebBanner, "imgWebBanner");
                                Context context = o0();
                                SharedPrefs sharedPrefs = this.sharedPref;
                                if (sharedPrefs != null) {
                                    // A missing banner link is passed to the loader as an empty
                                    // string, never null.
                                    String stringValue = sharedPrefs.getStringValue("WEB_BANNER_IMAGE_LINK");
                                    if (stringValue == null) {
                                        stringValue = "";
                                    }
                                    ImageLoaders.loadUrlImage(imgWebBanner, context, stringValue);
                                    FragmentBoostBinding binding10 = this.binding;
                                    ee.i_2.c(binding10);
                                    binding10.imgWebBanner.setOnClickListener(new ClickDispatcher2(2, this));
                                    return;
                                }
                                // This is reached only when sharedPref was never assigned. It
                                // throws with the field name.
                                ee.i_2.j("sharedPref");
                                throw null;
                            }
                            ee.i_2.j("commentBoostAdapter");
                            throw null;
                        }
                        ee.i_2.j("commentBoostAdapter");
                        throw null;
                    }
                    ee.i_2.j("likeBoostAdapter");
                    throw null;
                }
                ee.i_2.j("likeBoostAdapter");
                throw null;
            }
            ee.i_2.j("subsBoostAdapter");
            throw null;
        }
        ee.i_2.j("subsBoostAdapter");
        throw null;
    }

    /**
     * Returns the view-pack adapter, or throws with the field name if it was never assigned. a0
     * and i0 reach the adapter only through this accessor.
     */
    public final BoostPackAdapter getViewBoostAdapter() {
        BoostPackAdapter boostPackAdapter = this.viewBoostAdapter;
        if (boostPackAdapter != null) {
            return boostPackAdapter;
        }
        ee.i_2.j("viewBoostAdapter");
        throw null;
    }
}
