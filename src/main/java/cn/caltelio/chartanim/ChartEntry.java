/*
 * A mutable point holder whose coordinates start at zero and are changed in place through
 * setCoordinates.
 */
package cn.caltelio.chartanim;

/**
 * One data point of a chart, at its position in view pixels.
 */
public class ChartEntry {

    private float x;
    private float y;

    public ChartEntry() {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * ChartAnimator moves the entry here on every frame.
     */
    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
