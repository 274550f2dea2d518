/*
 * Timer task that moves an AutoScrollPopup's focus forward by one item per run, on the Timer's
 * background thread.
 */
package cn.caltelio.chartanim;

import java.util.TimerTask;

class ScrollTask extends TimerTask {

    final AutoScrollPopup popup;

    ScrollTask(AutoScrollPopup autoScrollPopup) {
        popup = autoScrollPopup;
    }

    @Override
    public void run() {
        // The itemCount value must be nonzero. With 12 items the cursor runs from 0 to 11, then
        // index 12 gives cursor 0 and the index restarts at 1. Any other direction shows 11 -
        // cursor instead.
        final int cursor = popup.scrollIndex % popup.builder.itemCount;

        if(popup.content != null) {
            if(popup.builder.mDirection == PopupBuilder.DIRECTION_LEFT)
                popup.content.updateFocusIndex(cursor);
            else
                popup.content.updateFocusIndex(popup.builder.itemCount - 1 - cursor);

            if(cursor == 0)
                popup.scrollIndex = 1;
            else
                popup.scrollIndex ++;
        }

    }
}
