package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.material.dialog.ButtonCallback;
import cn.caltelio.lib.material.dialog.MaterialDialog;

class MainUpdateDialogListener extends ButtonCallback {
    final MainActivity activity;

    MainUpdateDialogListener(MainActivity target) {
        this.activity = target;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.presenter.handleUpdateDialogNegative();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.presenter.handleUpdateDialogPositive();
    }
}
