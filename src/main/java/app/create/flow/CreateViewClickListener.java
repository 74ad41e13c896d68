/*
 * Routes three create-screen clicks by kind: 0 shows the premium pack, 1 opens the view-count
 * picker, and any other kind opens the duration picker, each picker starting from the index the
 * activity stores for it.
 */
package app.create.flow;

import android.view.View;

import com.ixmedor.sub.presentation.create.CreateActivity;

import kotlin.jvm.internal.Intrinsics;

/** Click listener for CreateActivity. Dispatch by {@link #kind}:
 * 0=premium pack 1=view option other=duration option. */
public final class CreateViewClickListener implements View.OnClickListener {

    public final CreateActivity activity;
    /**
     * Fixed per instance, so one listener class serves three buttons.
     */
    public final int kind;

    public CreateViewClickListener(CreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showPremiumPack();
                break;
            case 1:
                activity.showPicker(activity.viewsStartIndex, "view");
                break;
            default:
                activity.showPicker(activity.durationStartIndex, "duration");
                break;
        }
    }
}
