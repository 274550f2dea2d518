/*
 * Implements the shutter callback with an empty body, so the shutter moment triggers no action.
 */
package cn.caltelio.lib.scan;

import android.hardware.Camera;

/**
 * The scanner reads preview frames and takes no pictures, so a shutter needs no answer.
 */
final class NoOpShutterCallback implements Camera.ShutterCallback {

    @Override
    public void onShutter() {}
}
