/*
 * Keeps one process-wide instance whose client id is made once, stored in private
 * SharedPreferences and cached in a field. initialize rebroadcasts the id on every call, even when
 * the id already existed, and nothing here sends the pushed-message broadcast.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Stand-in for the push SDK's entry point (the real SDK is not on a public registry). It does
 * what the app relies on, plainly: {@link #initialize(Context)} makes a client id once, keeps it
 * in the SDK's own preferences and hands it to the app as the SDK does, with a broadcast of
 * {@code com.igexin.sdk.action.<package>} carrying int extra {@code action} 10002 and String
 * extra {@code clientid}. Pushed messages reach the same receiver as that action with
 * {@code action} 10001 and a byte[] {@code payload}; a test or a run sends those itself.
 */
public class PushManager {
    /** Action value of a client id broadcast. */
    public static final int GET_CLIENTID = 10002;
    /** Action value of a pushed message broadcast. */
    public static final int GET_MSG_DATA = 10001;

    private static final String PREFS = "igexin_stub";
    private static final String KEY_CID = "clientid";
    private static final String ALNUM = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static PushManager sInstance;

    private String mClientId;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /**
     * Makes the client id on the first call (32 letters and digits), keeps it, and broadcasts it
     * to the app's push receiver.
     */
    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String cid = getClientid(app);
        if (cid == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(32);
            for (int i = 0; i < 32; i++) {
                sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
            }
            cid = sb.toString();
            prefs(app).edit().putString(KEY_CID, cid).apply();
            mClientId = cid;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", cid);
        app.sendBroadcast(intent);
    }

    /**
     * The kept client id, or null before the first {@link #initialize(Context)}.
     */
    public String getClientid(Context context) {
        if (mClientId == null) {
            mClientId = prefs(context).getString(KEY_CID, null);
        }
        return mClientId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
