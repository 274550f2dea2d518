package cn.caltelio.chartanim;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across restarts (push client id, device id) in one private preferences file.
 */
public class SharedPrefUtil {
    private static final String PREFS_NAME = "mas_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns def when nothing is stored under key.
     */
    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /**
     * A null value removes the key, so later reads get their default.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
