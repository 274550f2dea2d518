/*
 * Runs the scan loop on the main thread as a small state machine. startPreviewAndDecode starts the
 * decode thread and the preview. requestNextFrame then sends one preview frame to the decode
 * thread and starts autofocus. Decode results come back as messages 6 or 7: a success hands the
 * text to the activity, and a failure requests another frame. stopDecoding must come before
 * onDestroy, which needs the decode thread that startPreviewAndDecode creates.
 */
package cn.caltelio.lib.scan;

import android.os.Handler;
import android.os.Message;

/**
 * Message codes: 1 auto focus, 2 restart preview, 4 album decode request,
 * 5 album decode (decode thread), 6 decode succeeded, 7 decode failed,
 * 9 decode preview frame (decode thread).
 */
public final class CaptureHandler extends Handler {

    DecodeThread decodeThread = null;
    CaptureActivity activity = null;
    private final CameraManager cameraManager;
    private DecodeState state;

    public CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
        cameraManager = activity.getCameraManager();
    }

    private void requestNextFrame() {
        // Only SUCCESS allows a new frame request, so a repeated message 2 while a frame is
        // pending does nothing.
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 9);
            cameraManager.requestAutoFocus(this, 1);
        }
    }

    public void startPreviewAndDecode() {
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // SUCCESS lets the requestNextFrame call just below pass its state check.
        state = DecodeState.SUCCESS;
        cameraManager.startPreview();
        requestNextFrame();
    }

    public void stopDecoding() {
        state = DecodeState.DONE;
        cameraManager.stopPreview();
        // Drops result and autofocus messages still queued on this handler.
        removeMessages(6);
        removeMessages(7);
        removeMessages(9);
        removeMessages(1);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (state == DecodeState.PREVIEW) {
                    cameraManager.requestAutoFocus(this, 1);
                }
                break;
            case 2:
                requestNextFrame();
                break;
            case 4:
                // Album requests go on to the decode thread as code 5, keeping both args and the
                // object.
                Message albumMessage = decodeThread.getHandler().obtainMessage(5, message.arg1,
                        message.arg2);
                albumMessage.obj = message.obj;
                decodeThread.getHandler().sendMessage(albumMessage);
                break;
            case 6:
                // Back to SUCCESS so that a later message 2 can restart the loop.
                state = DecodeState.SUCCESS;
                if (activity != null) {
                    activity.handleDecode((String) message.obj);
                }
                break;
            case 7:
                // A failure that arrives after stopDecoding asks for no new frame.
                if (state != DecodeState.DONE) {
                    state = DecodeState.PREVIEW;
                    cameraManager.requestPreviewFrame(decodeThread.getHandler(), 9);
                }
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        if (activity != null) {
            activity = null;
        }
        // decodeThread stays null until startPreviewAndDecode runs, so that call must come first.
        // The null token then removes every pending callback and message.
        decodeThread.onDestroy();
        removeCallbacksAndMessages(null);
    }
}
