/*
 * Puts a ListView inside PullToRefreshBase and supplies what the base asks for: whether the list
 * rests at its top or bottom, and two indicators whose height the base sets during a pull and a
 * refresh. Apart from pulling, a scroll listener watches for the last row coming into sight and
 * calls the end listener when the scroll stops, so callers can load more without a pull. An empty
 * view, when set, goes into the base's wrapper on top of the list.
 */
package cn.caltelio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.caltelio.lib.widget.util.Mode;
import cn.caltelio.lib.widget.util.PullToRefreshBase;

/**
 * Pull-to-refresh list. The start indicator is the list's one header row, so adapter positions
 * in item clicks are shifted by one; the end indicator sits under the list.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Each indicator holds a centred spinner; setIndicatorHeight sizes it, and it stays gone while
     * its height is 0.
     */
    private final FrameLayout headerIndicator;
    private final FrameLayout footerIndicator;
    private View emptyView;
    private OnRefreshingEndListener onRefreshingEndListener;
    /**
     * Written by onScroll and read by onScrollStateChanged.
     */
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = getRefreshableView();
        FrameLayout headerRow = new FrameLayout(context);
        headerIndicator = createIndicator(context);
        headerRow.addView(headerIndicator);
        // Not selectable, so a tap on it reaches no item click listener.
        listView.addHeaderView(headerRow, null, false);
        footerIndicator = createIndicator(context);
        // Added to this vertical layout after the wrapper, so it sits below the list; since the
        // wrapper has weight 1, the footer takes its height from the list while shown.
        addView(footerIndicator);
        // This replaces any scroll listener set on the list directly.
        listView.setOnScrollListener(new EndScrollListener());
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    private static FrameLayout createIndicator(Context context) {
        FrameLayout indicator = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        indicator.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts 0 high and gone; setIndicatorHeight later changes both together.
        indicator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        indicator.setVisibility(View.GONE);
        return indicator;
    }

    @Override
    protected void setIndicatorHeight(Mode end, int height) {
        // Any mode other than PULL_FROM_END, including BOTH, picks the header indicator.
        View indicator = end == Mode.PULL_FROM_END ? footerIndicator : headerIndicator;
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.height = height;
        indicator.setLayoutParams(params);
        indicator.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as resting at both its start and its end, so a pull still works
        // over the empty view.
        if (isEmpty(listView)) {
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        // Ready when no child is laid out yet, or when the first child's top has not scrolled
        // above the top padding: with paddingTop 8, a top of 8 is ready and a top of -5 is not.
        return first == null || first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (isEmpty(listView)) {
            return true;
        }
        // getCount includes the header row, so with 10 items lastPosition is 10, and if positions
        // 4 to 10 are visible the child index below is 10 - 4 = 6.
        int lastPosition = listView.getCount() - 1;
        if (listView.getLastVisiblePosition() < lastPosition) {
            return false;
        }
        View last = listView.getChildAt(lastPosition - listView.getFirstVisiblePosition());
        // Ready when the last row's bottom is no lower than the inner bottom edge: with height 800
        // and no padding, a bottom of 800 is ready and 812 is not.
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    private static boolean isEmpty(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        return adapter == null || adapter.isEmpty();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows the given view in place of the list while the list has no items. The view is added to
     * this layout, so it must not have a parent yet.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            // The previous view is removed first, so the wrapper holds at most one empty view.
            getRefreshableViewWrapper().removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            // Added after the list, so it is drawn on top of it.
            getRefreshableViewWrapper().addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Passing null also clears the list's empty view; otherwise the list shows or hides the
        // view itself according to its item count.
        getRefreshableView().setEmptyView(view);
    }

    /**
     * Told each time a scroll of the list comes to rest with its last row in sight.
     */
    public void setOnRefreshingEndListener(OnRefreshingEndListener listener) {
        onRefreshingEndListener = listener;
    }

    /**
     * Starts a refresh from the end of the list, as a pull up past its last row does.
     */
    public void refresh() {
        // Ignored while a refresh runs. Unlike a drag, it does not check the mode, so it works
        // even when the mode does not permit pulling from the end.
        setRefreshing(Mode.PULL_FROM_END);
    }

    /**
     * Notes whether the last row is in sight, and tells the end listener when a scroll stops there.
     */
    private final class EndScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fires on every stop with the last row in sight, even while a refresh is running, so
            // the listener may be called again for the same end.
            if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onRefreshingEndListener != null) {
                onRefreshingEndListener.onRefresh();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // totalItemCount includes the header: first 5, 6 visible and total 11 give 11 >= 11,
            // last row in sight; a total of 0 never counts.
            lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        }
    }
}
