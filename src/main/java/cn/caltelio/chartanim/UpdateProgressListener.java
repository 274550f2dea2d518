/*
 * Copies the download's byte counts into UpdateManager and displays them. In the foreground it
 * updates the dialog on every call. In the background it updates notification 100 at most once per
 * 500 ms.
 */
package cn.caltelio.chartanim;

class UpdateProgressListener
  implements DownloadListener
{
  UpdateProgressListener(UpdateManager updateManager) {
    this.owner = updateManager;
  }
  

  @Override
  public void onProgress(boolean finished, long total, long current)
  {
    // The long counts are cast to int. Sizes above Integer.MAX_VALUE bytes would wrap to wrong
    // values.
    this.owner.maxProgress = ((int)total);
    this.owner.progress = ((int)current);
    
    // A background call that arrives within 500 ms of the last refresh falls to the else-if. That
    // condition is false in the background, so the call does nothing.
    if ((this.owner.inBackground) && (System.currentTimeMillis() - this.owner.lastUpdateTime > 500L))
    {
      this.owner.lastUpdateTime = System.currentTimeMillis();
      this.owner.notificationBuilder.setProgress(this.owner.maxProgress, this.owner.progress, false)
      .setContentText(this.owner.formatPercent(this.owner.progress, this.owner.maxProgress));
      this.owner.mNotificationManager.notify(100, this.owner.notificationBuilder.build());
    }
    else if (!this.owner.inBackground)
    {
      // The maximum is set again on every call because total comes from the download and replaces
      // the 100 set at request start.
      this.owner.progressDialog.setMaxProgress(this.owner.maxProgress);
      this.owner.progressDialog.setProgress(this.owner.progress);
    }
  }

  final UpdateManager owner;
}
