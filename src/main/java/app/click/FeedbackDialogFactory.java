/*
 * Builds a fresh FeedbackDialog on each call. RatingHandler wraps the shared INSTANCE in a lazy,
 * so each handler builds its dialog once.
 */
package app.click;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackDialogFactory extends Lambda implements Function0 {
    public final static FeedbackDialogFactory INSTANCE = new FeedbackDialogFactory();

    @Override
    public final Object invoke() {
        return new FeedbackDialog();
    }

    public FeedbackDialogFactory() {
        super(0);
    }
}
