/*
 * Holds the placeholder views of a loading skeleton under generic names, with three constructors
 * for three layout shapes. The fields are typed as View, ViewGroup, TextView or MaterialCardView
 * so that each shape's different widgets fit the same slots. Each constructor fills every field,
 * and shimmerLayout is always the same object as containerMain.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerLoadingBinding {
    @NonNull
    public final MaterialCardView cardFirst;
    @NonNull
    public final View cardSecond;
    @NonNull
    public final ViewGroup containerMain;
    /** The same view under the name ViewFragment uses. */
    public final ViewGroup shimmerLayout;
    @NonNull
    public final View layoutBody;
    @NonNull
    public final View layoutFirst;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final View layoutSecond;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View imageBadge;

    /**
     * In the first shape almost every slot is a MaterialCardView and layoutSecond is a TextView;
     * arguments are positional, so callers must match this order.
     */
    public ShimmerLoadingBinding(@NonNull MaterialCardView cardFirst, MaterialCardView cardSecond, @NonNull MaterialCardView containerMain,
                                  MaterialCardView layoutBody, MaterialCardView layoutFirst, @NonNull TextView textFirst,
                                  @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
                                  @NonNull TextView layoutSecond, View viewDivider, @NonNull MaterialCardView imageBadge) {
        // Every field is final, so a new field must be assigned in all three constructors or the
        // class will not compile.
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.containerMain = containerMain;
        // shimmerLayout mirrors containerMain, so code using either name acts on the one container
        // view.
        this.shimmerLayout = containerMain;
        this.layoutBody = layoutBody;
        this.layoutFirst = layoutFirst;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.layoutSecond = layoutSecond;
        this.viewDivider = viewDivider;
        this.imageBadge = imageBadge;
    }

    /**
     * In the second shape the container is a ConstraintLayout, the rows are LinearLayouts and the
     * badge is an ImageView.
     */
    public ShimmerLoadingBinding(
            @NonNull ConstraintLayout containerMain,
            @NonNull LinearLayout layoutFirst, LinearLayout layoutSecond,
            MaterialCardView cardFirst, @NonNull MaterialCardView cardSecond, ImageView imageBadge,
            ConstraintLayout layoutBody, @NonNull TextView textFirst, @NonNull TextView textSecond,
            @NonNull TextView textThird, @NonNull TextView textFourth, View viewDivider) {
        this.containerMain = containerMain;
        this.shimmerLayout = containerMain;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.imageBadge = imageBadge;
        this.layoutBody = layoutBody;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.viewDivider = viewDivider;
    }

    /**
     * In the third shape the container is a ShimmerFrameLayout from the Facebook shimmer library,
     * layoutBody and layoutFirst are Barriers, and layoutSecond and cardSecond are
     * MaterialButtons.
     */
    public ShimmerLoadingBinding(
            @NonNull ShimmerFrameLayout containerMain, @NonNull TextView textFirst, @NonNull TextView textSecond,
            @NonNull Barrier layoutBody, @NonNull Barrier layoutFirst, MaterialButton layoutSecond,
            @NonNull MaterialButton cardSecond, @NonNull MaterialCardView cardFirst, View viewDivider,
            @NonNull TextView textThird, @NonNull TextView textFourth, ShimmerFrameLayout imageBadge) {
        this.containerMain = containerMain;
        this.shimmerLayout = containerMain;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.layoutBody = layoutBody;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.cardSecond = cardSecond;
        this.cardFirst = cardFirst;
        this.viewDivider = viewDivider;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.imageBadge = imageBadge;
    }

}
