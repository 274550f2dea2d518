/*
 * An ordered list of chart entries for one series plus the alpha used to draw them; entries keep
 * insertion order and duplicates are allowed.
 */
package cn.caltelio.chartanim;

import java.util.ArrayList;

/**
 * The entries of one series, drawn with one alpha (1 is opaque).
 */
public class ChartSet {

    private final ArrayList<ChartEntry> entries = new ArrayList<>();
    private float alpha = 1;

    public ChartSet() {
    }

    public void addEntry(ChartEntry entry) {
        entries.add(entry);
    }

    public int size() {
        return entries.size();
    }

    public ChartEntry getEntry(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size() - 1.
        return entries.get(index);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
