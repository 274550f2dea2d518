/*
 * Passes a camera autofocus result to a Handler as a message delayed by 1.5 s, with the success
 * flag boxed as a Boolean in the message object. setHandler arms it for one callback. After
 * posting, the handler is cleared, so a later callback only logs until setHandler is called again.
 * The delay sets the pace of CaptureHandler's repeating autofocus loop.
 */
package cn.caltelio.lib.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
