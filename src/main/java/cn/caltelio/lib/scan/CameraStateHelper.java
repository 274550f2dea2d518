/*
 * Static hooks that cannot be instantiated; each writes one debug log line, tagged with the
 * class's simple name, when the camera opens or closes.
 */
package cn.caltelio.lib.scan;

import android.util.Log;

/**
 * Records when CameraManager opens and releases the camera.
 */
final class CameraStateHelper {

    private static final String TAG = CameraStateHelper.class.getSimpleName();

    private CameraStateHelper() {}

    static void onDriverOpened() {
        Log.d(TAG, "Camera driver opened");
    }

    static void onDriverClosed() {
        Log.d(TAG, "Camera driver closed");
    }
}
