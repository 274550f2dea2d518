package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshListener;

class ApplyPieceSecondPullListener implements OnRefreshListener {
    final ApplyPieceActivity activity;

    ApplyPieceSecondPullListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
