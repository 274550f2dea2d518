/*
 * Rebuilds a rounded-rectangle path from the view's size whenever that size changes, and clips the
 * ImageView's own drawing to it. The drawable loses its corners; the background does not, since it
 * is drawn before onDraw.
 */
package cn.caltelio.mas.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image view whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundRectImageView extends ImageView {
    /**
     * Converted once in init; at density 3.0 the radius is 24 px.
     */
    private static final float CORNER_RADIUS_DP = 8f; // 圆角半径
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // Without the reset, every resize would add another rounded rectangle to the same path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring confines the clip to the image, so whatever the view draws after
        // onDraw is not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
