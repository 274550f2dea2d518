package cn.caltelio.chartanim;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the progress reports of a request on the main thread.
 */
public class ProgressDelivery {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void postProgress(TransferProgress progress) {
        mHandler.post(progress);
    }
}
