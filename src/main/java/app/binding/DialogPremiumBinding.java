/*
 * Holds the VIP plans dialog's views and can bind them to a view that is already inflated. bind
 * looks up ten required children of the given view, each by id and in a fixed order. It builds the
 * binding only when every lookup succeeds; the first missing id ends the chain and is named in a
 * NullPointerException. The passed view itself is not stored, so the binding exposes only its
 * children.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;

/**
 * Binds dialog_premium, the VIP plans dialog: the two plan lists, the current plan card, the
 * campaign-discount card, the cancel-subscription help text and the close button.
 */
public final class DialogPremiumBinding {
    @NonNull
    public final ImageView btnCross;
    @NonNull
    public final MaterialCardView cardCurrentActivePlan;
    @NonNull
    public final MaterialCardView cardPurchaseNow;
    @NonNull
    public final ImageView imgCheckMark;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final TextView txtDiscountOnCampaign;
    @NonNull
    public final TextView txtMainPrice;
    @NonNull
    public final TextView txtPackTitle;
    @NonNull
    public final TextView vipAccountHelpText;

    /**
     * No root parameter is taken. The parameters follow the ids' alphabetical order, which is also
     * the order bind looks them up.
     */
    public DialogPremiumBinding(ImageView btnCross, MaterialCardView cardCurrentActivePlan,
            MaterialCardView cardPurchaseNow, ImageView imgCheckMark, RecyclerView recyclerView1,
            RecyclerView recyclerView2, TextView txtDiscountOnCampaign, TextView txtMainPrice, TextView txtPackTitle,
            TextView vipAccountHelpText) {
        this.btnCross = btnCross;
        this.cardCurrentActivePlan = cardCurrentActivePlan;
        this.cardPurchaseNow = cardPurchaseNow;
        this.imgCheckMark = imgCheckMark;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.txtDiscountOnCampaign = txtDiscountOnCampaign;
        this.txtMainPrice = txtMainPrice;
        this.txtPackTitle = txtPackTitle;
        this.vipAccountHelpText = vipAccountHelpText;
    }

    @NonNull
    public static DialogPremiumBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and never after a failure, so when the chain falls
        // through it holds the id of the first view not found.
        int id = R.id.btn_cross;
        // Each result is cast to the field's class, so a view of another class under this id fails
        // here with ClassCastException rather than being treated as missing.
        ImageView btnCross = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnCross != null) {
            id = R.id.card_current_active_plan;
            MaterialCardView cardCurrentActivePlan = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardCurrentActivePlan != null) {
                id = R.id.card_purchase_now;
                MaterialCardView cardPurchaseNow = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (cardPurchaseNow != null) {
                    id = R.id.img_check_mark;
                    ImageView imgCheckMark = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgCheckMark != null) {
                        // The two plan lists are looked up by their own ids. A layout with only
                        // one of them fails at recycler_view2 even though recycler_view1 was
                        // found.
                        id = R.id.recycler_view1;
                        RecyclerView recyclerView1 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView1 != null) {
                            id = R.id.recycler_view2;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView2 != null) {
                                id = R.id.txt_discount_on_campaign;
                                TextView txtDiscountOnCampaign = (TextView) ViewBindings.findChildViewById(view, id);
                                if (txtDiscountOnCampaign != null) {
                                    id = R.id.txt_main_price;
                                    TextView txtMainPrice = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (txtMainPrice != null) {
                                        id = R.id.txt_pack_title;
                                        TextView txtPackTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (txtPackTitle != null) {
                                            id = R.id.vip_account_help_text;
                                            TextView vipAccountHelpText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (vipAccountHelpText != null) {
                                                return new DialogPremiumBinding(btnCross, cardCurrentActivePlan,
                                                        cardPurchaseNow, imgCheckMark, recyclerView1, recyclerView2,
                                                        txtDiscountOnCampaign, txtMainPrice, txtPackTitle, vipAccountHelpText);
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
        // Reached whenever any lookup returned null. For instance, if every view but
        // vip_account_help_text exists, nine lookups succeed and the message ends with that id's
        // full resource name, in the package:id/vip_account_help_text form that getResourceName
        // returns.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
