/*
 * A callback that receives the new width and height together with the previous bounds.
 */
package cn.caltelio.chartanim;

import android.graphics.Rect;

public interface OnSizeChangeListener {
    void onSizeChanged(int w, int h, Rect oldRect);
}
