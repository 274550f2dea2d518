/*
 * Resolves a typeface name. Names with an "asset:" prefix are loaded once from the app assets and
 * then reused, and other names go to Typeface.create with the given style.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

    private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<>();

    public static Typeface createTypeface(Context context, String typefaceName, int style) {
        if (typefaceName != null && typefaceName.startsWith("asset:")) {
            Typeface typeface;
            synchronized (sTypefaceCache) {
                try {
                    if (!sTypefaceCache.containsKey(typefaceName)) {
                        // The prefix is stripped to get the asset path, so "asset:fonts/a.ttf"
                        // loads fonts/a.ttf, while the cache key keeps the full name.
                        typeface = Typeface.createFromAsset(context.getAssets(), typefaceName.substring("asset:".length()));
                        sTypefaceCache.put(typefaceName, typeface);
                    } else {
                        typeface = sTypefaceCache.get(typefaceName);
                    }
                } catch (Exception e) {
                    // Any load failure returns the default typeface without caching it, so the
                    // next call tries to load again.
                    return Typeface.DEFAULT;
                }
            }

            return typeface;
        } else {
            return Typeface.create(typefaceName, style);
        }
    }
}
