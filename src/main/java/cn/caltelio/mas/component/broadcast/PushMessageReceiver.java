/*
 * Handles push service broadcasts keyed by the integer "action" extra. One case records the client
 * id as a request header and, when Alnum32Checker.isAlnum32 accepts it, also in shared
 * preferences. Another parses the payload as JSON into a NotificationBean, posts a system
 * notification whose tap opens the message detail above MainActivity, and sends a local
 * unread-message broadcast. Other action values are ignored.
 */
package cn.caltelio.mas.component.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;

import cn.caltelio.chartanim.Alnum32Checker;
import cn.caltelio.chartanim.MimeLogger;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.SharedPrefUtil;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.MsgDetailActivity;
import cn.caltelio.mas.component.fragment.MsgSubFragment;
import cn.caltelio.mas.model.bean.NotificationBean;

import com.alibaba.fastjson.JSON;

/**
 * 类描述：接收推送消息的receiver
 */
public class PushMessageReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");

        MimeLogger.logInfo("PushMessageReceiver action=>" + action);
        switch (action) {
            case 10002:
                // 获取ClientID(CID),成功
                String cid = bundle.getString("clientid");
                MimeLogger.logInfo("client id=>" + cid);
                // The header is set for every received id, while only ids passing isAlnum32 are
                // persisted under push_cid.
                RequestManager.addHeader("clientid", cid);
                if(Alnum32Checker.isAlnum32(cid)) {
                    SharedPrefUtil.putString(context ,"push_cid" ,cid);
                }
                break;
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                // The bytes are decoded with the platform default charset before fastjson maps the
                // JSON fields onto NotificationBean.
                String msg = new String(payload);
                MimeLogger.logInfo("获取到推送消息:" + msg);
                NotificationBean bean = JSON.parseObject(msg,NotificationBean.class);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The message type is the request code, and FLAG_CANCEL_CURRENT replaces any
                // earlier PendingIntent with that code, so a tap opens the newest message id of
                // that type.
                PendingIntent pendingIntent = PendingIntent.getActivities(context, bean.getmBody().getMsgType(), buildNotificationIntents(context, bean.getmBody().getMsgId()), PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationCompat.Builder builder= new NotificationCompat.Builder(context);
                builder.setContentTitle(bean.getTitle())
                        .setContentText(bean.getContent())
                        .setSmallIcon(R.drawable.icon_prompt)
                        .setColor(context.getResources().getColor(R.color.red_color))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.msg_notification_icon))
                        .setContentIntent(pendingIntent);
                Notification notification = null;
                // build() exists from Jelly Bean on; older releases fall back to
                // getNotification().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notification = builder.build();
                } else {
                    notification = builder.getNotification();
                }
                // defaults and flags are set on the built Notification; DEFAULT_ALL asks for
                // sound, vibration and lights, and AUTO_CANCEL removes the notification once it is
                // tapped.
                notification.defaults = Notification.DEFAULT_ALL;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Using the message type as the notification id means a second message of type 3,
                // say, replaces the first type-3 notification instead of adding another.
                manager.notify(bean.getmBody().getMsgType(), notification);
                intent = new Intent();
                // This is the action UnreadMsgReceiver checks for; the local broadcast stays
                // inside the app process.
                intent.setAction("cn.caltelio.mas.update_unread_msg");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 通知的返回栈：主界面，然后是消息详情
     */
    private Intent[] buildNotificationIntents(Context context, String msgId) {
        // PendingIntent.getActivities starts the last intent and places the earlier ones beneath
        // it, so Back from MsgDetailActivity lands in MainActivity.
        Intent[] intents = new Intent[]{new Intent(context, MainActivity.class), new Intent(context, MsgDetailActivity.class)};
        intents[1].putExtra(MsgSubFragment.ID_KEY, msgId);
        return intents;
    }
}
