/*
 * Abstract base for chart views. It stores the orientation given at construction and the current
 * list of ChartSet objects, and measures the inner chart box from the view's size and padding.
 * Subclasses and the animator read the data and the inner edges; getZeroPosition chooses the
 * baseline edge by orientation.
 */
package cn.caltelio.lib.widget.chartview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.caltelio.chartanim.ChartSet;

import java.util.ArrayList;

/**
 * Base of the charts: holds the data sets that subclasses draw, and the inner area, the view less
 * its padding, where the entries are placed.
 */
public abstract class ChartView extends View {

    private final Orientation orientation;
    /**
     * Starts empty; getData returns this list itself, so changes a caller makes to it change what
     * is drawn.
     */
    private ArrayList<ChartSet> data = new ArrayList<>();

    public ChartView(Context context, AttributeSet attrs, Orientation orientation) {
        super(context, attrs);
        this.orientation = orientation;
    }

    public ArrayList<ChartSet> getData() {
        return data;
    }

    /**
     * Replaces the sets drawn; ChartAnimator hands back the same sets with moved entries.
     */
    public void addData(ArrayList<ChartSet> data) {
        // Keeps the caller's list rather than a copy, and requests no redraw.
        this.data = data;
    }

    /**
     * Frames are worth computing only while the chart is on screen.
     */
    public boolean canAnimate() {
        return isShown();
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public float getInnerChartLeft() {
        return getPaddingLeft();
    }

    public float getInnerChartRight() {
        // With width 400 and padding 16 on each side, the inner box runs from x 16 to x 384.
        return getWidth() - getPaddingRight();
    }

    public float getInnerChartTop() {
        return getPaddingTop();
    }

    public float getInnerChartBottom() {
        return getHeight() - getPaddingBottom();
    }

    /**
     * Where a zero value lies: the bottom edge of a vertical chart, the left edge of a horizontal
     * one.
     */
    public float getZeroPosition() {
        return orientation == Orientation.VERTICAL ? getInnerChartBottom() : getInnerChartLeft();
    }
}
