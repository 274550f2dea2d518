package cn.caltelio.lib.material.dialog;

/**
 * Receives the actions of a {@link ProgressBarDialog}. Both methods do nothing by default.
 */
public abstract class ProgressBarDialogCallback {

    /**
     * Called when the positive button is clicked.
     */
    public void onPositive(ProgressBarDialog dialog) {
    }

    /**
     * Called when the dialog is cancelled (back or an outside touch, if it is cancelable).
     */
    public void onNegative(ProgressBarDialog dialog) {
    }
}
