/*
 * A single-method callback; PullToRefreshListView calls onRefresh from its list scroll listener.
 */
package cn.caltelio.lib.widget;

/**
 * Told when the user has scrolled a {@link PullToRefreshListView} to its end: the scroll came to
 * rest with the last row in sight.
 */
public interface OnRefreshingEndListener {

    void onRefresh();
}
