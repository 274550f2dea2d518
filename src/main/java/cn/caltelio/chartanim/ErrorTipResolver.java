/*
 * Looks up a string resource by name, building names such as error_tip_ followed by the error
 * code. It returns null when the context is null or when no such string exists.
 */
package cn.caltelio.chartanim;

import android.content.Context;

public class ErrorTipResolver {

    public static String getErrorTip(Context context, int errorCode) {
        if (context == null) {
            return null;
        }
        return getStringByName(context, "error_tip_" + errorCode);
    }

    public static String getStringByName(Context context, String name) {
        String result = null;
        // getIdentifier returns 0 when the name is not found. getString then throws, and the catch
        // turns that into a null result.
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        try {
            result = context.getResources().getString(resId);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
