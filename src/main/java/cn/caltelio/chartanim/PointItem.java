/*
 * Chart entry that describes how a point is drawn, covering its shape, colors, transparency and
 * image. This class only allows reading these values.
 */
package cn.caltelio.chartanim;

import android.graphics.drawable.Drawable;

public class PointItem extends ChartEntry {

    private float alpha;
    private boolean filled;
    private float mRadius;
    private Drawable mDrawable;
    private int strokeColor;

    public boolean isFilled() {
        return filled;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public float getRadius() {
        return mRadius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getAlpha() {
        return alpha;
    }
}
