/*
 * Sends push broadcasts to the app as the push SDK would, and checks what the app makes of them.
 * push sends an intent with the SDK action and an action extra, then idles the main looper so the
 * receiver and any posted work finish before the assertions. The tests send action 10001 with a
 * payload extra and 10002 with a clientid extra. The message test marks the seeded message read,
 * logs in, adds a new unread message to the server data and pushes it. It then follows the
 * notification's PendingIntent to the detail screen, which must mark the message read on the
 * server. The client id test follows the id into RequestManager's headers and SharedPrefUtil, and
 * through a restart.
 */
package cn.caltelio.mas;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.SharedPrefUtil;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.MsgDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the push SDK's broadcasts, a pushed message's notification and its client id. */
public class PushTest extends AppTestBase {
    /**
     * A 32-character hex id; the last block of pushedClientIdIsKeptForRequestHeaders shows that an
     * id of another shape is not kept.
     */
    private static final String CID = "a1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6";

    @Test
    public void pushedMessagePostsNotificationThatOpensIt() throws Exception {
        // The merchant has read everything; then the server holds a new message, which is pushed.
        synchronized (server()) {
            // A msgStatus of "1" marks the message read before login, which lets the badge start
            // off; "0" below marks the pushed one unread.
            message("MSG09001").put("msgStatus", "1");
        }
        MainActivity main = login("harbour", "abc123");
        assertFalse("badge off", badge(main));
        JSONObject pushed;
        synchronized (server()) {
            JSONObject old = message("MSG09001");
            // The clone keeps the old message's other fields, so at the top level the new one
            // differs only in id, content, status and sent time.
            pushed = (JSONObject) old.clone();
            pushed.put("msgId", "MSG09002");
            pushed.put("msgContent", "The holiday offers start tomorrow.");
            pushed.put("msgStatus", "0");
            // The larger sentTime makes the pushed message later than the one it was cloned from.
            pushed.put("sentTime", old.getLongValue("sentTime") + 60000);
            server().data().getJSONArray("messages").add(pushed);
        }

        // The payload is the raw UTF-8 bytes of JSON. Title and content fill the notification, and
        // mBody.msgId names the server message the tap must open.
        push(intent(10001).putExtra("payload", ("{\"title\":\"New offers\",\"content\":\"Holiday offers\","
                + "\"mBody\":{\"msgId\":\"MSG09002\",\"msgType\":0}}").getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app must post the notification under id 0 for this lookup to find it.
        Notification n = shadowOf(manager).getNotification(0);
        assertNotNull("notification", n);
        assertEquals("New offers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Holiday offers", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The push alone must turn the badge on, without the messages tab being opened.
        assertTrue("badge on", badge(main));

        // The tap opens the main screen with the message's detail over it.
        n.contentIntent.send();
        Intent opened = null;
        List<String> screens = new ArrayList<>();
        // Drains every started activity and keeps the last MsgDetailActivity intent, since the tap
        // may start the main screen and the detail screen together.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            screens.add(i.getComponent().getClassName());
            opened = MsgDetailActivity.class.getName().equals(screens.get(screens.size() - 1)) ? i : opened;
        }
        assertTrue(screens.toString(), screens.contains(MainActivity.class.getName()) && opened != null);
        // Robolectric does not create started activities, so the detail screen is built from the
        // captured intent to check what it shows.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, opened).setup().get();
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("The holiday offers start tomorrow."));
        // Marking the message read on the server happens asynchronously, so it is polled; status
        // reads the field under the server's lock.
        waitFor("read on the server", () -> "1".equals(status(pushed)));
    }

    @Test
    public void pushedClientIdIsKeptForRequestHeaders() {
        push(intent(10002).putExtra("clientid", CID));
        // The pushed id reaches the request headers at once, with no restart needed.
        assertEquals(CID, RequestManager.getHeaders().get("clientid"));
        assertEquals(CID, SharedPrefUtil.getString(app, "push_cid", null));

        // The next start, before the SDK has handed over an id, sends the kept one.
        restart();
        // No id has been pushed since the restart, so this header can only come from the kept
        // preference.
        assertEquals(CID, RequestManager.getHeaders().get("clientid"));

        // An id of another shape is sent as given but not kept.
        push(intent(10002).putExtra("clientid", "not-a-client-id"));
        // The header follows the latest id, whatever its shape.
        assertEquals("not-a-client-id", RequestManager.getHeaders().get("clientid"));
        // The preference still holds CID, so the malformed id was not stored.
        assertEquals(CID, SharedPrefUtil.getString(app, "push_cid", null));
    }

    /** The server's live record of a message; the caller holds the server's lock. */
    private static JSONObject message(String id) throws Exception {
        // Searches the server's messages by msgId and throws rather than returning null, so a
        // wrong id fails at the lookup.
        JSONArray all = server().data().getJSONArray("messages");
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(all.getJSONObject(i).getString("msgId"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Reads the status under the server's lock and turns any exception into an AssertionError, so
     * it can be called inside a waitFor condition with no throws clause.
     */
    private static String status(JSONObject message) {
        try {
            synchronized (server()) {
                return message.getString("msgStatus");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The SDK's broadcast to the app, as a push arrives. */
    private static Intent intent(int action) {
        // Every push uses this one broadcast action; only the action extra and the extras added by
        // the caller differ.
        return new Intent("com.igexin.sdk.action.cn.caltelio.mas").putExtra("action", action);
    }

    private void push(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // test checks what it did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the messages tab shows its unread icon. */
    private static boolean badge(MainActivity main) {
        TextView tab = view(main, R.id.btn_msg_tab);
        // Index 1 is the top compound drawable; getCreatedFromResId gives the resource it was made
        // from, which tells which tab icon is set.
        int icon = shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();
        return icon == R.mipmap.main_tab_msg_unread_normal || icon == R.mipmap.main_tab_msg_unread_selected;
    }
}
