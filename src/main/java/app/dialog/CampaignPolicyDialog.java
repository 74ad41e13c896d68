/*
 * Shows a policy dialog for campaign creation and flags which policy rules a given PolicyType
 * breaks. onCreateView inflates the layout, looks up seven child views by ID and stores them in
 * binding. onViewCreated then reads binding, so onCreateView must have set it first. onViewCreated
 * maps the type through WhenMappings to a switch case, puts a red close icon on one or two rows,
 * and wires the leave card to a ClickDispatcher. onCreateDialog makes the window untitled,
 * transparent, fade-animated and not closable by an outside tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.click.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import app.binding.DialogCampaignCreatePolicyBinding;
import s9.PolicyType;

public final class CampaignPolicyDialog extends CustomDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until onCreateView finishes all seven lookups. onViewCreated reads it without a null
     * check, so a null here throws inside its try block and is only printed.
     */
    public DialogCampaignCreatePolicyBinding binding;
    /**
     * When null, onViewCreated skips the switch and no row gets a close icon.
     */
    public final PolicyType policyType;

    public CampaignPolicyDialog() {
        // Passes null, so a dialog built this way marks no row.
        this(null);
    }

    public CampaignPolicyDialog(PolicyType policyType) {
        this.policyType = policyType;
    }

    /**
     * Places ic_close_red in the start (left) slot at the drawable's own size and clears the top,
     * right and bottom drawables. requireContext throws if the fragment is not attached.
     */
    public final void applyCloseIcon(TextView textView) {
        Context context = requireContext();
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_close_red), null, null, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container argument is not used and the view is not attached here; the returned root
        // is what the fragment shows.
        View view = getLayoutInflater().inflate(R.layout.dialog_campaign_create_policy, null, false);
        // i always holds the ID of the lookup in progress. When a lookup returns null, the nested
        // ifs fall through with i still naming that view for the exception below.
        int i = R.id.card_leave;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
        if (materialCardView != null) {
            i = R.id.txt_age_restricted;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.txt_campaign_policy;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.txt_video_embedded;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.txt_video_playable;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.txt_video_public;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                i = R.id.txt_video_removed;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView6 != null) {
                                    // The layout's root must itself be a MaterialCardView, or this
                                    // cast throws ClassCastException.
                                    MaterialCardView root = (MaterialCardView) view;
                                    this.binding = new DialogCampaignCreatePolicyBinding(root, materialCardView, textView, textView2, textView3, textView4, textView5, textView6);
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null. The resource name taken from i
        // makes the error name the missing ID.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            PolicyType polictType = this.policyType;
            if (polictType != null) {
                // The switch uses the mapped case number, not the ordinal itself. An ordinal of 1
                // reads mapping[1] = 3, so case 3 runs and binding.c gets the icon. Ordinal 0 runs
                // case 1 and marks binding.f.
                switch (WhenMappings.$EnumSwitchMapping$0[polictType.ordinal()]) {
                    case 3:
                        TextView textView = (TextView) this.binding.c;
                        Intrinsics.checkNotNullExpressionValue(textView, "txtAgeRestricted");
                        applyCloseIcon(textView);
                        break;
                    case 2:
                        TextView textView7 = this.binding.txtVideoPublic;
                        Intrinsics.checkNotNullExpressionValue(textView7, "txtVideoPublic");
                        applyCloseIcon(textView7);
                        break;
                    case 1:
                        TextView textView2 = (TextView) this.binding.f;
                        Intrinsics.checkNotNullExpressionValue(textView2, "txtVideoPlayable");
                        applyCloseIcon(textView2);
                        break;
                    // Cases 4 and 5 each flag two rows. Both include binding.f, the same view that
                    // case 1 flags alone.
                    case 4:
                        TextView textView3 = (TextView) this.binding.h;
                        Intrinsics.checkNotNullExpressionValue(textView3, "txtVideoRemoved");
                        applyCloseIcon(textView3);
                        TextView textView4 = (TextView) this.binding.f;
                        Intrinsics.checkNotNullExpressionValue(textView4, "txtVideoPlayable");
                        applyCloseIcon(textView4);
                        break;
                    case 5:
                        TextView textView5 = (TextView) this.binding.e;
                        Intrinsics.checkNotNullExpressionValue(textView5, "txtVideoEmbedded");
                        applyCloseIcon(textView5);
                        TextView textView6 = (TextView) this.binding.f;
                        Intrinsics.checkNotNullExpressionValue(textView6, "txtVideoPlayable");
                        applyCloseIcon(textView6);
                        break;
                }
            }
            ((MaterialCardView) this.binding.b).setOnClickListener(new ClickDispatcher(7, this));
        } catch(Exception e) {
            // Any failure, including a null binding, is only printed. If it happens before the
            // click listener is set, binding.b is left without one.
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before the
        // dialog's content is set.
        dialog.requestWindowFeature(1);
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so the card's own shape shows instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        WindowManager.LayoutParams attr = null;
        if (dialog.getWindow() != null) {
            attr = dialog.getWindow().getAttributes();
        }

        if (attr != null) {
            // Applies the DialogFadeAnimation style to showing and hiding; it is skipped when the
            // dialog has no window.
            attr.windowAnimations = R.style.DialogFadeAnimation;
        }

        // Only outside taps are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // Maps policy type ordinals to the switch cases above.
    public static final class WhenMappings {
        /**
         * Indexed by PolicyType ordinal. Slots that are never assigned stay 0, which matches no
         * case, so those types mark nothing.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the number of PolicyType values. Ordinals 0 to 4 receive case numbers 1, 3,
            // 2, 4 and 5 in that order.
            int[] mapping = new int[PolicyType.values().length];
            try {
                mapping[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[2] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[1] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[3] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[4] = 5;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
