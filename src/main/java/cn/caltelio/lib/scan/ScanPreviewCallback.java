/*
 * Bridges camera preview frames to a handler one at a time. requestPreviewFrame stores the target
 * handler and message code; the next onPreviewFrame sends the frame and clears the target, so each
 * request yields at most one message. Frames that arrive with no pending request are logged and
 * dropped.
 */
package cn.caltelio.lib.scan;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands one preview frame to the handler that asked for it: arg1 and arg2 carry the preview
 * width and height, obj the NV21 bytes.
 */
final class ScanPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = ScanPreviewCallback.class.getSimpleName();

    private final CameraConfigurable configManager;
    private final boolean oneShotPreview;
    private Handler previewHandler;
    private int previewMessage;

    ScanPreviewCallback(CameraConfigurable configManager, boolean oneShotPreview) {
        this.configManager = configManager;
        this.oneShotPreview = oneShotPreview;
    }

    void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size sent with the frame comes from the configured resolution, not from the frame
        // bytes themselves.
        Point cameraResolution = configManager.getCameraResolution();
        // A repeating callback is removed here, so that, like the one-shot kind, each request
        // yields one frame.
        if (!oneShotPreview) {
            camera.setPreviewCallback(null);
        }
        if (previewHandler != null) {
            Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            // Cleared so no later frame is sent until requestPreviewFrame is called again.
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
