/*
 * Handles clicks from two wallet buttons, chosen by the action number given at construction.
 * Action 0 reads the entered link and classifies it with LinkTypeResolver. Depending on the kind,
 * it opens a video picker for the channel, submits the link for withdrawal or shows an
 * invalid-link message. Any other action opens the campaign warning dialog, whose answer
 * CampaignConfirmListener handles.
 */
package app.wallet;

import android.view.View;
import android.widget.EditText;

import app.binding.PremiumDialogBinding;
import app.dialog.MessageDialog;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import com.ixmedor.sub.presentation.wallet.WalletViewModel;
import eventloop.LinkTypeResolver;
import kotlin.jvm.internal.Intrinsics;
import selectvideo.ChooseVideoDialog;
import kotlin.text.StringsKt;

public final class WalletActionListener implements View.OnClickListener {

    /**
     * 0 selects link handling; every other value selects the campaign warning.
     */
    public final int action;
    public final WalletActivity activity;

    public WalletActionListener(WalletActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url;
        switch (action) {
            case 0: {
                WalletActivity activity = this.activity;
                int defaultMode = WalletActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PremiumDialogBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The entered text is kept on the activity as pendingText, so the later steps read
                // that same value.
                activity.pendingText = ((EditText) binding.editInputText).getText().toString();
                WalletViewModel viewModel = activity.getViewModel();
                String str = activity.pendingText;
                viewModel.analyticsTracker.getClass();
                // The kind of the entered link decides how it is handled
                int ordinal = LinkTypeResolver.resolve(str).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            activity.showMessage(activity.getString(R.string.msg_invalid_link) + " " + activity.getString(R.string.get_link_text));
                        }
                    } else {
                        // The raw text goes to the view model with no video id, whereas
                        // WalletVideoListener passes only a video uid.
                        WalletViewModel.submitWithdrawal(activity.getViewModel(), activity.pendingText, null, 2);
                    }
                } else {
                    url = new StringBuilder("https://m.youtube.com/@").append(StringsKt.substringBefore(activity.pendingText.trim(), '?', activity.pendingText.trim())).append("/videos").toString();
                    try {
                        ChooseVideoDialog dialog = new ChooseVideoDialog(url);
                        dialog.listener = new WalletVideoListener(activity);
                        dialog.show(activity.getSupportFragmentManager(), "Select Video Dialog");
                    } catch (Exception e) {
                        // Errors building or showing the picker are printed, and the click then
                        // has no further effect.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                WalletActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int defaultMode = WalletActivity.defaultMode;
                try {
                    MessageDialog dialog = new MessageDialog();
                    String title = activity.getString(R.string.title_warning);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = activity.getString(R.string.msg_warning);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String accept = activity.getString(R.string.label_accept);
                    Intrinsics.checkNotNullExpressionValue(accept, "getString(...)");
                    String cancel = activity.getString(R.string.label_cancel);
                    Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
                    dialog.setContent(title, message, accept, cancel);
                    // Campaign creation starts only from this dialog's listener, not from the
                    // click itself.
                    dialog.selectionListener = new CampaignConfirmListener(activity);
                    dialog.show(activity.getSupportFragmentManager(), "TAG_CAMPAIGN_WARNING");
                } catch (Exception e) {
                    // A failure creating or showing the warning is printed and dropped.
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
