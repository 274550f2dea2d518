/*
 * Handles the buttons of the update progress dialog. Negative cancels the download, clears the
 * session's updating flag and notifies the update listener if one is set. Positive moves the
 * download to the background: it sets inBackground, posts the current progress as notification 100
 * and closes the dialog. From then on, UpdateProgressListener updates the notification instead of
 * the dialog.
 */
package cn.caltelio.chartanim;

import cn.caltelio.lib.material.dialog.ProgressBarDialog;
import cn.caltelio.lib.material.dialog.ProgressBarDialogCallback;

class UpdateConfirmListener
  extends ProgressBarDialogCallback
{
  UpdateConfirmListener(UpdateManager updateManager) {
    this.owner = updateManager;
  }
  
  @Override
  public void onNegative(ProgressBarDialog dialog)
  {
    this.owner.cancelUpdate();
    SessionManager.getInstance().setIsUpdating(false);
    if (this.owner.updateListener != null) {
      this.owner.updateListener.onUpdateCancel();
    }
  }
  
  @Override
  public void onPositive(ProgressBarDialog dialog)
  {
    // Setting this before the dialog closes routes later progress callbacks to the notification.
    this.owner.inBackground = true;
    // Shows the current progress immediately instead of waiting for the next throttled update. For
    // example, 30 of 100 reads as 30%.
    this.owner.notificationBuilder.setProgress(this.owner.maxProgress, this.owner.progress, false).setContentText(this.owner.formatPercent(this.owner.progress, this.owner.maxProgress));
    this.owner.mNotificationManager.notify(100, this.owner.notificationBuilder.build());
    dialog.dismiss();
  }

  final UpdateManager owner;
}
