package cn.caltelio.mas.component.fragment;

import cn.caltelio.lib.material.dialog.ButtonDialog;
import cn.caltelio.lib.material.dialog.ButtonDialogCallback;

/**
 * Routes the update dialog's two buttons to the MineFragment presenter. The dialog argument is
 * not used.
 */
class UpdateDialogListener extends ButtonDialogCallback {
  private final MineFragment target;

  UpdateDialogListener(MineFragment target) {
    this.target = target;
  }

  @Override
  public void onNegative(ButtonDialog dialog) {
    target.presenter.handleUpdateDialogNegative();
  }

  @Override
  public void onPositive(ButtonDialog dialog) {
    target.presenter.handleUpdateDialogPositive();
  }
}
