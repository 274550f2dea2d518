/*
 * Reacts to the unread-message action, which PushMessageReceiver sends after posting a
 * notification, by calling updateUnReadMsg(true) on the held MerchantView; other actions do
 * nothing.
 */
package cn.caltelio.mas.component.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.caltelio.mas.component.view.MerchantView;

public class UnreadMsgReceiver extends BroadcastReceiver{
    MerchantView mMainView;
    public UnreadMsgReceiver(MerchantView view) {
        mMainView = view;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if("cn.caltelio.mas.update_unread_msg".equals(intent.getAction())) {
           mMainView.updateUnReadMsg(true);
        }
    }
}
