/*
 * Handles two create-screen buttons by kind: kind 0 opens the subscriber-count picker, and every
 * other kind runs the campaign start check. That check logs an analytics event and compares the
 * user's coins with the total shown on screen. When coins fall short it shows an error with the
 * required amount and a special offer dialog wired to SpecialOfferListener. Otherwise it opens a
 * warning dialog wired to CampaignWarningListener, which performs the actual creation.
 */
package app.create.flow;

import android.view.View;

import app.binding.HomeBinding;
import app.evrara.EvraRaDialog;
import app.dialog.MessageDialog;
import app.pricing.AnalyticsUtil;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.create.CreateActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** 0 = subscribe option. Otherwise = start a campaign (review dialog). */
public final class CreateButtonClickListener implements View.OnClickListener {
    /**
     * Source of user data, binding, strings and the fragment manager that both dialogs attach to.
     */
    public final CreateActivity activity;
    public final int kind;   // 0 = subscribe option, otherwise = start campaign

    public CreateButtonClickListener(CreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Written first, but reached only when kind is not 0.
            default: {
                CreateActivity $this = activity;
                Intrinsics.checkNotNullParameter($this, "this$0");
                AnalyticsUtil analyticUtil = $this.analyticUtil;
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                analyticUtil.logEvent("Create_Normal_Campaign_Btn");

                // Missing user data counts as zero coins, so any positive cost leads to the
                // shortfall path.
                long userCoins = 0;
                if ($this.userData != null) {
                    UserData u3 = $this.userData;
                    userCoins = u3 != null ? u3.getCoins() : 0L;
                }
                HomeBinding b4 = $this.binding;
                if (b4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The required cost is read back from the net total label. A label that is not
                // a plain integer throws NumberFormatException.
                long requiredCoins = Long.parseLong(b4.textNetTotalValue.getText().toString());
                // A balance equal to the cost counts as enough. Example: 500 coins against a total
                // of 500 opens the warning dialog, while 499 shows the error.
                if (userCoins < requiredCoins) {
                    String s4 = $this.getString(R.string.msg_insufficient_coins);
                    Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
                    Object[] args3 = {requiredCoins};
                    // The required cost is the single format argument of the insufficient-coins
                    // message.
                    String s5 = String.format(s4, Arrays.copyOf(args3, args3.length));
                    Intrinsics.checkNotNullExpressionValue(s5, "format(format, *args)");
                    $this.showError(s5);
                    // Not enough coins — offer the special offer dialog
                    try {
                        EvraRaDialog evraRaDialog = new EvraRaDialog();
                        evraRaDialog.valueCallback = new SpecialOfferListener($this);
                        // A failure to show is printed, not rethrown, leaving only the error
                        // message on screen.
                        evraRaDialog.show($this.getSupportFragmentManager(), "TAG_SPECIAL_OFFER");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    // Enough coins — confirm before creating the campaign
                    try {
                        MessageDialog dialog = new MessageDialog();
                        String title = $this.getString(R.string.title_warning);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String body = $this.getString(R.string.msg_warning);
                        Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                        String accept = $this.getString(R.string.label_accept);
                        Intrinsics.checkNotNullExpressionValue(accept, "getString(...)");
                        String cancel = $this.getString(R.string.label_cancel);
                        Intrinsics.checkNotNullExpressionValue(cancel, "getString(...)");
                        // Title, body, accept and cancel labels are set before the listener and
                        // show, so the dialog opens fully configured.
                        dialog.setContent(title, body, accept, cancel);
                        dialog.selectionListener = new CampaignWarningListener($this);
                        dialog.show($this.getSupportFragmentManager(), "TAG_CAMPAIGN_WARNING");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                break;
            }
            case 0: {
                CreateActivity $this2 = activity;
                Intrinsics.checkNotNullParameter($this2, "this$0");
                // Opens the subscriber picker at the activity's stored start index.
                $this2.showPicker($this2.subsStartIndex, "subscribe");
                break;
            }
        }
    }
}
