/*
 * Shows a rating dialog with five star views, a reaction area and a rate button. onCreateDialog
 * inflates dialog_rating and caches its views in fields. onStart scales and fades the window in
 * over 250 ms, and when that ends it calls animateStar(this, 1). StarAnimationListener moves the
 * sequence on star by star and, after star 5, posts ActionRunnable kind 0, which sets ready,
 * enables btnRate and calls bindClickListeners. fillStars and updateReaction redraw the stars,
 * emoji, text and button label, and RatingDismissListener reports selectedRating to ratingListener
 * before dismissing.
 */
package app.click;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.transition.AutoTransition;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixmedor.get_sub.R;

public final class RatingDialogFragment extends DialogFragment {
    /**
     * Root layout of the inflated view, which ActionRunnable kind 0 passes to bindClickListeners.
     */
    public ConstraintLayout ratingDialog;
    public AppCompatButton btnRate;
    /**
     * Holders and stars are addressed by a 1-based index through getRatingHolder and
     * getRatingView.
     */
    public FrameLayout rating1Holder;
    public FrameLayout rating2Holder;
    public FrameLayout rating3Holder;
    public FrameLayout rating4Holder;
    public FrameLayout rating5Holder;
    public LottieAnimationView rating1;
    public LottieAnimationView rating2;
    public LottieAnimationView rating3;
    public LottieAnimationView rating4;
    public LottieAnimationView rating5;

    /**
     * Cleared in onDestroy and read by RatingDismissListener when the dismiss animation ends.
     */
    public RatingCallback ratingListener;
    /**
     * Starts at 0, the same value as NO_RATING, and is set by fillStars; this is the value
     * reported on dismiss.
     */
    public int selectedRating;
    /**
     * Set true by ActionRunnable kind 0 once the star sequence has finished.
     */
    public boolean ready;
    public static final int NO_RATING = 0;
    /**
     * minimum rating at which the rate button points to Google Play
     */
    public int minRateForFeedback = 4;
    /**
     * Guards onStart, which runs on every start; onCreateDialog resets it, so each newly built
     * dialog plays its entrance once.
     */
    public boolean entranceStarted;

    public RatingDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle v = getArguments();
        if (v != null) {
            // If arguments exist but lack this key, getInt returns 0 and replaces the default 4,
            // so every star then gets the btn_rate_google_play label.
            minRateForFeedback = v.getInt("_key_min_rate_for_feedback_");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the listener is cleared, RatingDismissListener skips the rating callback and only
        // dismisses.
        ratingListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // the entrance animation runs only once per dialog
        if (entranceStarted) return;
        entranceStarted = true;
        // getDialog returns what onCreateDialog built, an androidx AlertDialog from
        // MaterialAlertDialogBuilder.create, so the cast holds.
        AlertDialog materialAlertDialog = (AlertDialog) getDialog();
        Window dialogWindow = materialAlertDialog != null ? materialAlertDialog.getWindow() : null;
        View window = dialogWindow != null ? dialogWindow.getDecorView() : null;
        //noinspection ObjectAnimatorBinding
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                window,
                PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // The star sequence starts at star 1, and only after the window entrance has
                // finished.
                RatingDialogFragment.animateStar(RatingDialogFragment.this, 1);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }
        });
        animator.setDuration(250);
        animator.start();
        // click to rate
        View rateButton = materialAlertDialog != null ? (Button) materialAlertDialog.findViewById(R.id.btnRate) : null;
        if (rateButton != null) rateButton.setOnClickListener(new ClickDispatcher2(0, this));

    }

    /**
     * Takes the dialog's root view, hides labelDesc if it is visible and shows the reaction
     * container.
     */
    public static void showReactLabel(View view) {
        FrameLayout layoutWarningWrapper2 = view.findViewById(R.id.labelReactContainer);
        TextView labelDesc = view.findViewById(R.id.labelDesc);
        if (labelDesc.getVisibility() == View.VISIBLE) labelDesc.setVisibility(View.GONE);
        layoutWarningWrapper2.setVisibility(View.VISIBLE);
    }

    /**
     * Static so the animation listeners can advance the sequence; the step runs on the main thread
     * 10 ms later, not inside the caller's callback.
     */
    public static void animateStar(RatingDialogFragment ratingDialog, int index) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new MediaActionRunnable(index, 0, ratingDialog), 10);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the context in the rating theme before the builder applies CutShapeTheme on top of
        // it.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(requireContext(), R.style.Theme_RatingAgentTheme);
        MaterialAlertDialogBuilder materialAlertDialog = new MaterialAlertDialogBuilder(
                contextThemeWrapper,
                R.style.CutShapeTheme);
        // Reset here so that a dialog rebuilt after recreation runs its entrance again in onStart.
        entranceStarted = false;
        // Inflated with a null root, so the layout is attached to the dialog only through setView.
        View view2 = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rating, null);
        // layout
        ratingDialog = view2.findViewById(R.id.dialog);
        btnRate = view2.findViewById(R.id.btnRate);

        // holder
        rating1Holder = view2.findViewById(R.id.rating1Holder);
        rating2Holder = view2.findViewById(R.id.rating2Holder);
        rating3Holder = view2.findViewById(R.id.rating3Holder);
        rating4Holder = view2.findViewById(R.id.rating4Holder);
        rating5Holder = view2.findViewById(R.id.rating5Holder);

        // stars
        rating1 = view2.findViewById(R.id.rating1);
        rating2 = view2.findViewById(R.id.rating2);
        rating3 = view2.findViewById(R.id.rating3);
        rating4 = view2.findViewById(R.id.rating4);
        rating5 = view2.findViewById(R.id.rating5);

        // star click listeners
        rating1Holder.setOnClickListener(new ViewClickListener(this, view2, 0));
        rating2Holder.setOnClickListener(new ClickActionListener(0, this, view2));
        rating3Holder.setOnClickListener(new DispatchClickListener(0, this, view2));
        rating4Holder.setOnClickListener(new ActionClickListener2(0, this, view2));
        rating5Holder.setOnClickListener(new ViewClickListener(this, view2, 1));

        // dialog
        materialAlertDialog.setView(view2);
        materialAlertDialog.setCancelable(false);
        return materialAlertDialog.create();
    }


    /**
     * Takes a star number and the dialog's root view and updates the emoji, the reaction text and
     * the button label, letting two delayed transitions animate the change.
     */
    public void updateReaction(int star, View dialogView) {
        TextView labelReact = dialogView.findViewById(R.id.labelReact);
        ViewGroup layoutWarningWrapper = dialogView.findViewById(R.id.labelReactContainer);
        Fade autoTransition = new Fade();
        // Mode 3 combines Fade.IN (1) and Fade.OUT (2), so the label fades both in and out.
        autoTransition.setMode(3);
        TransitionManager.beginDelayedTransition(layoutWarningWrapper, autoTransition);
        TransitionManager.beginDelayedTransition((ViewGroup) dialogView.findViewById(R.id.lavContainer), new AutoTransition());
        // Stars 1 and 2 get their own emoji, while 3 and any value below 1 fall to emoji 3; all of
        // these get the sad message. Above 3, star 4 gets emoji 4 and any higher value gets emoji
        // 5, with the love message.
        if (star <= 3) {
            switch (star) {
                case 1:
                    ((ImageView) dialogView.findViewById(R.id.lav)).setImageResource(R.drawable.emoji_rate_1);
                    break;
                case 2:
                    ((ImageView) dialogView.findViewById(R.id.lav)).setImageResource(R.drawable.emoji_rate_2);
                    break;
                default:
                    ((ImageView) dialogView.findViewById(R.id.lav)).setImageResource(R.drawable.emoji_rate_3);
                    break;
            }
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            // When the fragment has no context, getContext is null and the text is set to null.
            labelReact.setText(resources != null ? resources.getString(R.string.label_sad_react_message) : null);
        } else {
            ((ImageView) dialogView.findViewById(R.id.lav))
                    .setImageResource(star == 4 ? R.drawable.emoji_rate_4 : R.drawable.emoji_rate_5);
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            labelReact.setText(resources != null ? resources.getString(R.string.label_love_react_message) : null);
        }
        Button btnRate = dialogView.findViewById(R.id.btnRate);
        // Example with minRateForFeedback 4: star 3 shows btn_rate, while stars 4 and 5 show
        // btn_rate_google_play.
        if (star < minRateForFeedback) {
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            btnRate.setText(resources != null ? resources.getString(R.string.btn_rate) : null);
        } else {
            Context context = getContext();
            Resources resources = context != null ? context.getResources() : null;
            btnRate.setText(resources != null ? resources.getString(R.string.btn_rate_google_play) : null);
        }
    }

    /**
     * Maps star numbers 1 to 5 to the cached views; any other index gives null, which the callers
     * check.
     */
    public LottieAnimationView getRatingView(int index) {
        LottieAnimationView starView;
        switch (index) {
            case 1:
                starView = rating1;
                break;
            case 2:
                starView = rating2;
                break;
            case 3:
                starView = rating3;
                break;
            case 4:
                starView = rating4;
                break;
            case 5:
                starView = rating5;
                break;
            default:
                starView = null;
        }
        return starView;
    }

    /**
     * Uses the same 1-based mapping for the clickable holders and returns null outside 1 to 5.
     */
    public FrameLayout getRatingHolder(int index) {
        FrameLayout starViewHolder;
        switch (index) {
            case 1:
                starViewHolder = rating1Holder;
                break;
            case 2:
                starViewHolder = rating2Holder;
                break;
            case 3:
                starViewHolder = rating3Holder;
                break;
            case 4:
                starViewHolder = rating4Holder;
                break;
            case 5:
                starViewHolder = rating5Holder;
                break;
            default:
                starViewHolder = null;
        }
        return starViewHolder;
    }

    public void resetStars() {
        LottieAnimationView rating1 = getRatingView(1);
        if (rating1 != null) rating1.setImageResource(R.drawable.rate_star_empty);
        LottieAnimationView rating2 = getRatingView(2);
        if (rating2 != null) rating2.setImageResource(R.drawable.rate_star_empty);
        LottieAnimationView rating3 = getRatingView(3);
        if (rating3 != null) rating3.setImageResource(R.drawable.rate_star_empty);
        LottieAnimationView rating4 = getRatingView(4);
        if (rating4 != null) rating4.setImageResource(R.drawable.rate_star_empty);
        LottieAnimationView rating5 = getRatingView(5);
        // Star 5 uses its own empty drawable, unlike stars 1 to 4.
        if (rating5 != null) rating5.setImageResource(R.drawable.star_rate_empty_5);
    }

    /**
     * Clears all stars, then fills stars 1 through index. Example: index 3 fills stars 1 to 3 and
     * leaves 4 and 5 empty, and index 0 leaves all of them empty. selectedRating takes index as
     * given, even outside 1 to 5.
     */
    public void fillStars(int index) {
        resetStars();
        for (int i = 1, k = index; i <= k; i = i + 1) {
            LottieAnimationView starView = getRatingView(i);
            if (starView != null) starView.setImageResource(R.drawable.star_rate_fill);
        }
        selectedRating = index;
    }

    /**
     * Called from ActionRunnable kind 0. Each listener gets the root layout and its rate button,
     * and holders 1 and 5 share PlayerRootClickListener, told apart by its last argument.
     */
    public static void bindClickListeners(RatingDialogFragment ratingDialog, ConstraintLayout dialogView) {
        Button btnRate = dialogView.findViewById(R.id.btnRate);
        // star click listeners
        View starViewHolder1 = ratingDialog.getRatingHolder(1);
        if (starViewHolder1 != null)
            starViewHolder1.setOnClickListener(new PlayerRootClickListener(ratingDialog, dialogView, btnRate, 0));
        View starViewHolder2 = ratingDialog.getRatingHolder(2);
        if (starViewHolder2 != null)
            starViewHolder2.setOnClickListener(new SecondaryTabClickListener(ratingDialog, dialogView, btnRate));
        View starViewHolder3 = ratingDialog.getRatingHolder(3);
        if (starViewHolder3 != null)
            starViewHolder3.setOnClickListener(new TertiaryTabClickListener(ratingDialog, dialogView, btnRate));
        View starViewHolder4 = ratingDialog.getRatingHolder(4);
        if (starViewHolder4 != null)
            starViewHolder4.setOnClickListener(new SheetHideClickListener(ratingDialog, dialogView, btnRate));
        View starViewHolder5 = ratingDialog.getRatingHolder(5);
        if (starViewHolder5 != null)
            starViewHolder5.setOnClickListener(new PlayerRootClickListener(ratingDialog, dialogView, btnRate, 1));
    }

    /**
     * Receives selectedRating from RatingDismissListener when the dismiss animation ends.
     */
    public interface RatingCallback {
        void onRatingSelected(final int rating);
    }

}
