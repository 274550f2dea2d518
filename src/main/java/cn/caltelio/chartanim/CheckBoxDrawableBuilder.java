/*
 * Collects size, color and animation settings for a CheckBoxDrawable and builds it. Settings come
 * either from chained setters or from XML attributes read by the styled constructor. Each setter
 * stores one value and returns the builder. build() hands every field to the CheckBoxDrawable
 * constructor. A missing stroke color falls back to theme colors in the styled constructor and to
 * plain black in build().
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import cn.caltelio.lib.R;

public class CheckBoxDrawableBuilder {
    /**
     * These raw pixel defaults apply only to the no-argument constructor. The styled constructor
     * replaces them with defaults converted from dp.
     */
    private int width = 64;
    private int height = 64;
    private int cornerRadius = 8;
    private int strokeSize = 4;
    private ColorStateList strokeColor;
    private int tickColor = Color.WHITE;
    private int boxSize = 32;
    private int animDuration = 400;

    public CheckBoxDrawableBuilder() {

    }

    /**
     * Reads every CheckBoxDrawable styleable attribute. Unset attributes fall back to dp defaults
     * converted with the context's density: 32dp width and height, an 18dp box, and 2dp corner
     * radius and stroke.
     */
    public CheckBoxDrawableBuilder(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxDrawable,
                defStyleAttr, defStyleRes);

        this.setWidth(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_width,
                ThemeUtils.dpToPx(context, 32)));

        this.setHeight(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_height,
                ThemeUtils.dpToPx(context, 32)));

        this.setBoxSize(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_boxSize,
                ThemeUtils.dpToPx(context, 18)));

        this.setCornerRadius(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_cornerRadius
                , ThemeUtils.dpToPx(context, 2)));

        this.setStrokeSize(a.getDimensionPixelSize(R.styleable.CheckBoxDrawable_cbd_strokeSize,
                ThemeUtils.dpToPx(context, 2)));

        // There is no default here, so the result is null when the attribute is absent. The check
        // after recycle relies on that null.
        this.setStrokeColor(a.getColorStateList(R.styleable.CheckBoxDrawable_cbd_strokeColor));

        // The tick defaults to white when no tickColor attribute is set.
        this.setTickColor(a.getColor(R.styleable.CheckBoxDrawable_cbd_tickColor, Color.WHITE));

        // The animation duration defaults to the platform's medium animation time, in
        // milliseconds.
        this.setAnimDuration(a.getInt(R.styleable.CheckBoxDrawable_cbd_animDuration,
                context.getResources().getInteger(android.R.integer.config_mediumAnimTime)));

        // Every attribute is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        a.recycle();

        // When no stroke color attribute was given, this builds a two-state list. Unchecked uses
        // the theme's control-normal color and checked uses control-activated. Each falls back to
        // black if the theme lacks it.
        if (strokeColor == null) {
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked}
            };

            int[] colors = new int[]{
                    ThemeUtils.getColorControlNormal(context, Color.BLACK),
                    ThemeUtils.getColorControlActivated(context, Color.BLACK)
            };

            this.setStrokeColor(new ColorStateList(states, colors));
        }
    }

    /**
     * Guarantees a non-null stroke color for builders made with the no-argument constructor when
     * setStrokeColor was never called.
     */
    public CheckBoxDrawable build() {
        if (strokeColor == null) {
            strokeColor = ColorStateList.valueOf(Color.BLACK);
        }

        // The arguments are passed in the order width, height, boxSize, cornerRadius, strokeSize,
        // strokeColor, tickColor, animDuration. This differs from the order the fields are
        // declared in.
        return new CheckBoxDrawable(width, height, boxSize, cornerRadius, strokeSize, strokeColor,
                tickColor, animDuration);
    }

    public CheckBoxDrawableBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public CheckBoxDrawableBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public CheckBoxDrawableBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public CheckBoxDrawableBuilder setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
        return this;
    }

    public CheckBoxDrawableBuilder setStrokeColor(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CheckBoxDrawableBuilder setTickColor(int tickColor) {
        this.tickColor = tickColor;
        return this;
    }

    public CheckBoxDrawableBuilder setBoxSize(int boxSize) {
        this.boxSize = boxSize;
        return this;
    }

    public CheckBoxDrawableBuilder setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        return this;
    }
}
