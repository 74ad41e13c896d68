/*
 * Binds a purchase panel: a purchase button, the panel root, a campaign limit text and a warning
 * text, each also reachable under a second name. bind finds them by id and throws naming the first
 * missing one. The two constructors accept either those widget types or four radio widgets, and
 * both fill the same fields in the same way.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

public final class PurchaseVipBinding {
    public final View buttonPurchase, layoutRoot;
    public final TextView textCampaignLimit, textWarning;
    /** The same views under the names the create and wallet flows use. */
    public final View btnPurchaseVip, contentWarning;
    public final TextView textCampaignLimitCross;
    /**
     * In this form the RadioButton layout becomes layoutRoot and the RadioGroup becomes
     * buttonPurchase.
     */
    public PurchaseVipBinding(RadioButton layout, RadioGroup purchase, RadioButton campaign_limit, RadioButton warning) {
        this.layoutRoot = layout;
        this.buttonPurchase = purchase;
        this.textCampaignLimit = campaign_limit;
        this.textWarning = warning;
        // The aliases read the fields through this. The compiler allows that before assignment and
        // the read would then yield null, so these three lines must stay after the four
        // assignments above.
        this.btnPurchaseVip = this.buttonPurchase;
        this.contentWarning = this.layoutRoot;
        this.textCampaignLimitCross = this.textCampaignLimit;
    }

    @NonNull
    public static PurchaseVipBinding bind(@NonNull View view) {
        int id = R.id.btn_purchase_vip;
        Button btn_purchase = (Button) ViewBindings.findChildViewById(view, id);
        if (btn_purchase != null) {
            id = R.id.icon_alert;
            // The root is cast after the purchase button is found but before icon_alert is
            // checked, so a root that is not a ConstraintLayout throws ClassCastException at this
            // point.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            AppCompatImageView iconAlert = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            // icon_alert is required but not stored: without it, bind throws with its id.
            if (iconAlert != null) {
                id = R.id.text_campaign_limit_cross;
                AppCompatTextView textCampaignLimitCross = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (textCampaignLimitCross != null) {
                    id = R.id.text_warning;
                    AppCompatTextView textWarning = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (textWarning != null) {
                        return new PurchaseVipBinding(
                            btn_purchase, constraintLayout,
                            textCampaignLimitCross,
                            textWarning);
                    }
                }
            }
        }
        Resources resources = view.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }

    public PurchaseVipBinding(Button purchase, ConstraintLayout layout, AppCompatTextView campaign_limit, AppCompatTextView warning) {
        this.buttonPurchase = purchase;
        this.layoutRoot = layout;
        this.textCampaignLimit = campaign_limit;
        this.textWarning = warning;
        // The same ordering rule applies here: the aliases copy fields already assigned above.
        this.btnPurchaseVip = this.buttonPurchase;
        this.contentWarning = this.layoutRoot;
        this.textCampaignLimitCross = this.textCampaignLimit;
    }
}
