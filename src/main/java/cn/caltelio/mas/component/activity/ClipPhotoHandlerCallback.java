/*
 * On message 0, returns savedPath to the caller under extra "filepath" with RESULT_OK and closes
 * the crop screen; returning false lets the Handler's own handleMessage run as well.
 */
package cn.caltelio.mas.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ClipPhotoHandlerCallback implements Handler.Callback {
  final ClipPhotoActivity activity;

  ClipPhotoHandlerCallback(ClipPhotoActivity clipPhotoActivity) {
    this.activity = clipPhotoActivity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 0) {
      Intent intent = new Intent();
      intent.putExtra("filepath", activity.savedPath);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
    return false;
  }
}
