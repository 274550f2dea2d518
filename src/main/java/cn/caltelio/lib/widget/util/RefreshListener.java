package cn.caltelio.lib.widget.util;

import android.view.View;

/**
 * Told when a pull on a {@link PullToRefreshBase} has started a refresh. The view stays refreshing
 * until {@link PullToRefreshBase#onRefreshComplete()} is called.
 */
public interface RefreshListener<T extends View> {

    /**
     * @param refreshView the refreshing view; its getCurrentMode() tells which end was pulled
     */
    void onRefresh(PullToRefreshBase<T> refreshView);
}
