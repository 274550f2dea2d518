package cn.caltelio.lib.material.dialog;

import android.view.Gravity;

/**
 * Horizontal placement of a dialog title.
 */
public enum TextGravity {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    TextGravity(int gravity) {
        this.gravity = gravity;
    }
}
