/*
 * Passes each message it handles to a Handler.Callback that it holds only through a WeakReference,
 * so this handler does not by itself keep the callback reachable.
 */
package cn.caltelio.chartanim;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

class CallbackHandler extends Handler {
    private final WeakReference<Handler.Callback> callbackRef;

    /**
     * The first two constructors leave callbackRef null. Messages sent to such a handler, or sent
     * after the callback is collected, are ignored.
     */
    CallbackHandler() {
        callbackRef = null;
    }

    CallbackHandler(Looper looper) {
        super(looper);
        callbackRef = null;
    }

    CallbackHandler(WeakReference<Handler.Callback> callbackRef) {
        this.callbackRef = callbackRef;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (callbackRef != null) {
            Handler.Callback cb = callbackRef.get();
            if (cb != null)
                cb.handleMessage(msg);
        }
    }
}
