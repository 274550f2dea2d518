/*
 * Handles the messages that UpdateManager's Dispatcher sends. Message 0 reports a failed download
 * by closing the dialog and notification and showing a retry toast. Message 1 finishes the host
 * when mContext is an activity. Any other value is ignored.
 */
package cn.caltelio.chartanim;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler implements Handler.Callback {
    final UpdateManager owner;

    UpdateMessageHandler(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.owner.progressDialog.dismiss();
                this.owner.mNotificationManager.cancel(100);
                // makeToast only prepares the shared toast, so show is called here. It needs
                // UiHelper.init to have run.
                UiHelper.makeToast(R.string.update_failed_please_retry).show();
                break;
            // This is the last case, so the missing break has no effect.
            case 1:
                if ((this.owner.mContext instanceof Activity)) {
                    ((Activity)this.owner.mContext).finish();
                }
        }
        return false;
    }
}
