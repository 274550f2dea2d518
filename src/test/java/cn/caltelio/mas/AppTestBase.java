/*
 * Base class for Robolectric tests that drive the real app end to end over HTTP against a
 * StubServer that all tests share. Per test, the order is: startApp (a fresh app start,
 * permissions, server reset), then the test, then settle, which drains the looper and drops open
 * requests. waitFor is the one way to wait: it idles the main looper in steps until a condition
 * holds. The screen helpers build on it. startNext turns the intent an activity fired into a
 * running activity, and launchToLogin and login chain the launcher, login and main screens.
 */
package cn.caltelio.mas;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.caltelio.chartanim.AutoScrollPopup;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.WelcomeActivity;
import cn.caltelio.stub.server.StubServer;

import com.android.volley.RequestQueue;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the Android host would: the stand-in server on the configured loopback port
 * (reset to its seed for each test), the runtime permissions granted, and the main looper driven
 * until what a test waits for has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server on one port serves every test in the JVM; each test resets its data
     * instead of restarting it.
     */
    private static StubServer server;

    protected Application app;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restart();
        // Granted up front, so no screen stops at a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        server().reset();
    }

    /**
     * Lets the main looper run what the last click posted: ButterKnife's click listeners ignore
     * every click until the runnable posted by the previous one has run, and Robolectric keeps
     * that static flag into the next test.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        dropRequests();
    }

    /**
     * Cancels the requests the test left open and waits until the queue has let them all go. A
     * reply that came later would run in the next test, against its new session (or, while
     * Robolectric sets the next test up, before its application exists).
     */
    private static void dropRequests() {
        RequestQueue queue = ReflectionHelpers.getStaticField(RequestManager.class, "sRequestQueue");
        // The queue's live requests, read through reflection from the private field of Volley's
        // RequestQueue.
        Set<?> open = ReflectionHelpers.getField(queue, "mCurrentRequests");
        // A filter that matches every request cancels them all, whatever their tags.
        queue.cancelAll((RequestQueue.RequestFilter) request -> true);
        waitFor("the cancelled requests", () -> {
            // Locked on the set, as the queue does when it adds or removes requests, so the check
            // does not race the network threads.
            synchronized (open) {
                return open.isEmpty();
            }
        });
    }

    /**
     * Starts the app as a new process does: Robolectric keeps statics between tests, so the session,
     * the push SDK and the request headers are dropped and the app's start runs again over them.
     * Returns once the start's query of the store has come back (it sets the request headers).
     */
    protected void restart() {
        // With the singletons nulled, getInstance builds new ones, so onCreate's init starts from
        // nothing instead of from the previous test's session.
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PushManager.class, "sInstance", null);
        // Cleared so that the wait below only sees channel once this start has set it again.
        RequestManager.getHeaders().clear();
        app.onCreate();
        waitFor("the start's query", () -> RequestManager.getHeaders().containsKey("channel"));
    }

    /** The stand-in server, started once on the port that the app's config names. */
    protected static synchronized StubServer server() throws Exception {
        // Started only on the first call; synchronized, so two callers cannot start two servers on
        // the same port.
        if (server == null) {
            server = new StubServer();
            server.start(Uri.parse(StringHolder.serviceUrl).getPort());
        }
        return server;
    }

    /** Idles the main looper (moving its clock) until the condition holds, for 15 s at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, because idleFor only moves the looper's clock while
        // network replies arrive in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each round runs everything due in the next 100 ms of looper time, so a 2 s
            // postDelayed runs after 20 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The sleep gives the network threads real time to post their replies to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start the next screen, then starts that screen as the host does. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Activity started = startNext(from);
        // Compares class names, so a failure shows both screens by name.
        assertEquals(type.getName(), started.getClass().getName());
        return type.cast(started);
    }

    /** Waits for the activity to start another screen of the app, then starts it as the host does. */
    protected static Activity startNext(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor("the screen after " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives create, start, postCreate, resume and visible, as the host does after
            // startActivity.
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher screen, as a user does, and waits for the login screen. */
    protected LoginActivity launchToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return next(welcome, LoginActivity.class);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivity login(String user, String password) {
        LoginActivity login = launchToLogin();
        ((EditText) view(login, R.id.edit_user_name)).setText(user);
        ((EditText) view(login, R.id.edit_password)).setText(password);
        // The click sends the login request; next waits until its reply has opened MainActivity.
        view(login, R.id.btn_login).performClick();
        return next(login, MainActivity.class);
    }

    /** Points the app at a loopback port just given back, where nothing listens. */
    protected static void serverOutOfReach() throws IOException {
        // Port 0 asks the system for a free port; closing the socket at the end of the block
        // leaves nothing listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            StringHolder.serviceUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Whether one of the app's loading views is up. */
    protected static boolean loadingShown() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // isShowing skips popups already dismissed, which Robolectric keeps in its list of
            // shown dialogs.
            if (shown instanceof AutoScrollPopup && shown.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so blank labels don't shift the positions in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    protected static <V extends View> V view(Activity activity, int id) {
        // Fails with the id in hex when the screen lacks the view, instead of a later
        // NullPointerException.
        V v = activity.findViewById(id);
        assertNotNull("view " + Integer.toHexString(id), v);
        return v;
    }
}
