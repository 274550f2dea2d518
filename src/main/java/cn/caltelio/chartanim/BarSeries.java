/*
 * Chart set whose entries are bars, which are added through addBar.
 */
package cn.caltelio.chartanim;

import android.support.annotation.NonNull;

/**
 * Bar graph items collection.
 */
public class BarSeries extends ChartSet {

    public BarSeries() {
        super();
    }

    public void addBar(@NonNull final BarItem bs) {
       super.addEntry(bs);
    }
}
