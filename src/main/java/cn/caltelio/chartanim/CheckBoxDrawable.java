/*
 * Draws the check box centred in its bounds and animates the check by redrawing itself every
 * frame. onStateChange records when the checked flag flips, and draw derives a 0 to 1 progress
 * from the time since then to fade in the fill and the tick, calling invalidateSelf until progress
 * reaches 1. The alpha from setAlpha scales each colour's own alpha.
 */
package cn.caltelio.chartanim;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A check box: a rounded box outlined in the stroke colour of the current state. When checked,
 * the box fades in filled over animDuration ms and carries a tick in the tick colour.
 */
public class CheckBoxDrawable extends Drawable {

    private final int width;
    private final int height;
    private final int boxSize;
    private final int cornerRadius;
    private final int strokeSize;
    private final ColorStateList strokeColor;
    private final int tickColor;
    private final int animDuration;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final Path tickPath = new Path();
    private int alpha = 255;
    private boolean checked;
    /**
     * Uptime in ms of the last checked or unchecked flip; draw measures animation progress from
     * it.
     */
    private long checkedTime;

    public CheckBoxDrawable(int width, int height, int boxSize, int cornerRadius, int strokeSize,
                            ColorStateList strokeColor, int tickColor, int animDuration) {
        this.width = width;
        this.height = height;
        this.boxSize = boxSize;
        this.cornerRadius = cornerRadius;
        this.strokeSize = strokeSize;
        this.strokeColor = strokeColor;
        this.tickColor = tickColor;
        this.animDuration = animDuration;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowChecked = StateSetUtils.hasState(state, android.R.attr.state_checked);
        if (nowChecked != checked) {
            checked = nowChecked;
            checkedTime = SystemClock.uptimeMillis();
        }
        // The stroke colour can follow other states too, so every change redraws.
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The box keeps boxSize whatever the bounds and is centred in them: bounds of 0 to 48 with
        // boxSize 24 give a box from 12 to 36 on each axis.
        float half = boxSize / 2f;
        boxRect.set(getBounds().exactCenterX() - half, getBounds().exactCenterY() - half,
                getBounds().exactCenterX() + half, getBounds().exactCenterY() + half);
        int color = strokeColor.getColorForState(getState(), strokeColor.getDefaultColor());

        paint.setStrokeWidth(strokeSize);
        paint.setColor(color);
        // Combines the colour's own alpha with the drawable's: colour alpha 255 and setAlpha(128)
        // give 128.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);
        if (!checked) {
            return;
        }

        // A zero or negative duration shows the checked state at once; otherwise 150 ms into a 300
        // ms animation gives 0.5, capped at 1.
        float progress = animDuration <= 0 ? 1f
                : Math.min(1f, (SystemClock.uptimeMillis() - checkedTime) / (float) animDuration);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha((int) (Color.alpha(color) * progress * alpha / 255));
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, paint);

        tickPath.reset();
        // The tick points are fractions of boxSize from the box's top-left corner, so the tick
        // scales with the box.
        tickPath.moveTo(boxRect.left + boxSize * 0.2f, boxRect.top + boxSize * 0.5f);
        tickPath.lineTo(boxRect.left + boxSize * 0.42f, boxRect.top + boxSize * 0.72f);
        tickPath.lineTo(boxRect.left + boxSize * 0.8f, boxRect.top + boxSize * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(tickColor);
        paint.setAlpha((int) (Color.alpha(tickColor) * progress * alpha / 255));
        canvas.drawPath(tickPath, paint);
        // Keeps requesting frames until the fade completes; unchecking stops the chain, because
        // draw returns before reaching this point.
        if (progress < 1f) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored rather than set on the paint, because draw resets the paint alpha for each shape.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
