/*
 * Draws a tutorial overlay that showFor attaches to the activity's decor view and dismiss removes.
 * The target's bounds are refreshed through prepare() on every draw and every finger lift, so the
 * ring follows the target if it moves. Drawing and hit testing both use the target radius scaled
 * by density. The touch test works in raw screen coordinates, while drawing first subtracts the
 * overlay's own screen offset.
 */
package hint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * A full-screen overlay that dims the screen, rings the target in a circle and shows the title and
 * description next to it. A tap on the target reaches the listener; elsewhere it dismisses the hint
 * only when the target is cancelable.
 */
@SuppressLint("ViewConstructor")
public final class HintView extends android.view.View {

    /**
     * Called when a lift lands inside the target circle; the overlay is not removed for the
     * listener, so the listener must dismiss it itself.
     */
    public interface Listener {
        void onTargetClick(HintView hintView);
    }

    public final HintTarget target;
    public final Listener listener;
    /**
     * The group the overlay was added to; dismiss removes the overlay from it.
     */
    private final ViewGroup parent;
    private final Paint dimPaint = new Paint();
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public HintView(Context context, ViewGroup parent, HintTarget target, Listener listener) {
        super(context);
        this.parent = parent;
        this.target = target;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        // Drawing into an offscreen software layer makes the CLEAR paint erase only this view's
        // pixels, so the activity shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(color(context, target.dimColorRes, 0xFF000000));
        // Calling setAlpha after setColor replaces the colour's own alpha, so the dim keeps this
        // fixed translucency whatever colour resource is set.
        dimPaint.setAlpha(0xB0);
        outerPaint.setColor(color(context, target.outerCircleColorRes, 0xFF0D47A1));
        // drawShadow only chooses the more opaque of the two ring alphas.
        outerPaint.setAlpha(target.drawShadow ? 0xF0 : 0xD0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        titlePaint.setColor(color(context, target.titleTextColorRes, 0xFFFFFFFF));
        // Title size is in dp, so 20 at density 3 gives 60 px; the description is fixed at 16 dp.
        titlePaint.setTextSize(target.titleTextSize * density);
        titlePaint.setFakeBoldText(true);
        descriptionPaint.setColor(color(context, target.descriptionTextColorRes, 0xFFFFFFFF));
        descriptionPaint.setTextSize(16 * density);
    }

    private static int color(Context context, int res, int fallback) {
        // A zero id means the target left the colour unset, so the fallback is returned without a
        // resource lookup.
        return res != 0 ? ContextCompat.getColor(context, res) : fallback;
    }

    /** Adds the hint over the whole activity window. */
    public static HintView showFor(Activity activity, HintTarget target, Listener listener) {
        // The decor view spans the whole window, so a MATCH_PARENT child covers everything the
        // activity shows.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        HintView hintView = new HintView(activity, decor, target, listener);
        decor.addView(hintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return hintView;
    }

    /** Removes the hint; tappedTarget tells whether the target tap ended it. */
    public void dismiss(boolean tappedTarget) {
        // The guard makes a second dismiss a no-op, for example one from the listener after the
        // view was already removed.
        if (getParent() != null) {
            parent.removeView(this);
        }
    }

    private float radius() {
        return target.targetRadius * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        target.prepare();
        int[] own = new int[2];
        getLocationOnScreen(own);
        // Target bounds are in screen coordinates; subtracting the overlay's own screen position
        // turns them into canvas coordinates for this view.
        float cx = target.bounds.exactCenterX() - own[0];
        float cy = target.bounds.exactCenterY() - own[1];
        float radius = radius();
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        // The order matters: the dim fills the view, the ring at three times the radius goes over
        // it, and then the clear circle erases both inside the radius, so the target shows at full
        // brightness.
        canvas.drawCircle(cx, cy, radius * 3, outerPaint);
        canvas.drawCircle(cx, cy, radius, clearPaint);
        // The text width is the view width minus one diameter, which matches the radius-wide
        // margin on each side; for example 1080 px wide with radius 88 gives 904. Math.max keeps
        // the width positive on narrow views.
        int width = Math.max(1, getWidth() - (int) (radius * 2));
        StaticLayout title = new StaticLayout(target.title, titlePaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // A null description is laid out as empty text, so StaticLayout always gets a non-null
        // CharSequence.
        StaticLayout description = new StaticLayout(target.description == null ? "" : target.description, descriptionPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // The text goes above the target in the lower half of the screen and below it otherwise.
        float top = cy > getHeight() / 2f ? cy - radius * 3 - title.getHeight() - description.getHeight() : cy + radius * 3;
        // Translating by the radius gives the left margin that, together with the width above,
        // centres the text block horizontally.
        canvas.save();
        canvas.translate(radius, top);
        title.draw(canvas);
        canvas.translate(0, title.getHeight());
        description.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is acted on; down and move events are still consumed by the return below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            target.prepare();
            // getRawX and getRawY are screen coordinates, the same space as the target bounds, so
            // no view offset is subtracted here.
            float dx = event.getRawX() - target.bounds.exactCenterX();
            float dy = event.getRawY() - target.bounds.exactCenterY();
            // Comparing squared distances avoids a square root; with radius 88 px, a tap 60 px
            // right and 60 px down gives 7200, which is at most 7744, so it counts as a hit.
            if (dx * dx + dy * dy <= radius() * radius()) {
                listener.onTargetClick(this);
            } else if (target.cancelable) {
                dismiss(false);
            }
        }
        // Returning true for every event blocks all touches to the screen beneath while the hint
        // is shown.
        return true;
    }
}
