package cn.caltelio.lib.scan;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * Chooses the preview size and applies the scanner's settings to an opened camera.
 */
public interface CameraConfigurable {

    /**
     * The preview size in the camera's own (landscape) orientation, x the longer side.
     */
    Point getCameraResolution();

    /**
     * Reads what the camera offers and picks the preview size. Runs once per manager.
     */
    void initFromCameraParameters(Camera camera);

    /**
     * Applies the chosen preview size and the scanner's settings. Runs on every open.
     */
    void setDesiredCameraParameters(Camera camera);
}
