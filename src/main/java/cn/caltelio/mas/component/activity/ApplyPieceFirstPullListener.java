package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

class ApplyPieceFirstPullListener implements OnRefreshingEndListener {
    final ApplyPieceActivity activity;

    ApplyPieceFirstPullListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
