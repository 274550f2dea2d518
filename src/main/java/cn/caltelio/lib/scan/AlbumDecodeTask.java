/*
 * Runnable that hands an image file path to the capture activity's decodeImageFile, so the decode
 * runs on whatever thread runs this task.
 */
package cn.caltelio.lib.scan;

class AlbumDecodeTask implements Runnable {

    final CaptureActivity activity;
    final String path;

    AlbumDecodeTask(CaptureActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.decodeImageFile(path);
    }
}
