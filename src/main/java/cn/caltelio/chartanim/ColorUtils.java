/*
 * Integer ARGB color helpers that scale a color's alpha or blend two colors channel by channel.
 */
package cn.caltelio.chartanim;

import android.graphics.Color;

public class ColorUtils {

    private static int lerpChannel(int a, int b, float t) {
        // This is a linear step from a toward b, rounded to the nearest integer; t of 0.5 from 0
        // to 255 gives 128.
        return Math.round(a + (b - a) * t);
    }

    public static int withAlphaFactor(int color, float alphaPercentage){
        // The RGB bits are kept and the alpha byte is replaced by the scaled alpha, so alpha 200
        // with factor 0.5 becomes 100.
        return (Math.round(Color.alpha(color) * alphaPercentage) << 24) | (0x00FFFFFF & color);
    }

    public static int blendColor(int color1, int color2, float t) {
        if (color1 == color2) return color1;
        if (t == 0) return color1;
        if (t == 1) return color2;
        int result = Color.argb(lerpChannel(Color.alpha(color1), Color.alpha(color2), t),
                lerpChannel(Color.red(color1), Color.red(color2), t),
                lerpChannel(Color.green(color1), Color.green(color2), t),
                lerpChannel(Color.blue(color1), Color.blue(color2), t));
        return result;
    }
}
