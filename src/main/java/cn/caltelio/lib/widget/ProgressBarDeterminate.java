/*
 * Only the layout constructor exists, so the bar is built from XML; it applies the platform
 * horizontal style attribute and turns indeterminate mode off.
 */
package cn.caltelio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar that shows how far a task has come, from 0 to 100 unless the layout sets
 * android:max.
 */
public class ProgressBarDeterminate extends ProgressBar {

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}
