/*
 * Shows who joined through a referral and how many coins that earned, using mTransaction and the
 * REFER_BONUS_COINS preference. onCreateView builds a ReferBonusBinding from seven required
 * children, onViewCreated fills the picture, name and message and wires the collect and close
 * buttons, and onCreateDialog styles the window. mTransaction has to be in place before the view
 * is created and is carried across recreation as Gson JSON, so gson must be set before onCreate
 * and sharedPref before onViewCreated.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.TransactionData;

import app.binding.ReferBonusBinding;
import app.click.ClickDispatcher;
import app.image.ImageLoaders;
import app.prefs.SharedPrefs;

/**
 * Shows the referral bonus earned from one joined user. Collect reports to completeListener (the
 * bonus chain's claim).
 */
public final class ReferBonusDialog extends ViewComponentFragment {

    public static final int DEFAULT_POSITION = 0;

    public SharedPrefs sharedPref;
    /**
     * Receives any exception thrown while the view is filled.
     */
    public FirebaseCrashlytics firebaseCrashlytics;
    public Gson gson;

    public ReferBonusBinding binding;

    public TransactionData mTransaction;

    /** mTransaction under the name the bonus chain sets. */
    public TransactionData getTransaction() {
        return mTransaction;
    }

    /**
     * Replaces the transaction to show; it affects only views created afterwards, since the text
     * is set once in onViewCreated.
     */
    public void setTransaction(TransactionData transaction) {
        this.mTransaction = transaction;
    }

    public ReferBonusDialog() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the JSON that onSaveInstanceState wrote under the same key.
            String json = savedInstanceState.getString("_refer_data_");
            mTransaction = gson.fromJson(json, TransactionData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the layout's root must be a ConstraintLayout for the cast
        // below.
        View view = getLayoutInflater().inflate(R.layout.dialog_refer_bonus, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by name
        int missingId = R.id.btn_cross;
        MaterialCardView btnCross = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btn_cross);
        if (btnCross != null) {
            missingId = R.id.collectBtnId;
            LinearLayout collectBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.collectBtnId);
            if (collectBtn != null) {
                missingId = R.id.dialogBodyId;
                CardView dialogBody = (CardView) ViewBindings.findChildViewById(view, R.id.dialogBodyId);
                if (dialogBody != null) {
                    missingId = R.id.dialogDetailsId;
                    TextView dialogDetails = (TextView) ViewBindings.findChildViewById(view, R.id.dialogDetailsId);
                    if (dialogDetails != null) {
                        missingId = R.id.imageLayoutId;
                        MaterialCardView imageLayout = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.imageLayoutId);
                        if (imageLayout != null) {
                            missingId = R.id.userImageId;
                            AppCompatImageView userImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.userImageId);
                            if (userImage != null) {
                                missingId = R.id.userNameId;
                                AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.userNameId);
                                if (userName != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Every child that was looked up is kept in the binding.
                                    binding = new ReferBonusBinding(root, btnCross, collectBtn, dialogBody,
                                            dialogDetails, imageLayout, userImage, userName);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first absent child, so a layout missing only userNameId fails with
        // that ID's full resource name after all earlier lookups succeeded.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The transaction is saved as JSON so onCreate can rebuild it after the fragment is
        // recreated.
        String json = gson.toJson(mTransaction);
        outState.putString("_refer_data_", json);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If mTransaction or sharedPref is unset, its first use throws, the catch records it, and
        // the buttons get no listeners.
        try {

            // Without a picture URL the image view keeps whatever the layout gives it.
            if ((mTransaction.getJoinedUserPicture() != null)) {
                AppCompatImageView userImage = (AppCompatImageView) binding.userImageId;
                ImageLoaders.loadUrlImage(userImage, requireContext(), mTransaction.getJoinedUserPicture());
            }
            ((TextView) binding.dialogDetails).setText(String.format(getString(R.string.msg_refer_bonus), sharedPref.getString("REFER_BONUS_COINS")));
            // The joined user's name is passed through the label_joined format string; the message
            // line above takes whatever getString returns for REFER_BONUS_COINS as its argument.
            binding.userName.setText(String.format( getString(R.string.label_joined), mTransaction.getJoinedUserName()));

            ((LinearLayout) binding.collectBtn).setOnClickListener(new ClickDispatcher(9, this));
            ((MaterialCardView) binding.btnCross).setOnClickListener(v -> dismiss());

        } catch (Exception e) {
            // The exception goes to Crashlytics as a non-fatal report and is also printed; the
            // dialog stays open.
            firebaseCrashlytics.recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window setup: no title bar, a transparent background, a fade animation, and no cancel on
        // outside touch.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) params.windowAnimations = R.style.DialogFadeAnimation;
        // Touches outside the window do not cancel it; the cross button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
