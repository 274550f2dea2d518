/*
 * Draws a rounded backdrop, dotCount radial line segments colored from a gradient, and an optional
 * caption. setup works out every size and color once, using RadialLayout for the segment end
 * points and colors. updateFocusIndex shifts which color each segment gets and posts a message to
 * ViewRefreshHandler, whose invalidate makes onDraw run again. The ring then appears to spin while
 * the segments stay in place.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import java.util.List;

public final class CircularProgressView extends View {
    private float cornerRadius;
    private Paint dotPaint;
    private int dotCount;
    private int[] dotColors;
    private int focusIndex;
    private boolean hasText;
    private Paint ringPaint;
    private int mSize;
    private List<LineSegment> dots;
    private RectF bounds;
    private int totalSize;
    private String text;
    private int padding;
    private Paint textPaint;
    private int textHeight;
    private int textWidth;
    private int textOffset;
    private Handler mHandler;

    public CircularProgressView(Context context, int width, int ringColor, float ringAlpha, float cornerRadius, int dotHeight, int dotCount, float dotAlpha, float smallRingRadius, float bigRingRadius, int fromColor, int toColor, String text, float textSize, int textColor, float textAlpha, int textPadding,boolean isText) {
        super(context);
        mHandler = new ViewRefreshHandler(this);
        padding = textPadding;
        setup(width, ringColor, ringAlpha, cornerRadius, dotHeight, dotCount, dotAlpha, smallRingRadius, bigRingRadius, fromColor, toColor, text, textSize, textColor, textAlpha,isText);
    }

    private void setup(int width, int ringColor, float ringAlpha, float cornerRadius, int dotHeight, int dotCount, float dotAlpha, float smallRingRadius, float bigRingRadius, int fromColor, int toColor, String text, float textSize, int textColor, float textAlpha,boolean isText) {
        // hasText needs both non-empty text and isText. With isText false, the caption is still
        // measured and drawn but adds nothing to the width.
        this.hasText=text==null||text.length()==0||!isText?false:true;
        this.mSize = width;
        this.dotCount = dotCount;
        this.cornerRadius = cornerRadius;
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setAlpha((int) (255 * ringAlpha));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(dotHeight);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        if (text == null || text.length() == 0) {
            padding = 0;
        } else {
            this.text = text;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setAlpha((int) (255 * textAlpha));
            textPaint.setTextSize(textSize);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            textHeight = rect.bottom - rect.top;
            textWidth = rect.right - rect.left;
        }
        // Example: width 100, caption height 20 and padding 10 give a 130 by 130 box and a
        // totalSize of 130. Without hasText, totalSize is 100 and the box is 100 wide and 100 +
        // textHeight + padding tall, which is 100 when there is no caption.
        if (this.hasText) {
            bounds = new RectF(0, 0, mSize + textHeight + padding, mSize + textHeight + padding);
            totalSize = mSize + textHeight + padding;
        } else {
            bounds = new RectF(0, 0, mSize, mSize + textHeight + padding);
            totalSize=mSize;
        }
        RadialLayout layout = new RadialLayout(this.dotCount);
        // Example: width 100 with smallRingRadius 0.5 and bigRingRadius 0.8 passes 50 and 80 after
        // int truncation, and the next line gives textOffset (1 - 0.5) / 2 * 100 = 25.
        dots = layout.layoutRadial(mSize, (int) (mSize * smallRingRadius), (int) (mSize * bigRingRadius), this.dotCount, totalSize);
        textOffset = (int) ((1 - smallRingRadius) / 2 * mSize);
        dotColors = layout.gradientColors(fromColor, toColor, this.dotCount, (int) (255 * dotAlpha));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, ringPaint);
        for (int i = 0; i < dotCount; i++) {
            LineSegment dot = dots.get(i);
            int fromX = dot.getStartX();
            int fromY = dot.getStartY();
            int toX = dot.getEndX();
            int toY = dot.getEndY();
            // focusIndex rotates the colors. With 12 segments and focusIndex 3, segment 0 takes
            // color 3 and segment 9 wraps to color 0. focusIndex must not be negative, or the
            // array index would be negative.
            int pointerIndex=(this.focusIndex + i) % dotCount;
            dotPaint.setColor(dotColors[pointerIndex]);
            canvas.drawLine(fromX, fromY, toX, toY, dotPaint);
        }
        if (text != null) {
            // The caption is centred across totalSize, and its baseline sits textOffset + padding
            // + textHeight/2 below the middle of the ring, using integer division.
            canvas.drawText(text, (totalSize / 2) - (textWidth / 2), (mSize / 2)+ textOffset + padding + (textHeight / 2), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the size always matches the bounds built in setup.
        if (hasText) {
            setMeasuredDimension(mSize + textHeight + padding, mSize + textHeight + padding);
        } else {
            setMeasuredDimension(mSize, mSize + textHeight + padding);
        }
    }

    public void updateFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
        mHandler.sendEmptyMessage(0);
    }
}
