package cn.caltelio.chartanim;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import cn.caltelio.lib.R;

/**
 * Utility methods for obtaining theme attributes and resources.
 */
public class ThemeUtils {

    // Temp value used when resolving theme attributes
    private static TypedValue sTempValue;

    /**
     * Return the attribute type from a attribute value.
     * <p>
     * From {@link android.os.Build.VERSION_CODES#LOLLIPOP} on, uses
     * {@link TypedArray#getType(int)}; below it, uses
     * {@code attrs.peekValue(attributeIndex).type}, or {@link TypedValue#TYPE_NULL}
     * when there is no value.</p>
     *
     * @param attrs          TypedArray
     * @param attributeIndex attributeIndex
     * @return attribute type
     */
    public static int getAttributeType(TypedArray attrs, int attributeIndex) {
        int androidJdk = Build.VERSION.SDK_INT;
        if (androidJdk >= Build.VERSION_CODES.LOLLIPOP) {
            return attrs.getType(attributeIndex);
        } else {
            TypedValue value = attrs.peekValue(attributeIndex);
            return value == null ? TypedValue.TYPE_NULL : value.type;
        }
    }

    /**
     * Converts dps to pixels
     *
     * @param context the Context we are working in
     * @param dps     the dp measurement to convert
     * @return the pixel value of {@code dps}
     */
    public static int dpToPx(Context context, int dps) {
        Resources r = context.getResources();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
        // dp at density 1.5 is 4.5, which becomes 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics()) + 0.5f);
    }

    /**
     * Resolves the attribute through the theme, following references. Integer-typed data, which
     * includes the color types, is returned directly. A string value is loaded as a color resource
     * by its id. An unresolved attribute, a null theme, any other type or any exception yields
     * defaultValue.
     */
    private static int resolveColorAttr(Context context, int attr, int defaultValue) {
        int result = defaultValue;
        // Allocated lazily once and reused by every call, then read before the method returns.
        if (sTempValue == null) {
            sTempValue = new TypedValue();
        }

        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(attr, sTempValue, true)) {
                // The color types lie inside the TYPE_FIRST_INT..TYPE_LAST_INT range, so both
                // plain integers and colors are taken here.
                if (sTempValue.type >= TypedValue.TYPE_FIRST_INT && sTempValue.type <= TypedValue.TYPE_LAST_INT) {
                    result = sTempValue.data;
                } else if (sTempValue.type == TypedValue.TYPE_STRING) {
                    result = context.getResources().getColor(sTempValue.resourceId);
                }
            }
        } catch (Exception e) {
            // fall back to the default value
        }
        return result;
    }

    /**
     * Retrieve the window background color given a Context.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if the window background is not found, will use {@code defaultColor}
     * @return the window background Color as an int
     */
    public static int getWindowBackgroundColor(Context context, int defaultColor) {
        // Only a plain color background, or one that loads as a color resource, is returned.
        // Anything else that makes getColor throw falls back to defaultColor.
        return resolveColorAttr(context, android.R.attr.windowBackground, defaultColor);
    }

    /**
     * Retrieve the current {@code colorPrimary} theme value.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if {@code colorPrimary} not found,will use {@code defaultColor}
     * @return the value of {@code colorPrimary}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimary(Context context, int defaultColor) {
        // The framework colorPrimary attribute exists only from Lollipop on. Older releases
        // resolve the library's own attribute of the same name. The getters below follow the same
        // split.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resolveColorAttr(context, android.R.attr.colorPrimary, defaultColor) :
                resolveColorAttr(context, R.attr.colorPrimary, defaultColor);
    }

    /**
     * Retrieve the current {@code colorAccent} theme value.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if {@code colorAccent} not found,will use {@code defaultColor}
     * @return the value of {@code colorAccent}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorAccent(Context context, int defaultColor) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resolveColorAttr(context, android.R.attr.colorAccent, defaultColor) :
                resolveColorAttr(context, R.attr.colorAccent, defaultColor);
    }

    /**
     * Retrieve the current {@code colorControlNormal} theme value.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if {@code colorControlNormal} not found,will use {@code defaultColor}
     * @return the value of {@code colorControlNormal}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context, int defaultColor) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resolveColorAttr(context, android.R.attr.colorControlNormal, defaultColor) :
                resolveColorAttr(context, R.attr.colorControlNormal, defaultColor);
    }

    /**
     * Retrieve the current {@code colorControlActivated} theme value.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if {@code colorControlActivated} not found,will use {@code defaultColor}
     * @return the value of {@code colorControlActivated}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context, int defaultColor) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resolveColorAttr(context, android.R.attr.colorControlActivated, defaultColor) :
                resolveColorAttr(context, R.attr.colorControlActivated, defaultColor);
    }

    /**
     * Retrieve the current {@code colorControlHighlight} theme value.
     *
     * @param context      the Context to retrieve resources from
     * @param defaultColor if {@code colorControlHighlight} not found,will use {@code defaultColor}
     * @return the value of {@code colorControlHighlight}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context, int defaultColor) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                resolveColorAttr(context, android.R.attr.colorControlHighlight, defaultColor) :
                resolveColorAttr(context, R.attr.colorControlHighlight, defaultColor);
    }
}
