/*
 * Timer task that moves the carousel's highlight one step per tick, counting up when mDirection is
 * 100 and down otherwise; it runs on the Timer's thread.
 */
package cn.caltelio.mas.component.widget;

import java.util.TimerTask;

class QrRotateTask extends TimerTask {

    final QrCodeDialog dialog;

    QrRotateTask(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Example with focusCount 12: tickIndex 0 gives index 0, and tickIndex becomes 1; ticks 1
        // to 11 give 1 to 11; tickIndex 12 gives 0 again, and tickIndex resets to 1. Counting down
        // maps these to 11, 10 and so on to 0.
        int index = dialog.tickIndex % dialog.focusCount;
        if (dialog.carousel != null) {
            if (dialog.mDirection == 100) {
                dialog.carousel.updateFocusIndex(index);
            } else {
                dialog.carousel.updateFocusIndex(dialog.focusCount - 1 - index);
            }
            // Resetting after index 0 keeps tickIndex bounded by focusCount instead of letting it
            // grow.
            if (index == 0) {
                dialog.tickIndex = 1;
            } else {
                dialog.tickIndex++;
            }
        }
    }
}
