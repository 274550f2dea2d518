/*
 * Reads the language string from the given context's resources.
 */
package cn.caltelio.chartanim;

import android.content.Context;

public class ResourceUtil {
    public static String getLocalizedString(Context context) {
        return context.getResources().getString(R.string.language);
    }
}
