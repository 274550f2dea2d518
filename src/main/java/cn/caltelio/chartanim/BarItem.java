/*
 * Chart entry for a bar, holding a visibility flag and arrays of values and colors that are read
 * through getters.
 */
package cn.caltelio.chartanim;

public class BarItem extends ChartEntry {

    private boolean visible;
    private float[] values;
    private int[] colors;

    public boolean isVisible() {
        return visible;
    }

    public float[] getValues() {
        return values;
    }

    public int[] getColors() {
        return colors;
    }
}
