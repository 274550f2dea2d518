package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshListener;

class ApplyPieceRefreshEndListener implements OnRefreshListener {
    final ApplyPieceActivity activity;

    ApplyPieceRefreshEndListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
