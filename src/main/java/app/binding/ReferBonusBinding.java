/*
 * Keeps typed references to the refer-bonus dialog's views: the close card, the collect control,
 * the dialog body and details text, and the user's image and name. It is built by passing views
 * that were already found, and it stores them unchanged.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of dialog_refer_bonus, in the order ReferBonusDialog passes them.
 */
public final class ReferBonusBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A MaterialCardView serves as the close control, so any click handling has to be attached to
     * this card.
     */
    @NonNull
    public final MaterialCardView btnCross;
    @NonNull
    public final LinearLayout collectBtn;
    @NonNull
    public final CardView dialogBody;
    @NonNull
    public final TextView dialogDetails;
    @NonNull
    public final MaterialCardView imageLayout;
    @NonNull
    public final AppCompatImageView userImageId;
    @NonNull
    public final AppCompatTextView userName;

    /**
     * btnCross and imageLayout are both MaterialCardView, so swapping those two arguments compiles
     * without error and leaves the close handler on the image card.
     */
    public ReferBonusBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView btnCross,
                                   @NonNull LinearLayout collectBtn, @NonNull CardView dialogBody,
                                   @NonNull TextView dialogDetails, @NonNull MaterialCardView imageLayout,
                                   @NonNull AppCompatImageView userImageId, @NonNull AppCompatTextView userName) {
        this.root = root;
        this.btnCross = btnCross;
        this.collectBtn = collectBtn;
        this.dialogBody = dialogBody;
        this.dialogDetails = dialogDetails;
        this.imageLayout = imageLayout;
        this.userImageId = userImageId;
        this.userName = userName;
    }
}
