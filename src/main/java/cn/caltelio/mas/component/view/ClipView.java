/*
 * A view that dims everything outside a rectangular frame and draws a white border around the
 * frame. onLayout sets the frame's default size and its vertical position. onDraw paints the four
 * dimmed bands and the border, then calls the draw-complete listener. onTouchEvent changes the
 * edge held in touchEdge by the move distance and rejects any step that would leave the view or go
 * below minClipSize. The frame's size and margins can also be set from outside, but the next
 * layout replaces the top margin.
 */
package cn.caltelio.mas.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.caltelio.chartanim.R;

public class ClipView extends View {
    private double ratio = 0.75;
    /**
     * -1 means no size is set, and onLayout then derives a square from the view width.
     */
    private int clipWidth = -1, clipHeight = -1;
    private int clipTopMargin = 0;
    private int clipPadding = 15;
    private int clipBorderWidth = 2;
    private int clipLeftMargin = 20;
    private Paint mPaint, clipPaint;
    private int height, width;
    /**
     * touchEdge holds one of these or -1 for no edge.
     */
    private final int EDGE_LEFT = 1, EDGE_RIGHT = 2, EDGE_TOP = 3, EDGE_BOTTOM = 4;
    /**
     * While this is -1, moves are rejected, and ACTION_UP resets it to -1.
     */
    private int touchEdge = -1;
    private boolean clipViewEnabled;

    private OnDrawCompleteListener listener;
    /**
     * Smallest width or height, in pixels, that a move may leave the frame with.
     */
    private final float minClipSize = 320;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The stroke width is copied into clipPaint only here, so a later setClipBorderWidth does not
     * change the drawn border.
     */
    private void init() {
        clipViewEnabled = true;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(
                R.color.defualt_clip_view_background_color));

        clipPaint = new Paint();
        clipPaint.setStyle(Style.STROKE);
        clipPaint.setColor(Color.WHITE);
        clipPaint.setStrokeWidth(clipBorderWidth);
    }

    public void clearDrawCompleteListener() {
        this.listener = null;
    }

    public int getClipBorderWidth() {
        return this.clipBorderWidth;
    }

    public int getClipHeight() {
        return this.clipHeight;
    }

    public int getClipLeftMargin() {
        return this.clipLeftMargin;
    }

    public int getClipTopMargin() {
        return this.clipTopMargin;
    }

    public int getClipWidth() {
        return this.clipWidth;
    }

    /**
     * Paints a top band, a bottom band, and left and right strips beside the frame, then the
     * border, and calls the listener after each draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, clipTopMargin, mPaint);
        canvas.drawRect(0, clipTopMargin + clipHeight, width, height, mPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, clipTopMargin
                + clipHeight, mPaint);
        canvas.drawRect(clipLeftMargin + clipWidth, clipTopMargin, width,
                clipTopMargin + clipHeight, mPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, clipLeftMargin
                + clipWidth, clipTopMargin + clipHeight, clipPaint);
        if (listener != null) {
            listener.onDrawComplete();
        }
    }

    /**
     * Example: width 1080, height 1920 and left margin 20 give a clip width of 1040, a clip height
     * of 1040 and a top margin of (1920 - 1040) / 3 = 293.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = r - l;
        height = b - t;
        // without an explicit size the clip area is a square between the side margins
        if (clipWidth == -1 || clipHeight == -1) {
            clipWidth = width - clipLeftMargin * 2;
            clipHeight = clipWidth;
        }
        // This is recomputed on every layout, so the frame sits a third of the leftover height
        // from the top, whatever setClipTopMargin stored.
        clipTopMargin = (height - clipHeight) / 3;
    }

    private int lastX = 0, lastY = 0, x = 0, y = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (clipViewEnabled) {
            x = (int) event.getX();
            y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // the down event is not consumed and nothing is redrawn
                handled = false;
            } else {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // lastX and lastY change only after an accepted move, so a rejected step's
                    // distance is counted again in the next one.
                    float deltaX = x - lastX, deltaY = y - lastY;
                    if (touchEdge == -1) {
                        return false;
                    }
                    if (touchEdge == EDGE_LEFT) {
                        // Example: with margin 20 and width 1040, a delta of -25 gives -5 and is
                        // rejected, while +30 gives margin 50 and width 1010, so the right edge
                        // stays put.
                        if (clipLeftMargin + deltaX < 1 || clipWidth - deltaX < (minClipSize)) {
                            return false;
                        }
                        // The compound assignment narrows the float sum back to int.
                        clipLeftMargin += deltaX;
                        clipWidth -= deltaX;
                    } else if (touchEdge == EDGE_RIGHT) {
                        // The right edge may not pass the view width.
                        if (clipLeftMargin + clipWidth + deltaX > width || clipWidth + deltaX < (minClipSize)) {
                            return false;
                        }
                        clipWidth += deltaX;
                    } else if (touchEdge == EDGE_TOP) {
                        if (clipTopMargin + deltaY < 1 || clipHeight - deltaY < (minClipSize)) {
                            return false;
                        }
                        clipTopMargin += deltaY;
                        clipHeight -= deltaY;
                    } else if (touchEdge == EDGE_BOTTOM) {
                        if (clipTopMargin + clipHeight + deltaY > height || clipHeight + deltaY < (minClipSize)) {
                            return false;
                        }
                        clipHeight += deltaY;
                    } else {
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastX = lastY = x = y = 0;
                    touchEdge = -1;
                }
                // Reached after an accepted move, after ACTION_UP, and for any other action that
                // is not a down.
                invalidate();
            }
        }
        return handled;
    }

    public void setClipBorderWidth(int clipBorderWidth) {
        this.clipBorderWidth = clipBorderWidth;
    }

    /**
     * If this or the clip width is still -1 at layout, both are replaced by the default square.
     */
    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    public void setClipLeftMargin(int clipLeftMargin) {
        this.clipLeftMargin = clipLeftMargin;
    }

    /**
     * The next onLayout overwrites this value.
     */
    public void setClipTopMargin(int clipTopMargin) {
        this.clipTopMargin = clipTopMargin;
    }

    /**
     * When disabled, touches are reported as handled but leave the frame unchanged.
     */
    public void setClipViewEnabled(boolean enable) {
        this.clipViewEnabled = enable;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }

    public void setOnDrawCompleteListener(OnDrawCompleteListener listener) {
        this.listener = listener;
    }
}
