/*
 * Collects the settings for an AutoScrollPopup and creates the popup in build. The popup reads
 * these package-private fields directly whenever it builds its view and on each scroll tick. The
 * constructor sets defaults such as 12 items, 9 visible and a speed of 9. Each setter returns
 * this, so calls can be chained.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.graphics.Color;

public class PopupBuilder {
    /**
     * This direction moves focus forward through the items. Any other direction value reverses the
     * order.
     */
    public static final int DIRECTION_LEFT = 100;

    Context mContext;
    String title;
    float heightRatio;
    /**
     * Fraction of the screen width used for the view's width; the default 0.25 on a 1080-pixel
     * screen gives 270.
     */
    float widthRatio;
    float marginRatio;
    int mBackgroundColor;
    int highlightColor;
    int itemColor;
    int visibleItems;
    int itemCount;
    int mDirection;
    int mTextColor;
    float textSize;
    float lineWidth;
    float itemHeightRatio;
    float offsetRatio;
    float mSpeed; // focus steps per second
    float anchorRatio;
    boolean animated;
    int padding;

    public PopupBuilder(Context context) {
        // border items
        widthRatio = 0.25f;
        heightRatio = 0.55f;
        marginRatio = 0.27f;

        // colors
        mBackgroundColor = 0xFF000000;
        highlightColor = 0xFFFFFFFF;
        itemColor = 0xFF444444;

        // inner items
        itemCount = 12;
        visibleItems = 9;
        itemHeightRatio = 0.5f;
        textSize = 20f;
        offsetRatio = 0.5f;
        mDirection = DIRECTION_LEFT;
        // A speed of 9 gives a timer period of 1000/9, truncated to 111 ms.
        mSpeed = 9;
        title = null;
        mTextColor = Color.WHITE;
        anchorRatio = 0.5f;
        lineWidth = 40f;
        padding = 40;
        animated = true;

        mContext = context;
    }

    /**
     * Each popup keeps this builder, so a setter called later still affects a built popup at its
     * next view build or scroll tick.
     */
    public AutoScrollPopup build() {
        return new AutoScrollPopup(this);
    }

    public PopupBuilder setWidthRatio(float ratio) {
        this.widthRatio = ratio;
        return this;
    }

    public PopupBuilder setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        return this;
    }

    public PopupBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopupBuilder setHeightRatio(float ratio) {
        this.heightRatio = ratio;
        return this;
    }

    public PopupBuilder setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public PopupBuilder setMarginRatio(float ratio) {
        this.marginRatio = ratio;
        return this;
    }

    public PopupBuilder setItemColor(int color) {
        this.itemColor = color;
        return this;
    }

    public PopupBuilder setOffsetRatio(float ratio) {
        this.offsetRatio = ratio;
        return this;
    }

    public PopupBuilder setDirection(int direction) {
        this.mDirection = direction;
        return this;
    }

    /**
     * Resolves the string through the context given to the constructor, so that context must not
     * be null.
     */
    public PopupBuilder setTitleRes(int resId) {
        this.title = mContext.getResources().getString(resId);
        return this;
    }

    public PopupBuilder setLineWidth(int width) {
        this.lineWidth = width;
        return this;
    }

    public PopupBuilder setTextColor(int color) {
        this.mTextColor = color;
        return this;
    }

    public PopupBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

}
