/*
 * Listens for the finish-self-start-login broadcast, closes the held MerchantView through exit(),
 * then starts LoginActivity in a fresh task.
 */
package cn.caltelio.mas.component.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.view.MerchantView;

public class FinishLoginReceiver extends BroadcastReceiver{
    MerchantView mMainView;
    public FinishLoginReceiver(MerchantView view) {
        mMainView = view;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if("cn.caltelio.mas.finish_self_start_login".equals(intent.getAction())) {
            mMainView.exit();
            Intent loginIntent = new Intent();
            // NEW_TASK lets a receiver's context start an activity, and CLEAR_TASK drops every
            // activity already in that task, so Back cannot return to the closed screen.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.setClass(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
    }
}
