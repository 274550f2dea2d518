/*
 * A pull-to-refresh state machine built on a vertical LinearLayout. Touches reach
 * onInterceptTouchEvent first; once a move passes the slop away from a ready end, the layout takes
 * the gesture, onTouchEvent sizes the indicator at that end on each move, and on release either
 * starts a refresh or hides the indicator again. Subclasses supply the scrolling view, the
 * readiness checks and the indicator drawing. While refreshing is set no new pull starts, until
 * onRefreshComplete; currentMode records the end a refresh came from, and dragMode the end of the
 * gesture in progress.
 */
package cn.caltelio.lib.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.caltelio.lib.R;

/**
 * Holds a scrollable view and starts a refresh when the user pulls past its start or its end.
 * Which ends may be pulled is the {@link Mode} (layout attribute ptrMode, pullFromStart by
 * default); the end pulled for the current or last refresh is {@link #getCurrentMode()}. A
 * refresh lasts until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The indicator follows the finger at half its speed.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Converted to pixels in the constructor: on a screen of density 3.0 this is 180 px.
     */
    private static final int INDICATOR_HEIGHT_DP = 60; // 触发刷新的拉动距离

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    /**
     * The smallest move, in pixels, that counts as a drag, taken from the platform configuration.
     */
    private final int touchSlop;
    /**
     * The distance a pull must go to start a refresh, and the height of the indicator while it
     * runs.
     */
    private final int refreshHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    /**
     * Blocks a second refresh and any new pull until onRefreshComplete clears it.
     */
    private boolean refreshing;
    private RefreshListener<T> refreshListener;

    /**
     * Set once a move qualifies as a pull; from then on the gesture belongs to this layout.
     */
    private boolean beingDragged;
    private Mode dragMode;
    /**
     * Y of the down event, moved to the point where the drag began, so the pull distance counts
     * from there.
     */
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 2.0 this gives 120 px; the cast drops any fraction.
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            // The default 1 means pullFromStart; with no attrs the field keeps PULL_FROM_START.
            mode = Mode.fromValue(a.getInt(R.styleable.PullToRefresh_ptrMode, 1));
            a.recycle();
        }
        // Called before the subclass's own fields are assigned, so createRefreshableView must not
        // rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // The wrapper also holds the empty view, over the refreshable view.
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the wrapper take all the height the indicators leave free.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Creates the view that scrolls the content. Called once, from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the content is scrolled to its start, so that a pull down starts a refresh.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the content is scrolled to its end, so that a pull up starts a refresh.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Shows the loading indicator at the given end with the given height; 0 hides it.
     */
    protected abstract void setIndicatorHeight(Mode end, int height);

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * The end pulled for the current refresh, or for the last one once it has completed:
     * PULL_FROM_START or PULL_FROM_END.
     */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(RefreshListener<T> listener) {
        refreshListener = listener;
    }

    /**
     * Starts a refresh from the given end, as a pull released past that end does: shows the
     * indicator there and tells the listener. Does nothing while a refresh is running.
     */
    public void setRefreshing(Mode end) {
        // A call during a refresh keeps the old end and does not call the listener again.
        if (refreshing) {
            return;
        }
        // Set before the listener runs, so the listener can read which end was pulled.
        currentMode = end;
        refreshing = true;
        setIndicatorHeight(end, refreshHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Ends the refresh and hides its indicator.
     */
    public void onRefreshComplete() {
        // A second call, or a call with no refresh running, does nothing.
        if (refreshing) {
            refreshing = false;
            setIndicatorHeight(currentMode, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfPulled(event);
                }
                break;
            default:
                break;
        }
        // Returning true once a drag starts takes the rest of the gesture from the child and sends
        // it to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch (an empty view, say): follow it if it may
                // become a pull.
                initialY = event.getY();
                beingDragged = false;
                // Returning false gives up the whole gesture, so later moves never arrive here.
                return canPull() && (isReadyForPullStart() || isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // Also reached for gestures that this layout held from the down event, where
                    // interception never ran.
                    startDragIfPulled(event);
                }
                if (beingDragged) {
                    // The finger 100 px past the drag start gives an indicator 50 px high.
                    setIndicatorHeight(dragMode, pullDistance(event.getY()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a release with at least refreshHeight of pull distance starts a
                    // refresh: with a refresh height of 180 px the finger must travel 360 px past
                    // the drag start. A cancel always hides the indicator.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance(event.getY()) >= refreshHeight) {
                        setRefreshing(dragMode);
                    } else {
                        setIndicatorHeight(dragMode, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean canPull() {
        // No pull starts during a refresh or when the mode is DISABLED.
        return !refreshing && mode != Mode.DISABLED;
    }

    /**
     * A move beyond the touch slop away from an end the content rests at, in a direction the mode
     * permits, becomes a pull.
     */
    private void startDragIfPulled(MotionEvent event) {
        if (!canPull()) {
            return;
        }
        // A positive dy means the finger moved down.
        float dy = event.getY() - initialY;
        // The start end is tried first. A move the mode allows but the content is not ready for
        // leaves the drag unstarted, and later moves try again.
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            dragMode = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            dragMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        beingDragged = true;
        // The distance then counts from this point, so the slop does not add to the indicator's
        // height.
        initialY = event.getY();
    }

    private int pullDistance(float y) {
        float dy = dragMode == Mode.PULL_FROM_START ? y - initialY : initialY - y;
        // Moving back past the drag start clamps to 0 instead of giving a negative height.
        return Math.max(0, Math.round(dy / FRICTION));
    }
}
