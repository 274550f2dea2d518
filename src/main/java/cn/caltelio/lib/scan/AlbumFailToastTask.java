/*
 * Runnable that shows the short album-failure toast. It is posted to the activity's main-thread
 * handler, so a decode failure on a worker thread can reach the UI.
 */
package cn.caltelio.lib.scan;

import android.widget.Toast;

import cn.caltelio.lib.R;

class AlbumFailToastTask implements Runnable {

    final CaptureActivity activity;

    AlbumFailToastTask(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getResources().getString(R.string.scan_album_fail),
                Toast.LENGTH_SHORT).show();
    }
}
