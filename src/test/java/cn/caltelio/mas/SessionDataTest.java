/*
 * Checks that the login stored in the app's local database survives restarts, is replaced when the
 * same account logs in again, and is emptied by a logout. The single test logs in, restarts, and
 * compares SessionManager with the server's session and merchant records. It then drops every
 * server session, logs in again, and clears the store. storedMerchants opens the database file
 * read-only and counts merchant rows directly, bypassing the app's own access.
 */
package cn.caltelio.mas;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.chartanim.SessionManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/**
 * The stored login across restarts.
 */
public class SessionDataTest extends AppTestBase {

    @Test
    public void storedLoginIsRestoredAtStartReplacedOnReloginAndEmptiedOnClear() throws Exception {
        login("admin", "abc123");
        // The token is read from the server's sessions map, not from the app, so the restored
        // value is compared with an independent source.
        String firstToken = serverToken("admin");
        restart();
        SessionManager session = SessionManager.getInstance();
        assertEquals(firstToken, session.getAccessToken());
        assertEquals("admin", session.getAllInfoBean().loginAccount);
        assertEquals("M1001", session.getMerchantBean().getMerchantCode());
        synchronized (server()) {
            // The first merchant in the seed is assumed to be M1001, the one asserted above.
            JSONObject merchant = server().data().getJSONArray("merchants").getJSONObject(0);
            assertEquals(merchant.getString("merchantName"), session.getMerchantBean().getMerchantName());
        }

        // The server ends the session: the start goes to login without clearing the store, and
        // the same account logs in again over the stored row.
        synchronized (server()) {
            // Emptying the map makes every token the app holds unknown to the server.
            server().data().getJSONObject("sessions").clear();
        }
        login("admin", "abc123");
        String secondToken = serverToken("admin");
        // A new login must produce a new token, or the restart check below could not tell the rows
        // apart.
        assertNotEquals(firstToken, secondToken);
        restart();
        assertEquals(secondToken, SessionManager.getInstance().getAccessToken());
        // One row shows the second login replaced the stored row rather than adding one.
        assertEquals(1, storedMerchants());

        // Logging out clears the store and the session: the next start has no login.
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        restart();
        // After clearing, the token reads as an empty string, not null.
        assertEquals("", SessionManager.getInstance().getAccessToken());
        assertNull(SessionManager.getInstance().getMerchantBean().getMerchantCode());
        assertEquals(0, storedMerchants());
        launchToLogin();
    }

    /** The account's live session token on the server. */
    private String serverToken(String account) throws Exception {
        synchronized (server()) {
            JSONObject sessions = server().data().getJSONObject("sessions");
            // Returns the first token whose session names the account. An empty map falls through
            // to the error.
            for (String token : sessions.keySet()) {
                if (account.equals(sessions.getJSONObject(token).getString("username"))) {
                    return token;
                }
            }
        }
        throw new AssertionError("no session for " + account);
    }

    private long storedMerchants() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mime.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The handle is closed in finally, so a failed count does not leave the file open for the
        // next restart.
        try {
            return DatabaseUtils.queryNumEntries(db, "merchant");
        } finally {
            db.close();
        }
    }
}
