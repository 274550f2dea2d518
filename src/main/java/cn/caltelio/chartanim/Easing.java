/*
 * Base class for easing curves. The interpolate method sends progress to easeOut, easeInOut or
 * easeIn by the selected state, and returns 1 for any other state value.
 */
package cn.caltelio.chartanim;

/**
 * 几何曲率处理类
 */
public abstract class Easing {
    /** 缓出 */
    public static final int STATE_EASE_OUT = 0;
    /** 缓入缓出 */
    public static final int STATE_EASE_IN_OUT = 1;
    /** 缓入 */
    public static final int STATE_EASE_IN = 2;

    /**
     * Because this field is static, setting the state on any Easing instance changes how every
     * instance interpolates.
     */
    private static int mState;

    protected abstract float easeIn(float progress);
    protected abstract float easeInOut(float progress);
    protected abstract float easeOut(float progress);

    public int getState() {
        return mState;
    }

    public float interpolate(float progress) {
        float value = 1;
        if (mState == Easing.STATE_EASE_OUT) {
            value = easeOut(progress);
        } else if (mState == Easing.STATE_EASE_IN_OUT) {
            value = easeInOut(progress);
        } else if (mState == Easing.STATE_EASE_IN) {
            value = easeIn(progress);
        }
        return value;
    }

    public void setState(int state) {
        mState = state;
    }
}
