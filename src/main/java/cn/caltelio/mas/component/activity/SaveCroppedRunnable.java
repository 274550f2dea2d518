/*
 * Saves the activity's cropped bitmap through BitmapDecoder.saveAvatar, stores the returned path,
 * recycles the bitmap, then sends message 0, the value ClipPhotoHandlerCallback acts on.
 */
package cn.caltelio.mas.component.activity;

import android.graphics.Bitmap;

import cn.caltelio.chartanim.BitmapDecoder;

class SaveCroppedRunnable implements Runnable {
  final ClipPhotoActivity activity;

  SaveCroppedRunnable(ClipPhotoActivity clipPhotoActivity) {
    this.activity = clipPhotoActivity;
  }

  @Override
  public void run() {
    Bitmap bitmap = activity.getBitmap();
    activity.savedPath = BitmapDecoder.saveAvatar(bitmap);

    if (bitmap != null ) {
      bitmap.recycle();
    }

    activity.dispatcher.sendEmptyMessage(0);
  }
}
