/*
 * Owns the hardware camera used for scanning and wraps its lifecycle. openDriver opens and
 * configures the camera on a preview surface, and startPreview and stopPreview switch the preview
 * on and off. requestPreviewFrame and requestAutoFocus arm callbacks that report back to a
 * caller's Handler with a given message code. The previewing flag gates both requests, so they do
 * nothing before startPreview or after stopPreview. closeDriver releases the camera so that the
 * next openDriver opens a new one.
 */
package cn.caltelio.lib.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    static final int SDK_INT;
    private Camera camera;
    private Camera.Parameters parameters;
    private boolean initialized;
    private boolean previewing;
    private CameraConfigurable configManager;
    private final ScanPreviewCallback previewCallback;
    private final AutoFocusHandler autoFocusCallback;
    private final NoOpShutterCallback shutterCallback;
    private final CameraPictureCallback pictureCallback;
    private final boolean oneShotPreview;

    static {
        // SDK_INT is read once here. If reading it throws NumberFormatException, it falls back to
        // 10000, which the checks below treat as a newer platform.
        int sdkInt;
        try {
            sdkInt = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    private CameraManager(Context context) {
        configManager = new CameraConfigurationImpl(context);
        // True on any platform above Cupcake (API 3). In that case each frame request registers a
        // one-shot callback instead of a persistent one.
        oneShotPreview = SDK_INT > Build.VERSION_CODES.CUPCAKE;
        previewCallback = new ScanPreviewCallback(configManager, oneShotPreview);
        autoFocusCallback = new AutoFocusHandler();
        pictureCallback = new CameraPictureCallback(this);
        shutterCallback = new NoOpShutterCallback();
    }

    public static CameraManager create(Context context) {
        return new CameraManager(context);
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    public void closeDriver() {
        // Nulling the camera after release makes a later openDriver open a new one. The previewing
        // flag is not reset here, so callers stop the preview first.
        if (camera != null) {
            CameraStateHelper.onDriverClosed();
            camera.release();
            camera = null;
        }
    }

    public void turnOnTorch() {
        if (camera != null) {
            // Reads the current parameters, changes only the flash mode and writes them back. With
            // no open camera it does nothing.
            parameters = camera.getParameters();
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
        }
    }

    public void turnOffTorch() {
        if (camera != null) {
            parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.requestPreviewFrame(handler, message);
            // A one-shot callback has to be registered again for every frame, which is why
            // registration happens on each request rather than in startPreview.
            if (oneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing if a camera is already open. A null result from Camera.open is reported as
        // an IOException.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Camera parameters are read once per manager instance. The desired parameters are
            // applied again on every open, because each open returns a new Camera object.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
            CameraStateHelper.onDriverOpened();
        }
    }

    public void setConfigurationManager(CameraConfigurable configurationManager) {
        configManager = configurationManager;
    }

    public void setPreviewCallback(CameraConfigurable previewCallback) {
        configManager = previewCallback;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Only the persistent callback is cleared here; the one-shot mode registers per frame
            // instead.
            if (!oneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.requestPreviewFrame(null, 0);
            // A null handler disarms the autofocus relay, so an autofocus result that arrives
            // after the stop only logs.
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }
}
