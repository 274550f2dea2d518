package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.PullToRefreshListener;

class ApplyPieceSecondPullListener implements PullToRefreshListener {
    final ApplyPieceActivity activity;

    ApplyPieceSecondPullListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
