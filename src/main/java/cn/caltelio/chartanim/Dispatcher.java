/*
 * Wraps a CallbackHandler so callers can post, delay and cancel messages by their what code, while
 * the callback is reachable only through the weak reference inside the handler.
 */
package cn.caltelio.chartanim;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Sends messages to a callback through a CallbackHandler that holds it only weakly, so pending
 * messages do not keep an activity alive. This object keeps the callback itself, which therefore
 * lives as long as its owner. Bound to the looper of the thread that creates it.
 */
public class Dispatcher {
    private final Handler.Callback callback;
    private final CallbackHandler handler;

    public Dispatcher(Handler.Callback callback) {
        // This strong field is what keeps the callback reachable; without it the weak reference
        // could be cleared and messages would find no callback.
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
