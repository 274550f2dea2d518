/*
 * Robolectric tests of the main screen and what hangs off it: the three tabs and the message
 * badge, the home figures' month/total toggle, settings and sign-out, the local password rules, a
 * session the server has dropped, and the storage permission dialog. Each test logs in and steps
 * through screens by clicks followed by idle or waitFor. It checks both the UI and the test
 * server's data, read under the server's lock. The sign-out and session-end checks look for a
 * LoginActivity start carrying FLAG_ACTIVITY_CLEAR_TASK, and for the token being cleared locally
 * and on the server.
 */
package cn.caltelio.mas;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.LoginPwdChangeActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static cn.caltelio.mas.StartAndLoginTest.account;
import static cn.caltelio.mas.StartAndLoginTest.changePassword;
import static cn.caltelio.mas.StartAndLoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 5, 19, 23, 24: the main screen's tabs and figures, settings, session end, permissions. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsSwitchContentAndBadgeAndBackTwiceExits() throws Exception {
        // Every message is marked read before login, so the badge starts off and only the
        // broadcast below can light it.
        synchronized (server()) {
            for (Object m : server().data().getJSONArray("messages")) {
                ((JSONObject) m).put("msgStatus", "1");
            }
        }
        MainActivity main = login("admin", "abc123");
        assertEquals("fragment_home", shownTab(main));
        assertTrue(view(main, R.id.btn_main_tab).isSelected());
        assertEquals(R.mipmap.main_tab_msg_normal, topIcon(main, R.id.btn_msg_tab));
        assertEquals(android.view.View.VISIBLE, view(main, R.id.toolbar_menu_img).getVisibility());
        // a pushed message lights the badge
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("cn.caltelio.mas.update_unread_msg"));
        // The local broadcast is delivered on the main looper, so the badge changes only after
        // idle.
        idle();
        assertEquals(R.mipmap.main_tab_msg_unread_normal, topIcon(main, R.id.btn_msg_tab));

        view(main, R.id.btn_msg_tab).performClick();
        idle();
        assertEquals("fragment_msg", shownTab(main));
        assertTrue(view(main, R.id.btn_msg_tab).isSelected());
        assertFalse(view(main, R.id.btn_main_tab).isSelected());
        // On the messages tab the toolbar title is the merchant's name and the menu icon is
        // hidden.
        assertEquals("Sunrise Electronics", text(main, R.id.toolbar_center_title_txt));
        assertEquals(android.view.View.GONE, view(main, R.id.toolbar_menu_img).getVisibility());

        view(main, R.id.btn_mine_tab).performClick();
        idle();
        assertEquals("fragment_mine", shownTab(main));
        assertEquals(app.getString(R.string.mine), text(main, R.id.toolbar_center_title_txt));

        // back once only warns; again after the 2 s window warns again; twice quickly exits
        main.onBackPressed();
        assertEquals(app.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.5 s is past the 2 s window, so the next press only warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 1 s is within the window opened by the previous press, so this third press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFiguresToggleBetweenMonthAndTotal() {
        MainActivity main = login("admin", "abc123");
        waitFor("home", () -> main.findViewById(R.id.txt_loan) != null);
        // The month view shows the amount with thousands separators and two decimals, plus the
        // count.
        assertFigures(main, R.string.check_info_txt_select, "28,650.00", "9");
        view(main, R.id.image_check_info).performClick();
        idle();
        // the total is above 100,000, so it is shown in ten-thousands
        assertFigures(main, R.string.has_check_info_txt, "35.64", "112");
        // the choice outlives a trip to another tab
        view(main, R.id.btn_msg_tab).performClick();
        idle();
        view(main, R.id.btn_main_tab).performClick();
        idle();
        assertFigures(main, R.string.has_check_info_txt, "35.64", "112");
        view(main, R.id.image_check_info).performClick();
        idle();
        assertFigures(main, R.string.check_info_txt_select, "28,650.00", "9");
    }

    @Test
    public void settingsShowTheAccountAndLogOutEndsTheSession() throws Exception {
        MainActivity main = login("clerk", "abc123");
        SettingActivity settings = openSettings(main);
        // a shop assistant sees their own name rather than the merchant's
        assertEquals("Li Ming", text(settings, R.id.tv_account));
        openPasswordChange(settings);
        idle();

        // With the server out of reach the user is told, the loading view goes and nothing ends.
        String serviceUrl = StringHolder.serviceUrl;
        serverOutOfReach();
        view(settings, R.id.btn_sign_out).performClick();
        waitFor("network error", () -> app.getString(R.string.network_err).equals(ShadowToast.getTextOfLatestToast()));
        // After a failed request the loading view must be gone as well as the toast shown.
        assertFalse("loading view still up", loadingShown());
        assertFalse(settings.isFinishing());
        StringHolder.serviceUrl = serviceUrl;

        // The token is kept so that, after sign-out, its session can be looked for on the server.
        String token = SessionManager.getInstance().getAccessToken();
        view(settings, R.id.btn_sign_out).performClick();
        Intent login = loginOpened(settings);
        // The login start clears the task, and both main and settings are finishing.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertNull(SessionManager.getInstance().getAccessToken());
        synchronized (server()) {
            assertFalse(server().data().getJSONObject("sessions").containsKey(token));
        }
    }

    @Test
    public void passwordRulesRefuseBadPasswordsBeforeSending() throws Exception {
        MainActivity main = login("admin", "abc123");
        LoginPwdChangeActivity change = openPasswordChange(openSettings(main));

        // Cases in order: empty old password, new equal to old, too short, containing a space,
        // digits only, and a mismatched repeat. Each is refused locally with its own string.
        refused(change, "", "abc456", "abc456", R.string.pwd_cannot_be_null);
        refused(change, "abc123", "abc123", "abc123", R.string.new_pwd_cannot_equal_old_pwd);
        refused(change, "abc123", "ab12", "ab12", R.string.pwd_set_rule);
        refused(change, "abc123", "abc 123", "abc 123", R.string.login_pwd_invalid);
        refused(change, "abc123", "12345678", "12345678", R.string.pwd_combina_illegal);
        refused(change, "abc123", "abc456", "abc457", R.string.pwd_not_consistent);
        // a wrong old password passes the rules: the server refuses it and the screen stays
        changePassword(change, "abc999", "abc456", "abc456");
        // The server's own wording arrives as the toast, unlike the string resources the local
        // rules use.
        waitFor("the server's refusal", () -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        synchronized (server()) {
            // The password is unchanged because the server refused the wrong old one.
            assertEquals("abc123", account("admin").getString("password"));
        }
    }

    @Test
    public void endedSessionReturnsToLoginWithAClearedTask() throws Exception {
        MainActivity main = login("admin", "abc123");
        LoginPwdChangeActivity change = openPasswordChange(openSettings(main));
        synchronized (server()) {
            // With every session cleared, the server rejects the next request's token, which here
            // is the password change.
            server().data().getJSONObject("sessions").clear();
        }
        changePassword(change, "abc123", "abc456", "abc456");
        Intent login = loginOpened(change);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The toast is the error_tip_10013 string, and every screen up to main is finishing.
        assertEquals(app.getString(R.string.error_tip_10013), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(SessionManager.getInstance().getAccessToken());
    }

    @Test
    public void missingPermissionDialogOpensTheAppSettings() {
        MainActivity main = login("admin", "abc123");
        // Storage is denied before the mine tab is opened, so opening it raises the storage
        // explanation dialog.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        view(main, R.id.btn_mine_tab).performClick();
        idle();
        // the version check may show its own dialog too
        AlertDialog dialog = null;
        // The dialog is found by its message, since other alert dialogs may be among those shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && app.getString(R.string.storage_permission_explain)
                    .equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                dialog = (AlertDialog) shown;
            }
        }
        assertTrue(dialog.isShowing());
        // Home stays shown while the dialog is up, even though the mine tab was tapped.
        assertEquals("fragment_home", shownTab(main));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts the system app-details settings for this app's package.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }

    /**
     * Runs the tasks queued on the main looper without moving its clock, unlike the idleFor calls
     * used for the back-press window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches settings through the mine tab's settings entry and returns the started
     * SettingActivity.
     */
    private SettingActivity openSettings(MainActivity main) {
        view(main, R.id.btn_mine_tab).performClick();
        idle();
        view(main, R.id.text_settings).performClick();
        return next(main, SettingActivity.class);
    }

    private LoginPwdChangeActivity openPasswordChange(SettingActivity settings) {
        view(settings, R.id.rl_login_password).performClick();
        return next(settings, LoginPwdChangeActivity.class);
    }

    /** The bad entry is refused with its message at once, and the server's password stays. */
    private void refused(Activity change, String old, String now, String again, int message) throws Exception {
        // The toast history is reset so a message left by the previous case cannot satisfy this
        // check.
        ShadowToast.reset();
        changePassword(change, old, now, again);
        // The toast is checked at once, with no waiting, so the refusal happens before any
        // request.
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
        idle();
        synchronized (server()) {
            assertEquals("abc123", account("admin").getString("password"));
        }
    }

    /** Waits for login to be opened, past the main screen that is brought forward first. */
    private static Intent loginOpened(Activity from) {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor("login", () -> {
            Intent started;
            // Drains every start queued so far and skips the main screen's start before login.
            // Later polls see only newer starts.
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String shownTab(MainActivity main) {
        // The shown tab is known by the tag of the fragment in fl_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getTag();
    }

    private static int topIcon(Activity activity, int id) {
        // Index 1 of getCompoundDrawables is the top drawable; the resource it was created from
        // identifies the icon.
        return shadowOf(((TextView) view(activity, id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private void assertFigures(MainActivity main, int tip, String amount, String count) {
        assertEquals(app.getString(tip), text(main, R.id.txt_loan_tip));
        assertEquals(amount, text(main, R.id.txt_loan));
        assertEquals(count, text(main, R.id.txt_into));
    }
}
