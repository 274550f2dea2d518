/*
 * When called, ends the refreshing state of the pull-to-refresh list that the ApplyPieceActivity
 * holds. The list is read from the activity's field at call time.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

class ApplyPieceRefreshCompleteListener implements OnRefreshingEndListener {
    final ApplyPieceActivity activity;

    ApplyPieceRefreshCompleteListener(ApplyPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
