/*
 * Builds an invite dialog whose text rewards the user with referral bonus coins. The framework
 * calls onCreateDialog first, which strips the title, clears the window background and sets the
 * fade animation. Then onCreateView inflates the layout, checks that every expected child exists,
 * and stores a binding. Last, onViewCreated uses that binding and sharedPref to compose the share
 * message, style the coin labels with spans and attach a click listener to each of the four
 * buttons. Both binding and sharedPref must be non-null before onViewCreated runs.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.auth.ClickHandler;
import app.binding.InviteDialogBinding;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.prefs.SharedPrefs;

import com.ixmedor.get_sub.R;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class InviteDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts empty and is rebuilt from preferences each time onViewCreated runs, so it reflects
     * the username and referral link current at view creation.
     */
    public String shareMessage = "";
    /**
     * Assigned only in onCreateView; it is null before the view exists.
     */
    public InviteDialogBinding binding;


    /**
     * Read by onViewCreated and both span builders, through both its preferences field and its
     * getString helper; it must be set before the view is created.
     */
    public SharedPrefs sharedPref;



    /**
     * Ignores the inflater and container parameters and inflates through the fragment's own
     * getLayoutInflater with no parent and attachToRoot false; the framework attaches the returned
     * root.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the dialog layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_invite, null, false);
        // Reused for every lookup so that a failure message names, via getResourceName, exactly
        // the ID that was absent from the layout.
        int id ;


        id = R.id.btn_cross;

        CardView btnCross = (CardView) ViewBindings.findChildViewById(dialogView, id);
        if (btnCross == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.btn_messenger;

        ConstraintLayout btnMessenger = (ConstraintLayout) ViewBindings.findChildViewById(dialogView, id);
        if (btnMessenger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.btn_share;

        ConstraintLayout btnShare = (ConstraintLayout) ViewBindings.findChildViewById(dialogView, id);
        if (btnShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.btn_whatsapp;

        ConstraintLayout btnWhatsapp = (ConstraintLayout) ViewBindings.findChildViewById(dialogView, id);
        if (btnWhatsapp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.cardViewId;

        CardView cardViewId = (CardView) ViewBindings.findChildViewById(dialogView, id);
        if (cardViewId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.coinCardId;

        CardView coinCardId = (CardView) ViewBindings.findChildViewById(dialogView, id);
        if (coinCardId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.icon1Id;

        LinearLayout icon1Id = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (icon1Id == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.iconId;

        LinearLayout iconId = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (iconId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.imageId;

        AppCompatImageView imageId = (AppCompatImageView) ViewBindings.findChildViewById(dialogView, id);
        if (imageId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.shareIconId;

        LinearLayout shareIconId = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (shareIconId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.shareImageId;

        AppCompatImageView shareImageId = (AppCompatImageView) ViewBindings.findChildViewById(dialogView, id);
        if (shareImageId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.shareTextLayoutId;

        LinearLayout shareTextLayoutId = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (shareTextLayoutId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.text1Id;

        LinearLayout text1Id = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (text1Id == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.textId;

        LinearLayout textId = (LinearLayout) ViewBindings.findChildViewById(dialogView, id);
        if (textId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.text_invite;

        AppCompatTextView textInvite = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, id);
        if (textInvite == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.text_messenger;

        TextView textMessenger = (TextView) ViewBindings.findChildViewById(dialogView, id);
        if (textMessenger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.text_share;

        AppCompatTextView textShare = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, id);
        if (textShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.text_whatsapp;

        AppCompatTextView textWhatsapp = (AppCompatTextView) ViewBindings.findChildViewById(dialogView, id);
        if (textWhatsapp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        id = R.id.tinyImageId;

        AppCompatImageView tinyImageId = (AppCompatImageView) ViewBindings.findChildViewById(dialogView, id);
        if (tinyImageId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout. The binding
        // keeps only nine views; the other lookups above only prove the views are present.
        ConstraintLayout root = (ConstraintLayout) dialogView;
        binding = new InviteDialogBinding(root, btnCross, btnMessenger, btnShare, btnWhatsapp, textInvite, textMessenger, textShare, textWhatsapp);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Formats the msg_invite template with the stored username; if the key is absent the
        // formatter inserts the text "null".
        String format = getString(R.string.msg_invite);
        String format2 = String.format(format, Arrays.copyOf(new Object[]{sharedPref.preferences.getString("_username_", null)}, 1));
        this.shareMessage = format2;

        StringBuilder sb = new StringBuilder();
        sb.append(this.shareMessage);
        // StringBuilder.append on a null String appends "null", so a missing referral link still
        // yields a non-null message.
        sb.append(sharedPref.preferences.getString("_key_refer_link", null));
        this.shareMessage = sb.toString();

        // The invite text is built first, so if its span setup throws, the catch logs it and the
        // three coin labels below are also left with their layout defaults.
        try {
            binding.textInvite.setText(buildInviteMessage());

            binding.textMessenger.setText(buildCoinsSpannable());


            binding.textWhatsapp.setText(buildCoinsSpannable());


            binding.textShare.setText(buildCoinsSpannable());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each listener receives this fragment plus an integer constructor argument; the values
        // are passed as they stand.
        binding.btnCross.setOnClickListener(new ClickDispatcher(8, this));

        binding.btnWhatsapp.setOnClickListener(new ActionClickListener(this, 5));

        binding.btnMessenger.setOnClickListener(new ClickHandler(4, this));

        binding.btnShare.setOnClickListener(new ClickDispatcher2(6, this));
    }

    /**
     * Produces the two-line label used by all three share buttons. With REFER_BONUS_COINS "50" the
     * text is "+50 coins\nInvite" and the bold 18dp span covers indices 0 to 9. Because the text
     * always begins with the searched string, start is 0 even when the preference is null and the
     * text reads "+null coins".
     */
    public final SpannableString buildCoinsSpannable() {
        String bonusCoins = sharedPref.getString("REFER_BONUS_COINS");
        // Style value 1 is Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(1);
        SpannableString spannableString = new SpannableString("+" + bonusCoins + " coins\nInvite");
        String str = "+" + bonusCoins + " coins";
        int start = StringsKt.indexOf(spannableString, str, 0, false);
        // 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; a start outside the text makes setSpan throw,
        // and onViewCreated catches that.
        spannableString.setSpan(styleSpan, start, str.length() + start, 33);
        // The second argument true makes 18 a dp size, so it scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, str.length() + start, 33);
        return spannableString;
    }

    /**
     * Formats message_invite with the bonus count and marks the first "+N coins" substring with a
     * yellow background, bold style and 22dp size. The search starts at index 0, so only the first
     * occurrence is styled.
     */
    public final SpannableString buildInviteMessage() {
        String bonusCoins = sharedPref.getString("REFER_BONUS_COINS");
        String string = getString(R.string.message_invite);
        String format2 = String.format(string, Arrays.copyOf(new Object[]{bonusCoins}, 1));
        SpannableString spannableString = new SpannableString(format2);
        int color = ContextCompat.getColor(requireContext(), R.color.colorYellowFont);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
        StyleSpan styleSpan = new StyleSpan(1);
        String str = "+" + bonusCoins + " coins";
        // Returns -1 when the formatted template does not contain the coin phrase; setSpan then
        // throws IndexOutOfBoundsException, which onViewCreated catches.
        int start = StringsKt.indexOf(spannableString, str, 0, false);
        spannableString.setSpan(backgroundColorSpan, start, str.length() + start, 33);
        spannableString.setSpan(styleSpan, start, str.length() + start, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), start, str.length() + start, 33);
        return spannableString;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base implementation builds the dialog; the steps below only adjust its window.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before content is set, which
        // happens later in the fragment lifecycle.
        onCreateDialog.requestWindowFeature(1);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn
            // inside the window.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = onCreateDialog.getWindow();
        // getWindow can return null, so the attributes are read only when a window exists.
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogFadeAnimation;
        }
        // Only taps outside the dialog are disabled; back-press cancellation is left as the base
        // class set it.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }
}
