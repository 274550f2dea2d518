/*
 * The picture bytes are dropped; onPictureTaken only calls startPreview on the Camera instance
 * that delivered them.
 */
package cn.caltelio.lib.scan;

import android.hardware.Camera;

/**
 * Taking a picture stops the preview. This restarts it on the same camera, so scanning goes on.
 */
final class CameraPictureCallback implements Camera.PictureCallback {

    final CameraManager cameraManager;

    CameraPictureCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.startPreview();
    }
}
