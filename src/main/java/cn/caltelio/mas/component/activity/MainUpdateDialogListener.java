/*
 * Routes the two buttons of the update dialog to the main activity's presenter, one handler for
 * each button.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.material.dialog.ButtonDialog;
import cn.caltelio.lib.material.dialog.ButtonDialogCallback;

class MainUpdateDialogListener extends ButtonDialogCallback {
    final MainActivity activity;

    MainUpdateDialogListener(MainActivity target) {
        this.activity = target;
    }

    /**
     * Unlike the list listeners, there is no null check, so the presenter must exist whenever the
     * dialog can be answered.
     */
    @Override
    public void onNegative(ButtonDialog dialog) {
        activity.presenter.handleUpdateDialogNegative();
    }

    @Override
    public void onPositive(ButtonDialog dialog) {
        activity.presenter.handleUpdateDialogPositive();
    }
}
