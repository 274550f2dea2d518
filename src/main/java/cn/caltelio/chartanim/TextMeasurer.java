/*
 * Measures the pixel bounding box of a whole string drawn with a Paint. It returns a 0 by 0 Size
 * when either argument is null.
 */
package cn.caltelio.chartanim;

import android.graphics.Paint;
import android.graphics.Rect;

import android.util.Size;

public class TextMeasurer {

    public static Size measureText(Paint textPaint, String text) {
        Size size;
        if (textPaint == null || text == null) {
            size = new Size(0, 0);
        } else {
            Rect result = new Rect();
            // getTextBounds gives the tight bounds of the drawn glyphs. The width can therefore
            // differ from the text's advance width.
            textPaint.getTextBounds(text, 0, text.length(), result);
            size = new Size(result.width(), result.height());
        }
        return size;
    }
}
