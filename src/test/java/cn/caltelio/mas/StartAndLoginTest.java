/*
 * Covers the splash screen's permission chain, login validation, the first-login password change,
 * and starting from a stored session. Permission requests are answered the way the system would:
 * answer takes the intent the request produced, marks the permission granted if asked, and sends
 * back a result carrying the platform's permission-result extras. Server data is read and edited
 * under the server's lock, and one test holds that lock across the whole splash start so the
 * splash sees no answers. account, changePassword and text are package-visible so that other test
 * classes can use them.
 */
package cn.caltelio.mas;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.LoginPwdChangeActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.WelcomeActivity;
import cn.caltelio.mas.model.bean.AllInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the splash with its permission chain, logging in, and the password change. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * All three permissions are denied up front, so the splash has to ask for each one.
     */
    private static final String[] ALL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    @Test
    public void startWithoutSessionAsksPermissionsInTurnThenOpensLogin() {
        shadowOf(app).denyPermissions(ALL);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // storage, then phone, then camera: each asked only once the one before is granted
        answer(welcome, 100, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Each answer waits for its own request code, which proves the next permission is asked
        // only after the previous one is granted.
        answer(welcome, 101, Manifest.permission.READ_PHONE_STATE, true);
        answer(welcome, 200, Manifest.permission.CAMERA, true);
        // The splash finishes itself once it hands over to login.
        LoginActivity login = next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());

        // the login button is enabled only once both fields hold text
        TextView button = view(login, R.id.btn_login);
        ((EditText) view(login, R.id.edit_user_name)).setText("admin");
        // With only the user name filled in, the button stays disabled.
        assertFalse(button.isEnabled());
        ((EditText) view(login, R.id.edit_password)).setText("abc123");
        assertTrue(button.isEnabled());
    }

    @Test
    public void refusedOrInterruptedPermissionClosesTheSplash() {
        shadowOf(app).denyPermissions(ALL);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A denial shows the toast and finishes the splash.
        answer(welcome, 100, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        assertEquals(app.getString(R.string.toast_welcome_finish_terminal), ShadowToast.getTextOfLatestToast());
        waitFor("the splash to close", welcome::isFinishing);
        // Three seconds of looper time lets any delayed start fire, so a null next activity means
        // none was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // A dialog the host interrupts answers with empty lists, which grant nothing.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This waits for the first request to go out before the dialog is interrupted.
        waitFor("request 100", () -> shadowOf(again).getLastRequestedPermission() != null);
        // A cancelled result with no data stands for the interrupted dialog.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor("the splash to close", again::isFinishing);
        // The last request is still 100, which shows nothing further was asked after the
        // interruption.
        assertEquals(100, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void loginWithSeededAccountOpensMainWithNameAndFigures() throws Exception {
        MainActivity main = login("admin", "abc123");
        waitFor("home figures", () -> main.findViewById(R.id.txt_loan) != null);
        assertEquals("Sunrise Electronics", text(main, R.id.toolbar_left_title_txt));
        // These are the seeded home figures, formatted as the screen shows them.
        assertEquals("28,650.00", text(main, R.id.txt_loan));
        assertEquals("9", text(main, R.id.txt_into));
        // the app holds the session the server made, and sends the merchant with each request
        String token = SessionManager.getInstance().getAccessToken();
        synchronized (server()) {
            assertEquals("admin", server().data().getJSONObject("sessions").getJSONObject(token).getString("username"));
        }
        // The merchant code is sent as a request header.
        assertEquals("M1001", RequestManager.getHeaders().get("merchant_id"));
    }

    @Test
    public void refusedLoginsShowWhyAndStayOnLogin() throws Exception {
        LoginActivity login = launchToLogin();
        // too short: refused on the phone at once, before any request
        type(login, "admin", "abc");
        // The toast is shown synchronously, before any request could be answered.
        assertEquals(app.getString(R.string.default_login_failed), ShadowToast.getTextOfLatestToast());
        // Runs whatever the click posted before the next attempt.
        shadowOf(Looper.getMainLooper()).idle();
        // wrong password: the server's message once it answers
        ShadowToast.reset();
        type(login, "admin", "abc999");
        assertNull(ShadowToast.getTextOfLatestToast());
        waitFor("the server's message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        // an account not yet activated (code 4)
        type(login, "inactive", "abc123");
        // A toast already exists from the previous attempt, so the wait compares the text.
        waitFor("not activated", () -> app.getString(R.string.error_uninit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the refusals no token is held, and the access token still reads as an empty
        // string.
        assertEquals("", SessionManager.getInstance().getAccessToken());
    }

    @Test
    public void firstLoginChangesPasswordThenTheNewOneLogsIn() throws Exception {
        LoginActivity login = launchToLogin();
        type(login, "newstaff", "init123");
        // The newstaff account must change its password, so login leads to the change screen.
        LoginPwdChangeActivity change = next(login, LoginPwdChangeActivity.class);
        assertEquals(app.getString(R.string.msg_change_pwd), ShadowToast.getTextOfLatestToast());
        // The login screen clears its password field when it hands over.
        assertEquals("", text(login, R.id.edit_password));

        changePassword(change, "init123", "sun2027a", "sun2027a");
        waitFor("the change to be done", change::isFinishing);
        assertEquals(app.getString(R.string.reset_success_hint), ShadowToast.getTextOfLatestToast());
        // The server record now holds the new password and no longer demands a change.
        synchronized (server()) {
            JSONObject account = account("newstaff");
            assertEquals("sun2027a", account.getString("password"));
            assertFalse(account.getBooleanValue("mustChangePassword"));
        }

        // back on the login screen, the new password opens the main screen
        shadowOf(Looper.getMainLooper()).idle();
        type(login, "newstaff", "sun2027a");
        MainActivity main = next(login, MainActivity.class);
        assertEquals("Sunrise Electronics", text(main, R.id.toolbar_left_title_txt));
    }

    @Test
    public void storedSessionOpensMainUntilTheServerEndsIt() throws Exception {
        login("admin", "abc123");
        awaitStoredSession();
        synchronized (server()) {
            // The seeded figure is 9, so a 10 can only come from a fresh fetch.
            server().data().getJSONArray("merchants").getJSONObject(0).put("monthApply", 10);
        }
        restart();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        // the splash fetched the figures itself, so the home screen need not load them again
        assertFalse(main.getIntent().getBooleanExtra("need_load", true));
        waitFor("home figures", () -> main.findViewById(R.id.txt_into) != null);
        assertEquals("10", text(main, R.id.txt_into));

        // the server ends the session (10013): the next start opens login
        synchronized (server()) {
            server().data().getJSONObject("sessions").clear();
        }
        restart();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, LoginActivity.class);
    }

    @Test
    public void slowSplashOpensMainWhichLoadsTheFiguresItself() throws Exception {
        login("admin", "abc123");
        awaitStoredSession();
        restart();
        MainActivity main;
        // while the server holds back its answers, the splash gives up after 5 s and opens main
        synchronized (server()) {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The one-element array lets the lambda hand back the intent it captured.
            Intent[] started = new Intent[1];
            waitFor("main", () -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);
            // need_load tells MainActivity it must load the figures itself.
            assertTrue(started[0].getBooleanExtra("need_load", false));
            server().data().getJSONArray("merchants").getJSONObject(0).put("monthApply", 10);
            main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
            // The 9 is still the stored value, since no load has been answered yet.
            assertEquals("9", text(main, R.id.txt_into));
        }
        // The lambda below needs an effectively final copy.
        MainActivity shown = main;
        waitFor("the home screen's own load", () -> "10".equals(text(shown, R.id.txt_into)));
    }

    /** Waits for the permission request, then answers it as the user does in the host's dialog. */
    private void answer(Activity activity, int code, String permission, boolean grant) {
        PermissionsRequest[] asked = new PermissionsRequest[1];
        waitFor("request " + code, () -> (asked[0] = shadowOf(activity).getLastRequestedPermission()) != null
                && asked[0].requestCode == code);
        // Each step of the chain asks for exactly one permission.
        assertArrayEquals(new String[]{permission}, asked[0].requestedPermissions);
        // The request shows up as a started intent, and the answer goes back as that intent's
        // result.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        if (grant) {
            // The shadow app's grant is set before the result arrives, so a permission check made
            // when the result is handled already agrees.
            shadowOf(app).grantPermissions(permission);
        }
        // These are the platform's permission-result extras, which Activity turns into an
        // onRequestPermissionsResult call with matching names and codes.
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked[0].requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{
                        grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, result);
    }

    /** Waits until the local store holds the session the app has, as a new start reads it. */
    private void awaitStoredSession() {
        // The token the app holds now is the one a new start must find in the store.
        String token = SessionManager.getInstance().getAccessToken();
        AllInfoBean[] stored = new AllInfoBean[1];
        // The callback parses the returned row. The check below succeeds only once that row
        // carries the current token.
        LocalDbManager.getInstance().queryMerchants(9,
                (t, cursor) -> stored[0] = LocalDbManager.getInstance().parseAllInfo(cursor));
        waitFor("the stored session", () -> stored[0] != null && token.equals(stored[0].accessToken));
    }

    /** Types into the login screen and taps login (the looper is left for the caller to run). */
    private static void type(LoginActivity login, String user, String password) {
        ((EditText) view(login, R.id.edit_user_name)).setText(user);
        ((EditText) view(login, R.id.edit_password)).setText(password);
        // The caller runs the looper.
        view(login, R.id.btn_login).performClick();
    }

    /** The server's account record; call while holding the server. */
    static JSONObject account(String user) throws Exception {
        // Returns the live record, so changes seen through it are the server's own.
        for (Object a : server().data().getJSONArray("accounts")) {
            if (user.equals(((JSONObject) a).getString("username"))) {
                return (JSONObject) a;
            }
        }
        throw new AssertionError("no account " + user);
    }

    /** Fills in the password change screen and confirms. */
    static void changePassword(Activity change, String old, String now, String again) {
        ((EditText) view(change, R.id.edit_old_password)).setText(old);
        ((EditText) view(change, R.id.edit_new_password)).setText(now);
        ((EditText) view(change, R.id.edit_confirm_password)).setText(again);
        // Idling after the click runs the screen's validation and posts its request before the
        // caller waits.
        view(change, R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
