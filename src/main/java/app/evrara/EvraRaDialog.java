/*
 * Shows the coin purchase dialog. The constructor wires a lazily created EvraRaDialogViewModel
 * through the supplier lambdas, and onCreateView binds the layout's views by hand. onViewCreated
 * lays out the offer list with a FlexboxLayoutManager and starts two collectors tied to the
 * started lifecycle, and onCoinSelected forwards a chosen ProductDetails to valueCallback. binding
 * is assigned in onCreateView and read in onViewCreated, so the Fragment callback order is what
 * keeps it non-null. evraRaDialogAdapter is not assigned anywhere in this class.
 */
package app.evrara;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogEvraRaBinding;
import app.click.ActionClickListener;

import com.android.billingclient.api.ProductDetails;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;

public final class EvraRaDialog extends EvraRaBaseDialog
        implements EvraRaAdapter.CoinSelectionListener {

    public static final int defaultIndex = 0;

    /**
     * Stays null if onCreateView throws before the binding is built.
     */
    public DialogEvraRaBinding binding;

    public FirebaseCrashlytics firebaseCrashlytics;

    public EvraRaAdapter evraRaDialogAdapter;

    /** evraRaDialogAdapter under the name the coin flow reads. */
    public final EvraRaAdapter getAdapter() {
        return evraRaDialogAdapter;
    }

    /**
     * Built once in the constructor from three suppliers that all read the same lazy owner, which
     * resolves to this dialog.
     */
    public final Lazy viewModelLazy;

    public EvraRaDialog() {
        // FragmentProvider returns this dialog, and ViewModelStoreProvider casts it to
        // ViewModelStoreOwner. LazyKt.lazy caches that result, so the store, extras and factory
        // suppliers share one owner, and the fragment is only asked for it when the view model is
        // first requested.
        FragmentProvider fragmentProvider = new FragmentProvider(this);

        Lazy owner$delegate = LazyKt.lazy(
                new ViewModelStoreProvider(fragmentProvider));

        // createViewModelLazy is given the view model class and the store, extras and factory
        // producers. Because the owner is this fragment, the view model lives in this dialog's own
        // ViewModelStore.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(EvraRaDialogViewModel.class),
                new ViewModelStoreSupplier(owner$delegate),
                new CreationExtrasSupplier(owner$delegate),
                new ViewModelFactorySupplier(this, owner$delegate)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The layout is inflated without a parent, so container does not supply layout params for
        // the root.
        View root = getLayoutInflater()
                .inflate(R.layout.dialog_coin_purchase, null, false);
        // binds the views by hand and reports the first one that is missing
        int missingId = R.id.btn_cross;
        CardView btnCross = (CardView) ViewBindings.findChildViewById(root, R.id.btn_cross);
        if (btnCross != null) {
            missingId = R.id.flex_box;
            RecyclerView flexBox = (RecyclerView) ViewBindings.findChildViewById(root, R.id.flex_box);
            if (flexBox != null) {
                missingId = R.id.mainCardViewId;
                // mainCardViewId, outOfCoinCardId and packagesTextId are only checked for
                // presence. The binding keeps btnCross, flexBox, outOfCoinText, progressBar and
                // textError.
                if ((CardView) ViewBindings.findChildViewById(root, R.id.mainCardViewId) != null) {
                    missingId = R.id.outOfCoinCardId;
                    if ((CardView) ViewBindings.findChildViewById(root, R.id.outOfCoinCardId) != null) {
                        missingId = R.id.outOfCoinTextId;
                        TextView outOfCoinText = (TextView) ViewBindings.findChildViewById(root, R.id.outOfCoinTextId);
                        if (outOfCoinText != null) {
                            missingId = R.id.packagesTextId;
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.packagesTextId) != null) {
                                missingId = R.id.progress_bar;
                                CircularProgressIndicator progressBar =
                                        (CircularProgressIndicator) ViewBindings.findChildViewById(root, R.id.progress_bar);
                                if (progressBar != null) {
                                    missingId = R.id.text_error;
                                    TextView textError = (TextView) ViewBindings.findChildViewById(root, R.id.text_error);
                                    if (textError != null) {
                                        // The root must itself be a ConstraintLayout. This cast
                                        // runs only after every child lookup has succeeded, and it
                                        // throws ClassCastException otherwise.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                        this.binding = new DialogEvraRaBinding(constraintLayout, btnCross,
                                                flexBox, outOfCoinText, progressBar, textError);
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id set just before the failing lookup. For example, a layout without
        // progress_bar gives a message naming progress_bar.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** EvraRaAdapter.CoinSelectionListener */
    @Override
    public final void onCoinSelected(ProductDetails productDetails) {
        // A null productDetails throws here, before valueCallback is reached.
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        // With no valueCallback set, the selection is dropped without any error.
        if (valueCallback != null) {
            valueCallback.onValue(productDetails);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The listener is reattached on every start, and evraRaDialogAdapter must already be
        // assigned or this throws NullPointerException.
        this.evraRaDialogAdapter.listener = this;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // ── FlexboxLayoutManager ──────────────────────────────────────────
        FlexboxLayoutManager flexboxLayoutManager =
                new FlexboxLayoutManager(requireContext());
        // defaultIndex doubles as the flex direction value, so changing that constant also changes
        // how the offer list is laid out.
        flexboxLayoutManager.setFlexDirection(defaultIndex);
        flexboxLayoutManager.setJustifyContent(5);
        flexboxLayoutManager.setAlignItems(2);

        // Fails here with a clear null check if onCreateView did not assign binding, instead of
        // failing later on a field read.
        Intrinsics.checkNotNull(this.binding);
        RecyclerView flexBox = (RecyclerView) this.binding.flexBox;
        flexBox.setLayoutManager(flexboxLayoutManager);
        // onViewCreated runs before onStart, so the adapter attached here is the one onStart later
        // gives this dialog as listener, provided the field is not reassigned in between.
        flexBox.setAdapter(this.evraRaDialogAdapter);
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        flexBox.setHasFixedSize(true);

        Intrinsics.checkNotNull(this.binding);
        ((CardView) this.binding.btnCross).setOnClickListener(new ActionClickListener(this, 8));

        // launchWhenStarted runs each block only while the lifecycle is at least STARTED and
        // suspends it otherwise. The loading and coins collectors run as separate coroutines in
        // the lifecycle scope, so neither waits for the other.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(
                (scope, continuation) -> new EvraRaLoadingFlow(this).collect(continuation));

        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(
                (scope, continuation) -> new EvraRaCoinsFlow(this).collect(continuation));
    }

    /**
     * The first call creates the view model through viewModelLazy. Later calls return the same
     * instance.
     */
    public final EvraRaDialogViewModel getViewModel() {
        return (EvraRaDialogViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);

        // A window feature must be requested before content is added, which is why this call comes
        // straight after the dialog is created.
        dialog.requestWindowFeature(1);

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default window background so no dialog frame is drawn behind the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // getWindow is read again and null-checked on each use. With no window, neither the
        // background nor the fade animation is applied.
        Window window2 = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window2 != null
                ? window2.getAttributes()
                : null;

        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogFadeAnimation;
        }

        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
