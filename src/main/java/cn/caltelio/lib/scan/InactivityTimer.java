/*
 * A delayed finish task on the main looper: the constructor arms it, resetTimer pushes it five
 * minutes ahead, and shutdown cancels it. Every post goes through the main-looper handler, so
 * finish always runs on the UI thread.
 */
package cn.caltelio.lib.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a decode, so an idle screen does not keep the
 * camera running. Every decode starts the wait again.
 */
final class InactivityTimer {

    /**
     * Five minutes is 300,000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    InactivityTimer(Activity activity) {
        this.activity = activity;
        resetTimer();
    }

    /**
     * Safe from any thread: the album decode calls it from its own thread.
     */
    void resetTimer() {
        // Removing first keeps at most one finish task pending.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
