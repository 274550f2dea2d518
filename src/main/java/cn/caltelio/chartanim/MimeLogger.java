/*
 * Static logging wrapper over android.util.Log with a shared tag that can be changed. Error logs
 * are always written. Debug, info and warning logs are written only after setDebuging(true). The
 * flag and the tag are both static, so a change applies to every caller in the process.
 */
package cn.caltelio.chartanim;

import android.util.Log;

public class MimeLogger {

	private static boolean debugEnabled = false;

    private static String TAG = "mime";

    public static void logError(final java.lang.String message, final Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logDebug(String text) {
        if (debugEnabled) {
            Log.d(TAG, text);
        }
    }

    public static void logError(final java.lang.String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String text) {
        if (debugEnabled) {
            Log.i(TAG, text);
        }
    }

    public static void setDebuging(final boolean enableDebug) {
        debugEnabled = enableDebug;
    }

    /**
     * Changes the tag for all later log calls from every class that uses this logger.
     */
    public static void setTAG(final String TAG) {
        MimeLogger.TAG = TAG;
    }

    public static void w(String text) {
        if (debugEnabled) {
            Log.w(TAG, text);
        }
    }

}
