/*
 * Runs setupImage once after the image view's first layout, when its size is known; removing
 * itself first stops later layout passes from repeating it.
 */
package cn.caltelio.mas.component.activity;

import android.view.ViewTreeObserver;

class ClipPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ClipPhotoActivity activity;

  ClipPhotoLayoutListener(ClipPhotoActivity clipPhotoActivity) {
    this.activity = clipPhotoActivity;
  }

  @Override
  public void onGlobalLayout() {
    activity.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    activity.setupImage();
  }
}
