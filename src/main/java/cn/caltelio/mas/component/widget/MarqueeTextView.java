/*
 * Only the two-argument constructor exists, so the view is built from XML. Because isFocused
 * always answers true, every instance keeps scrolling at once without holding input focus.
 */
package cn.caltelio.mas.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls sideways when it is too long. A marquee runs only in a focused
 * view, so this view reports itself focused at all times; the layout sets singleLine and
 * ellipsize="marquee".
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
