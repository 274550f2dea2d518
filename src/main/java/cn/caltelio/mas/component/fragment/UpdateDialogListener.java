package cn.caltelio.mas.component.fragment;

import cn.caltelio.lib.material.dialog.ButtonCallback;
import cn.caltelio.lib.material.dialog.ResponseCallback;

/**
 * Routes the update dialog's two buttons to the MineFragment presenter. The response callback
 * argument is not used.
 */
class UpdateDialogListener extends ButtonCallback {
  private final MineFragment target;

  UpdateDialogListener(MineFragment target) {
    this.target = target;
  }

  @Override
  public void onNegative(ResponseCallback responseCallback) {
    target.presenter.handleUpdateDialogNegative();
  }

  @Override
  public void onPositive(ResponseCallback responseCallback) {
    target.presenter.handleUpdateDialogPositive();
  }
}
