package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshListener;

class ApplyPieceFirstPullListener implements OnRefreshListener {
    final ApplyPieceActivity activity;

    ApplyPieceFirstPullListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
