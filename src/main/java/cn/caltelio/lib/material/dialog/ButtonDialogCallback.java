package cn.caltelio.lib.material.dialog;

/**
 * Receives the button clicks of a {@link ButtonDialog}. Both methods do nothing by default, so a
 * subclass overrides only the buttons it cares about.
 */
public abstract class ButtonDialogCallback {

    /**
     * Called when the positive button is clicked. The dialog closes itself afterwards.
     */
    public void onPositive(ButtonDialog dialog) {
    }

    /**
     * Called when the negative button is clicked. The dialog closes itself afterwards.
     */
    public void onNegative(ButtonDialog dialog) {
    }
}
