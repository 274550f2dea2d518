/*
 * Callback held for a LendingPieceActivity: each call makes that activity's pull-to-refresh list
 * refresh. The list is read from the activity's field at call time, so a replaced list is the one
 * refreshed.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

class LendingPieceRefreshEndListener implements OnRefreshingEndListener {
  final LendingPieceActivity activity;

  LendingPieceRefreshEndListener(LendingPieceActivity lendingPieceActivity) {
    this.activity = lendingPieceActivity;
  }

  @Override
  public void onRefresh() {
    // A refresh request reloads the pull-to-refresh list through its own refresh call.
    activity.mPullToRefreshListView.refresh();
  }
}
