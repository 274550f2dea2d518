package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

class ApplyPieceSecondPullListener implements OnRefreshingEndListener {
    final ApplyPieceActivity activity;

    ApplyPieceSecondPullListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
