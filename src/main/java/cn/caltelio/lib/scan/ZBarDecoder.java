/*
 * Loads the ZBarDecoder native library when the class initializes and declares a native
 * crop-region call that returns a String.
 */
package cn.caltelio.lib.scan;

public class ZBarDecoder {

    static {
        System.loadLibrary("ZBarDecoder");
    }

    public ZBarDecoder() {}

    public native String decodeCrop(byte[] yuvData, int width, int height, int x, int y, int cropWidth, int cropHeight);
}
