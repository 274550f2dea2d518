package cn.caltelio.lib.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the supported preview size nearest to the screen and shows the preview upright in
 * portrait, which is why CaptureActivity swaps the resolution's axes when it maps the crop frame.
 */
final class CameraConfigurationImpl implements CameraConfigurable {

    private final Context context;
    private Point cameraResolution;

    CameraConfigurationImpl(Context context) {
        this.context = context;
    }

    @Override
    public Point getCameraResolution() {
        return cameraResolution;
    }

    @Override
    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Camera sizes are landscape, so the screen is compared with its longer side as x.
        int screenX = Math.max(dm.widthPixels, dm.heightPixels);
        int screenY = Math.min(dm.widthPixels, dm.heightPixels);
        cameraResolution = findBestPreviewSize(camera.getParameters(), screenX, screenY);
    }

    @Override
    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // The scanner screen is portrait while the sensor is landscape.
        camera.setDisplayOrientation(90);
    }

    /**
     * The supported size whose sides differ least from the screen's. With none listed, the
     * camera's current preview size stays.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, int screenX, int screenY) {
        Camera.Size current = parameters.getPreviewSize();
        Point best = new Point(current.width, current.height);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - screenX) + Math.abs(size.height - screenY);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best.set(size.width, size.height);
                }
            }
        }
        return best;
    }
}
