/*
 * Receives the update download's lifecycle callbacks and drives the UI through UpdateManager's
 * shared fields. Start builds the progress dialog once and shows it. Success hides the dialog or
 * notification, opens the package installer on the downloaded file and asks the handler to finish
 * the activity. An error posts a delayed failure message. Finish clears both downloading flags.
 */
package cn.caltelio.chartanim;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class UpdateDownloadListener
  extends RequestListenerAdapter<File>
{
  UpdateDownloadListener(UpdateManager updateManager) {
    this.owner = updateManager;
  }
  
  @Override
  public void OnErrorResponse(RequestError error)
  {
	SessionManager.getInstance().setIsUpdating(false);
	// Message 0 reaches UpdateMessageHandler after one second. That handler dismisses the dialog,
	// cancels the notification and shows a retry toast.
	this.owner.mHandler.sendEmptyMessageDelayed(0, 1000L);
  }
  
  @Override
  public void OnResponse(File file)
  {
    // Only the surface that is currently showing progress needs closing: the notification in the
    // background, the dialog otherwise.
    if (this.owner.inBackground) {
      this.owner.mNotificationManager.cancel(100);
    } else {
      this.owner.progressDialog.dismiss();
    }
    Intent intent = new Intent("android.intent.action.VIEW");
    // NEW_TASK is set because mContext is a plain Context and may not be an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A file URI with the package-archive MIME type asks the system to install the downloaded APK.
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    this.owner.mContext.startActivity(intent);
    // Message 1 makes UpdateMessageHandler finish mContext if it is an activity.
    this.owner.mHandler.sendEmptyMessage(1);
  }
  
  @Override
  public void onRequestFinish()
  {
	SessionManager.getInstance().setIsUpdating(false);
	// Clearing this lets a later startUpdate call start a new download.
	this.owner.isDownloading = false;
    super.onRequestFinish();
  }
  
  @Override
  public void onRequestStart()
  {
    this.owner.maxProgress = 100;
    // The dialog is built only once per update. UpdateManager.clear sets progressDialog back to
    // null so the next update rebuilds it.
    if (this.owner.progressDialog == null) {
      // For non-forced updates, the positive button gets the update_info text. Pressing it sends
      // the download to the background through UpdateConfirmListener.
      if (!SessionManager.getInstance().isForceUpdating()) {
        this.owner.confirmDialogBuilder.setPositiveText(R.string.update_info);
      }
      this.owner.progressDialog = 
          this.owner.confirmDialogBuilder.setProgress(false, this.owner.maxProgress, false).build();
    }
    this.owner.progressDialog.show();
    SessionManager.getInstance().setIsUpdating(true);
  }

  final UpdateManager owner;
}
