/*
 * Shows the uploaded header image in MineFragment's avatar view with Universal Image Loader, using
 * the local header file, or a default portrait, as the placeholder.
 */
package cn.caltelio.mas.component.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.caltelio.chartanim.BitmapDecoder;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UploadCompletedListener;

import java.io.File;

/**
 * Once the upload finishes, loads the image at url into mHeaderImg.
 */
class HeaderUploadCompletedListener implements UploadCompletedListener {
  private final MineFragment target;

  HeaderUploadCompletedListener(MineFragment target) {
    this.target = target;
  }

  @Override
  public void onUploadCompleted(String url) {
    if (target.mHeaderImg != null) {
      Drawable drawable;
      File headerFile = new File(target.headerPath);
      // The local file at headerPath is preferred, so the current picture stays visible while the
      // remote one loads. If that file is missing, the bundled default portrait is used instead.
      if (headerFile.exists()) {
        drawable = new BitmapDrawable(BitmapDecoder.decodeFile(target.headerPath, null));
      } else {
        drawable = target.getResources().getDrawable(R.drawable.default_header_portrait);
      }

      // One drawable serves the loading, empty-url and failure states. RGB_565 uses two bytes per
      // pixel instead of four and drops alpha.
      DisplayImageOptions optionsBuilder = new DisplayImageOptions.Builder()
          .showImageOnLoading(drawable)
          .showImageForEmptyUri(drawable)
          .showImageOnFail(drawable)
          .cacheInMemory(true)
          .cacheOnDisk(true)
          .considerExifParams(true)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .build();
      // Because memory and disk caching are on, a later request for the same url can be served
      // from the cache.
      ImageLoader.getInstance().displayImage(url, target.mHeaderImg, optionsBuilder);
    }
  }

}
