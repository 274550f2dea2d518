/*
 * Places the bitmap in the crop frame once the clip view has drawn and the frame size is known:
 * one uniform scale, then a translation putting the bitmap's centre on the frame's centre, both
 * applied through the shared matrix.
 */
package cn.caltelio.mas.component.activity;

import android.widget.ImageView;

import cn.caltelio.mas.component.view.OnDrawCompleteListener;

class ClipImageLayoutCallback implements OnDrawCompleteListener {
  final ClipPhotoActivity activity;

  ClipImageLayoutCallback(ClipPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDrawComplete() {
    // Unregistered first so a later redraw does not post-scale the already scaled matrix again.
    activity.clipView.clearDrawCompleteListener();
    int clipHeight = activity.clipView.getClipHeight();
    int clipWidth = activity.clipView.getClipWidth();
    int bmpWidth = activity.bitmap.getWidth();
    int bmpHeight = activity.bitmap.getHeight();
    float xScale;
    // minScale applies when the frame exceeds the bitmap at minScale on either side; otherwise fit
    // screen width, or frame height for landscape. E.g. bitmap 2000x1500, frame 600x600, minScale
    // 0.5: neither test holds, landscape, scale = 601/1500 ≈ 0.40.
    if (clipWidth > bmpWidth * activity.minScale || clipHeight > bmpHeight * activity.minScale) {
      xScale = activity.minScale;
    } else {
      xScale = 1.0F * activity.getResources().getDisplayMetrics().widthPixels / bmpWidth;
      if (bmpWidth > bmpHeight) {
        xScale = (clipHeight + 1.0F) / bmpHeight;
      }
    }
    int topMargin = activity.clipView.getClipTopMargin() + clipHeight / 2;
    float yTranslate = topMargin - bmpHeight * xScale / 2;
    int leftMargin = activity.clipView.getClipLeftMargin() + clipWidth / 2;
    float xTranslate = leftMargin - bmpWidth * xScale / 2;
    activity.imageView.setScaleType(ImageView.ScaleType.MATRIX);
    activity.matrix.postScale(xScale, xScale);
    activity.matrix.postTranslate(xTranslate, yTranslate);
    activity.imageView.setImageMatrix(activity.matrix);
    activity.imageView.setImageBitmap(activity.bitmap);
  }
}
