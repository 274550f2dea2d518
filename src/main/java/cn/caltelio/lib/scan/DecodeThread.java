/*
 * A background thread with its own looper runs the QR decoding. The activity gets the thread's
 * handler through getHandler, which blocks until run has created it, and then posts frame or
 * image-file messages. DecodeHandler answers frames on the activity's handler and passes image
 * files back to the activity, so they are decoded on this thread. The latch is the only hand-off
 * between the starting thread and run, and onDestroy quits the looper that run entered.
 */
package cn.caltelio.lib.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes off the main thread. Message 9 carries a preview frame (arg1 width, arg2 height, obj the
 * NV21 bytes): the part inside the crop frame is read with the QR reader, and the activity's
 * handler gets 6 with the text, or 7 to ask for the next frame. Message 5 carries a picked image's
 * path, decoded as the album path does.
 */
final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    /**
     * Counted down once run has assigned handler, so a caller of getHandler never reads the field
     * before it is set.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * Waits until the thread's looper is running, so the first frame request has a target.
     */
    Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and handler is returned as it stands, which may still
            // be null if run has not reached the countdown.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before DecodeHandler is built, because a Handler made without a looper
        // argument binds to the current thread's looper.
        Looper.prepare();
        handler = new DecodeHandler(activity);
        // Released only after the handler exists; loop then blocks this thread until the looper is
        // quit.
        handlerReady.countDown();
        Looper.loop();
    }

    /**
     * Ends the loop; a decode in progress finishes, and its answer finds no activity.
     */
    void onDestroy() {
        // Goes through getHandler, so a call made before run has started blocks until the looper
        // exists.
        getHandler().getLooper().quit();
    }

    private static final class DecodeHandler extends Handler {

        private final CaptureActivity activity;
        private final QRCodeReader reader = new QRCodeReader();
        /**
         * One reader and one hint table per handler; only this thread's handleMessage uses them,
         * one message at a time.
         */
        private final Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();

        DecodeHandler(CaptureActivity activity) {
            this.activity = activity;
            // Makes the reader interpret the code's byte content as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 9:
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case 5:
                    // The file decode runs here, on the decode thread, through the activity's own
                    // method.
                    activity.decodeImageFile((String) message.obj);
                    break;
                default:
                    break;
            }
        }

        /**
         * The frame is landscape while the screen is portrait, so its luminance plane is turned a
         * quarter clockwise before the crop frame, mapped by CaptureActivity.initCamera, is cut.
         */
        private void decode(byte[] data, int width, int height) {
            // Only the first width*height bytes, the luminance plane, are read. Pixel (x, y) lands
            // at row x, column height-1-y of an image height pixels wide: with width 4 and height
            // 2, source (0,0) goes to index 1 and (3,1) to index 6.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            String text = null;
            try {
                // Width and height are swapped because the rotated image is height pixels wide;
                // the crop rectangle from the activity must lie inside it, or the source
                // constructor throws.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height,
                        width, activity.getX(), activity.getY(), activity.getCropWidth(),
                        activity.getCropHeight(), false);
                Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                text = result.getText();
            } catch (ReaderException e) {
                // No code in this frame.
            } finally {
                // Clears the reader's state after every attempt, hit or miss, before the next
                // frame.
                reader.reset();
            }
            // A null handler means the activity no longer takes answers; the result is then
            // dropped and no further frame is requested.
            Handler captureHandler = activity.getHandler();
            if (captureHandler != null) {
                if (text != null) {
                    Message.obtain(captureHandler, 6, text).sendToTarget();
                } else {
                    // Asking for another frame keeps frames coming until one decodes.
                    Message.obtain(captureHandler, 7).sendToTarget();
                }
            }
        }
    }
}
