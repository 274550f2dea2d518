/*
 * Reloads the lending-piece list on a pull-to-refresh gesture by asking the activity's presenter
 * to fetch the data again.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.util.PullToRefreshBase;
import cn.caltelio.lib.widget.util.RefreshListener;

class LendingPieceRefreshListener implements RefreshListener {
    final LendingPieceActivity activity;

    LendingPieceRefreshListener(LendingPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A refresh made while the presenter is null does nothing.
        if (activity.presenter != null) {
            activity.presenter.handleGetLendingPiece();
        }
    }
}
