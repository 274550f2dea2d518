/*
 * Draws a pressed-state highlight over its bounds as a filled rectangle, using a background color
 * and radial gradients in one of three draw modes. onStateChange watches the pressed flag.
 * Pressing recenters the gradients on the bounds center at scale 0 and moves the integer state
 * away from NORMAL; releasing moves it to another state. setState then starts or stops frame
 * scheduling. draw picks a routine by mDrawMode, every routine fills the rectangle path rebuilt in
 * onBoundsChange, and getRemainingDelay measures time from the start recorded by start.
 */
package cn.caltelio.chartanim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class PressRippleDrawable extends Drawable implements Animatable {
    /**
     * Integer state: NORMAL, DISABLE and CANCEL_PRESSED are named below, and onStateChange also
     * uses the values 1 and 3.
     */
    private int mState = 0;
    /**
     * Set by scheduleSelf and cleared by stop; start does nothing while it is true.
     */
    private boolean mRunning;
    private Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rectangle covering the bounds, filled by every draw routine.
     */
    private Path mPath = new Path();
    // The target effect (ripple + background), in bounds coordinates (full
    // bounds)
    private RectF mBounds = new RectF();
    // Static gradient center, in bounds coordinates (full bounds)
    private PointF mCenter = new PointF();
    // Single gradients for normal state, mapped to bounds (full bounds)
    private RadialGradient mNormalGradient;
    // Single gradients for pressed state, mapped to bounds (full bounds)
    private RadialGradient mPressedGradient;
    // Current alpha property, applied to alpha for all drawing layers
    private int mAlpha;
    /**
     * Uptime in milliseconds when start last began a run; getRemainingDelay measures elapsed time
     * from here.
     */
    private long mStartTime;
    /**
     * Read only by getRemainingDelay, which takes the larger of this and mExitDuration.
     */
    private int mEnterDuration;
    private int mExitDuration;
    // Fill color used in the cancel-pressed state while there is no ripple
    private int mPressedColor;

    private final static int NORMAL = 0;
    private final static int DISABLE = 2;
    private final static int CANCEL_PRESSED = 4;
    /**
     * 阻塞型
     */
    private final static int DELAY_CLICK_TYPE_1 = 1;
    /**
     * 非阻塞型
     */
    private final static int DELAY_CLICK_TYPE_2 = 2;
    /**
     * 阻塞类型
     */
    private int mDelayClickType;
    /**
     * 绘制模式
     */
    private int mDrawMode;
    /**
     * 原生按压模式
     */
    private final static int NATIVE_PRESSED_DRAW_MODE = 1;
    /**
     * ripple模式
     */
    private final static int MATERIAL_RIPPLE_DRAW_MODE = 0;
    /**
     * 兼容模式
     */
    private final static int COMPACT_DRAW_MODE = -1;

    /**
     * The last pressed flag seen, so onStateChange reacts only when it flips.
     */
    private boolean mPressed;
    private int mBackgroundColor;
    private int mMaxRadius;
    private Runnable mFrameRunnable;
    private Matrix mMatrix = new Matrix();
    /**
     * Factor multiplied by mAlpha when the background layer is drawn.
     */
    private float mBackgroundAlpha;
    /**
     * Current gradient scale, stored by updateShaderMatrix; at 0 no ripple is drawn.
     */
    private float mRippleScale;
    private float mRippleAlpha;
    private static final float[] GRADIENT_STOPS = new float[] { 0, 0.99f, 1 };

    private void recordStartTime() {
        mStartTime = SystemClock.uptimeMillis();
    }

    private int getMaxRadius(float x, float y) {
        // The edges farther from the point are picked on each axis, so the result is the distance
        // to the farthest corner. For bounds 0,0,100,50 and point 25,10 it is sqrt(75² + 40²) =
        // 85.
        float targetX = x < mBounds.centerX() ? mBounds.right : mBounds.left;
        float targetY = y < mBounds.centerY() ? mBounds.bottom : mBounds.top;
        return (int) Math.round(Math.sqrt(Math.pow(targetX - x, 2) + Math.pow(targetY - y, 2)));
    }

    private boolean updateShaderMatrix(float centerX, float centerY, float scale) {
        // Returns false without touching the gradients when the center and scale are unchanged.
        final boolean changed = mCenter.x != centerX || mCenter.y != centerY
                || mRippleScale != scale;
        if (!changed) {
            return false;
        }
        mCenter.set(centerX, centerY);
        mRippleScale = scale;

        // The gradient is scaled by scale/16, so a scale of 32 doubles it. Scaling around the
        // center keeps the center fixed.
        final float stampScale = mRippleScale / 16.0f;

        mMatrix.reset();
        mMatrix.postTranslate(centerX, centerY);
        mMatrix.postScale(stampScale, stampScale, centerX, centerY);

        mNormalGradient.setLocalMatrix(mMatrix);
        if (mPressedGradient != null) {
            mPressedGradient.setLocalMatrix(mMatrix);
        }

        return changed;
    }

    private void setState(int state){
        if(mState!=state){
            mState = state;
            // Any state other than NORMAL and DISABLE runs the animation, while NORMAL and DISABLE
            // stop it.
            if(mState!=NORMAL){
                if(mState!=DISABLE){
                    start();
                }else{
                    stop();
                }
            }else{
                stop();
            }
        }
    }

    private void drawNormalRipple(Canvas canvas) {
        // Nothing is drawn in NORMAL.
        if(mState == NORMAL) return;
        // Draw the layers back-to-front
        if(mBackgroundAlpha > 0){
            mBackgroundPaint.setColor(mBackgroundColor);
            // The background opacity is mAlpha times mBackgroundAlpha; 255 × 0.4 gives 102.
            mBackgroundPaint.setAlpha(Math.round(mAlpha * mBackgroundAlpha));

            canvas.drawPath(mPath, mBackgroundPaint);
        }
        // The ripple is drawn over the background only when it has both size and opacity.
        if (mRippleScale > 0 && mRippleAlpha > 0) {
            mRipplePaint.setAlpha(Math.round(mAlpha * mRippleAlpha));
            mRipplePaint.setShader(mNormalGradient);

            canvas.drawPath(mPath, mRipplePaint);
        }
    }

    private void drawPressedRipple(Canvas canvas){
        if(mState == NORMAL) return;
        if(mState == CANCEL_PRESSED){
            // At scale 0 the cancel state fills with mPressedColor; otherwise it draws the pressed
            // gradient.
            if(mRippleScale==0){
                // Draw background, if present
                mBackgroundPaint.setColor(mPressedColor);
                canvas.drawPath(mPath, mBackgroundPaint);
            }else{
                // Draw ripple, if present
                mRipplePaint.setShader(mPressedGradient);
                canvas.drawPath(mPath, mRipplePaint);
            }
        }else{
            // Other active states draw only the normal gradient, and only once it has a scale.
            if(mRippleScale > 0){
                // Draw ripple, if present
                mRipplePaint.setShader(mNormalGradient);
                canvas.drawPath(mPath, mRipplePaint);
            }
        }
    }

    public void cancel(){
        setState(NORMAL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw the layers back-to-front
        switch (mDrawMode){
            // COMPACT and MATERIAL modes share the layered routine; any other mode value draws
            // nothing.
            case COMPACT_DRAW_MODE:
            case MATERIAL_RIPPLE_DRAW_MODE:
                drawNormalRipple(canvas);
                break;
            case NATIVE_PRESSED_DRAW_MODE:
                drawPressedRipple(canvas);
                break;
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    public long getRemainingDelay(){
        // -1 means no delay applies to the current type and state.
        long remainingDelay = -1;
        switch (mDelayClickType) {
            case DELAY_CLICK_TYPE_1:
                if(mState == 3){
                    // The longer duration minus the time since start. With durations 200 and 300
                    // and 100 ms elapsed this gives 200, and it turns negative once that time has
                    // passed.
                    remainingDelay=Math.max(mEnterDuration,mExitDuration) - (SystemClock.uptimeMillis() - mStartTime);
                }
                break;
            case DELAY_CLICK_TYPE_2:
                if(mState == 3){
                    // Type 2 doubles the longer duration in state 3, so the same numbers give 500;
                    // in CANCEL_PRESSED it uses the single duration.
                    remainingDelay=Math.max(mEnterDuration,mExitDuration)*2 - (SystemClock.uptimeMillis() - mStartTime);
                }else if(mState == CANCEL_PRESSED){
                    remainingDelay=Math.max(mEnterDuration,mExitDuration) - (SystemClock.uptimeMillis() - mStartTime);
                }
                break;
        }
        return remainingDelay;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The path is rebuilt from the new bounds, so later draws follow size changes.
        mBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        mPath.reset();
        mPath.addRect(mBounds, Path.Direction.CW);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean handled = false;
        // Only the pressed attribute is inspected; other states are ignored.
        final boolean pressed = StateSetUtils.hasState(stateSet, android.R.attr.state_pressed);
        if (mPressed != pressed) {
            handled = true;
            mPressed = pressed;
            if (mPressed) {
                final Rect bounds = getBounds();
                // A new press from NORMAL or CANCEL_PRESSED restarts the effect at the bounds
                // center with scale 0. In the native and compact modes, the radius to the farthest
                // corner is measured first.
                if(mState==NORMAL||mState==CANCEL_PRESSED){

                    if(mDrawMode==NATIVE_PRESSED_DRAW_MODE||mDrawMode==COMPACT_DRAW_MODE){
                        mMaxRadius=getMaxRadius(bounds.exactCenterX(),bounds.exactCenterY());
                    }
                    updateShaderMatrix(bounds.exactCenterX(), bounds.exactCenterY(), 0);
                    setState(1);
                }else{
                    // A press in any other state keeps the current scale and recenters only in the
                    // material mode.
                    if(mDrawMode==MATERIAL_RIPPLE_DRAW_MODE){
                        updateShaderMatrix(bounds.exactCenterX(), bounds.exactCenterY(), mRippleScale);
                    }
                }
            } else if(mState!=NORMAL){
                // Releasing from DISABLE moves to CANCEL_PRESSED, resetting the scale to 0 in the
                // native and compact modes. Releasing from any other active state moves to 3.
                if(mState==DISABLE) {
                    if(mDrawMode==NATIVE_PRESSED_DRAW_MODE||mDrawMode==COMPACT_DRAW_MODE){
                        updateShaderMatrix(mCenter.x, mCenter.y, 0);
                    }
                    setState(CANCEL_PRESSED);
                }else {
                    setState(3);
                }
            }
        }

        // A change is reported only when the pressed flag flipped.
        return false || handled;
    }

    @Override
    public void scheduleSelf(Runnable what, long when) {
        // Marks the drawable as running, so a second start does not schedule again.
        mRunning = true;
        super.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is only stored; drawNormalRipple multiplies it into the paint alpha.
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The same filter goes to both paints, so the background and ripple are filtered alike.
        mBackgroundPaint.setColorFilter(cf);
        mRipplePaint.setColorFilter(cf);
    }

    public void setDelayClickType(int delayClickType){
        mDelayClickType = delayClickType;
    }

    @Override
    public void start() {
        // Records the start time and schedules the first frame 16 ms ahead.
        if (!isRunning()) {
            recordStartTime();
            scheduleSelf(mFrameRunnable, SystemClock.uptimeMillis() + 16);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // Unschedules the frame runnable and redraws so the final state is shown.
        if (isRunning()) {
            mRunning = false;
            unscheduleSelf(mFrameRunnable);
            invalidateSelf();
        }
    }
}
