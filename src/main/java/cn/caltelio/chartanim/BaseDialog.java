/*
 * Gives subclasses a dialog window with no title and a transparent background, plus the screen
 * width in pixels so they can size their content.
 */
package cn.caltelio.chartanim;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Untitled dialog on a fully transparent window, for content that draws its own background.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Must run before any content is set, because requestWindowFeature fails afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replacing the window's default background lets the corners and margins of the content
        // show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The screen width in pixels.
     */
    protected int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
