/*
 * Drives a rate-the-app flow for one activity. showRatingDialog shows a RatingDialogFragment with
 * this handler as its listener. onRatingSelected sends ratings below minRating to the feedback
 * dialog when feedback is enabled, and sends other ratings to the app's store page, followed by
 * the completion callback. A feedback result of 2 opens an email chooser addressed to supportEmail
 * and then calls the callback. Both dialogs sit behind lazies, so each handler creates at most one
 * of each and reuses it.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixmedor.get_sub.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingHandler implements RatingDialogFragment.RatingCallback, FeedbackDialog.FeedbackResultCallback {

    public final AppCompatActivity activity;

    public final RatingCallback callback;

    public final boolean cancelable;

    /**
     * Ratings strictly below this go to feedback: with the default of 5, a rating of 4 goes to
     * feedback and 5 goes to the store.
     */
    public final int minRating;

    public final Lazy ratingDialog;

    public final Lazy feedbackDialog;

    public final String supportEmail;

    private final boolean feedbackEnabled;

    /**
     * Reads the handler's minRating when first invoked and passes it to the rating dialog under
     * "_key_min_rate_for_feedback_".
     */
    public final class RatingDialogProvider extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            int NO_RATING = RatingDialogFragment.NO_RATING;
            Bundle bundle = new Bundle();
            bundle.putInt("_key_min_rate_for_feedback_", minRating);
            Fragment fragment = new RatingDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public RatingDialogProvider() {
            super(0);
        }
    }

    /**
     * Defaults: cancelable, minRating 5, feedback on; email and ratingCallback stay null unless
     * assigned. equals and hashCode compare only the activity.
     */
    public static final class Builder {
        public AppCompatActivity activity;

        public boolean cancelable;

        public int minRating;

        public boolean feedbackEnabled;

        public String email;

        public RatingCallback ratingCallback;

        public Builder(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.cancelable = true;
            this.minRating = 5;
            this.feedbackEnabled = true;
        }

        @Override
        public String toString() {
            return "Builder(activity=" + activity + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Builder)) return false;
            Builder builder = (Builder) other;
            return Intrinsics.areEqual(activity, builder.activity);
        }

        @Override
        public int hashCode() {
            return activity.hashCode();
        }
    }

    public interface RatingCallback {
        void onComplete();
    }

    @Override
    public void onRatingSelected(int n) {
        if (n < minRating) {
            Dialog dialog;
            FeedbackDialog shownFeedback = (FeedbackDialog) feedbackDialog.getValue();
            // Skips the show when feedback is off or the dialog is already on screen. With
            // feedback off, a low rating ends here and the callback is never called.
            if (feedbackEnabled && ((dialog = shownFeedback.getDialog()) == null || !dialog.isShowing())) {
                FeedbackDialog feedback = (FeedbackDialog) feedbackDialog.getValue();
                feedback.setCancelable(cancelable);
                Dialog feedbackWindow = feedback.getDialog();
                if (feedbackWindow != null) {
                    feedbackWindow.setCancelable(cancelable);
                }
                feedback = (FeedbackDialog) feedbackDialog.getValue();
                // The listener is set again before every show because FeedbackDialog.onDestroy
                // clears it.
                feedback.listener = this;
                ((FeedbackDialog) feedbackDialog.getValue()).show(activity.getSupportFragmentManager(), FeedbackDialog.class.getSimpleName());
            }
        } else {
            // The market: scheme is tried first; when no app handles it, the https store page
            // opens instead.
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) ("market://details?id=" + activity.getApplicationContext().getPackageName()))));
            } catch (ActivityNotFoundException ex) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) ("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()))));
            }
            // The callback runs right after the store is launched, not after the user has rated.
            RatingCallback callback = this.callback;
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Shows the rating dialog unless it is already showing; the chosen rating comes back to
     * onRatingSelected.
     */
    public void showRatingDialog() {
        RatingDialogFragment rating = (RatingDialogFragment) ratingDialog.getValue();
        Dialog dialog = rating.getDialog();
        if (dialog == null || !dialog.isShowing()) {
            rating.setCancelable(cancelable);
            rating.ratingListener = this;
            rating.show(activity.getSupportFragmentManager(), RatingDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void onResult(int n) {
        // Other results, such as 4 from the Not now path, do nothing and leave the callback
        // uncalled.
        if (n == 2) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("plain/text");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{supportEmail});
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback: " + activity.getResources().getString(R.string.app_name));
            activity.startActivity(Intent.createChooser(intent, "Send Mail"));
            RatingCallback callback = this.callback;
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Only the lazies are created here; no dialog exists until a show needs one.
     */
    public RatingHandler(Builder builder) {

        this.activity = builder.activity;
        this.cancelable = builder.cancelable;
        this.minRating = builder.minRating;
        this.supportEmail = builder.email;
        this.feedbackEnabled = builder.feedbackEnabled;
        this.callback = builder.ratingCallback;
        RatingDialogProvider ratingFactory = new RatingDialogProvider();
        this.ratingDialog = LazyKt.lazy(ratingFactory);
        FeedbackDialogFactory feedbackFactory = FeedbackDialogFactory.INSTANCE;
        this.feedbackDialog = LazyKt.lazy(feedbackFactory);
    }
}
