/*
 * Resets an AutoScrollPopup on dismiss. It stops the focus timer and clears the scroll index and
 * the view, so the next show builds a new view starting at item 0.
 */
package cn.caltelio.chartanim;

import android.content.DialogInterface;

class DismissHandler implements DialogInterface.OnDismissListener {
    final AutoScrollPopup popup;

    DismissHandler(AutoScrollPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(popup.timer != null) {
            popup.timer.cancel();
            popup.timer = null;
        }

        popup.scrollIndex = 0;
        popup.content = null;
    }
}
