/*
 * Invalidates a CircularProgressView that it holds only through a WeakReference. Any message
 * triggers the redraw, and once the view has been collected, messages do nothing.
 */
package cn.caltelio.chartanim;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ViewRefreshHandler extends Handler {
    WeakReference<CircularProgressView> viewRef;

    public ViewRefreshHandler(CircularProgressView view) {
        viewRef = new WeakReference<CircularProgressView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        CircularProgressView view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }
}
