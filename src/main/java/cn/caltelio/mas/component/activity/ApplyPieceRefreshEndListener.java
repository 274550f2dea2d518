/*
 * Each call tells the ApplyPieceActivity's pull-to-refresh list that refreshing is over, so the
 * list leaves its refreshing state.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

class ApplyPieceRefreshEndListener implements OnRefreshingEndListener {
    final ApplyPieceActivity activity;

    ApplyPieceRefreshEndListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
