package cn.caltelio.mas.component.fragment;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

/**
 * Clears the list's refreshing state when a scroll of the list comes to rest at its last row.
 */
class RefreshingEndListener implements OnRefreshingEndListener {
  private final MsgSubFragment target;

  RefreshingEndListener(MsgSubFragment target) {
    this.target = target;
  }

  @Override
  public void onRefresh() {
    target.mMsgSubListView.onRefreshComplete();
  }
}
