package cn.caltelio.mas.component.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.caltelio.chartanim.BitmapUtil;
import cn.caltelio.chartanim.DisplayOptions;
import cn.caltelio.chartanim.DisplayOptionsBuilder;
import cn.caltelio.chartanim.ImageLoader;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UploadCompletedListener;

import java.io.File;

/**
 * Once the upload finishes, loads the image at s into mHeaderImg.
 */
class HeaderUploadCompletedListener implements UploadCompletedListener {
  private final MineFragment target;

  HeaderUploadCompletedListener(MineFragment target) {
    this.target = target;
  }

  @Override
  public void onUploadCompleted(String s) {
    // Skipped when the header view is no longer bound.
    if (target.mHeaderImg != null) {
      Drawable drawable;
      // Placeholder is the local headerPath picture if that file still exists, else the default
      // portrait. It serves as the loading, empty and fail image, so something is always shown.
      File headerFile = new File(target.headerPath);
      if (headerFile.exists()) {
        BitmapDrawable drawable2 = new BitmapDrawable(BitmapUtil.decodeFile(target.headerPath, null));
        drawable = drawable2;
      } else {
        drawable = target.getResources().getDrawable(R.drawable.default_header_portrait);
      }

      // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and drops alpha; a 200x200 header
      // takes 80,000 bytes instead of 160,000.
      DisplayOptions optionsBuilder = new DisplayOptionsBuilder()
          .setLoadingDrawable(drawable)
          .setEmptyDrawable(drawable)
          .setFailDrawable(drawable)
          .setCacheInMemory(true)
          .setCacheOnDisk(true)
          .setConsiderExif(true)
          .setBitmapConfig(Bitmap.Config.RGB_565)
          .build();
      ImageLoader.getInstance().displayImage(s, target.mHeaderImg, optionsBuilder);
    }
  }

}
