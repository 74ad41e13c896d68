/*
 * Shows the daily bonus card: onCreateView builds a CardItemBinding from the layout's required
 * children, onViewCreated fills the bonus text and wires the two buttons, and onCreateDialog
 * styles the window. The coin amount comes from sharedPref, using the VIP or regular key according
 * to the user's VIP flag, and buildBonusText highlights it inside the message. sharedPref must be
 * set before the view is created, because the text is built there.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

import kotlin.text.StringsKt;

import app.binding.CardItemBinding;
import app.click.ActionClickListener;
import app.prefs.SharedPrefs;

public final class DailyBonusDialog extends BaseBonusDialog {

    public static final int DEFAULT_BONUS = 0;

    /**
     * Assigned from outside the class and read only in buildBonusText, so it has to be in place
     * before onViewCreated runs.
     */
    public SharedPrefs sharedPref;

    public CardItemBinding binding;

    public DailyBonusDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from a container; the
        // layout's root must be a ConstraintLayout for the cast below.
        View view = getLayoutInflater().inflate(R.layout.dialog_daily_bonus, null, false);
        // Each required child view is looked up in turn; the first missing one is reported by name
        int missingId = R.id.btn_close;
        CardView btnClose = (CardView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            missingId = R.id.btn_collect;
            LinearLayout btnCollect = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_collect);
            if (btnCollect != null) {
                missingId = R.id.dialogBodyId;
                // dialogBodyId is only checked for presence; it is not kept in the binding.
                if ((CardView) ViewBindings.findChildViewById(view, R.id.dialogBodyId) != null) {
                    missingId = R.id.imageLayoutId;
                    CardView imageLayout = (CardView) ViewBindings.findChildViewById(view, R.id.imageLayoutId);
                    if (imageLayout != null) {
                        missingId = R.id.text_bonus_details;
                        AppCompatTextView bonusDetails = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_bonus_details);
                        if (bonusDetails != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new CardItemBinding(root, btnClose, btnCollect, imageLayout, bonusDetails);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the first absent ID, so a layout
        // without btn_collect fails with that ID's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any exception while setting the text or attaching listeners is printed and swallowed,
        // leaving the dialog on screen with whatever was set before the failure.
        try {

            ((AppCompatTextView) binding.text).setText(buildBonusText());

            ((LinearLayout) binding.label).setOnClickListener(new ActionClickListener(this, 4));
            ((CardView) binding.container).setOnClickListener(v -> dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the coin count as a string, falling back to 50 for VIP users and 2000 otherwise when
     * getString returns null, then styles the +N Coins part. Example: coins 50 gives Daily Bonus
     * +50 Coins; the search text +50 Coins is found at index 12, so all three spans cover 12 to
     * 21, the end of the string.
     */
    public SpannableString buildBonusText() {
        String coins;
        if (sharedPref.isVip()) {
            coins = sharedPref.getString("VIP_DAILY_BONUS_COINS");
            if (coins == null) {
                coins = "50";
            }
        } else {
            coins = sharedPref.getString("REGULAR_DAILY_BONUS_COINS");
            if (coins == null) {
                coins = "2000";
            }
        }
        SpannableString spannableString = new SpannableString(String.format("Daily Bonus +%s Coins", coins));
        BackgroundColorSpan backSpan = new BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorYellowFont));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Highlight the "+N Coins" part of the text
        String finalCoins = "+" +coins+ " Coins";
        // The search text is built from the same coins value used in the format, so it always
        // occurs in the message; the search is case-sensitive and starts at 0.
        int startIndex = StringsKt.indexOf(spannableString, finalCoins, 0, false);
        spannableString.setSpan(backSpan, startIndex, startIndex + (finalCoins).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(boldSpan, startIndex, startIndex + (finalCoins).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(22, true);
        spannableString.setSpan(sizeSpan, startIndex, startIndex + (finalCoins).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestWindowFeature has to come before the dialog's content is set, so it follows
        // straight after creation.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) params.windowAnimations = R.style.DialogFadeAnimation;
        // Only touches outside the window are stopped from cancelling; the close card dismisses
        // the dialog through its listener.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
