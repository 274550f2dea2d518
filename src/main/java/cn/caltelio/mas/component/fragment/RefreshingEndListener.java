package cn.caltelio.mas.component.fragment;

import cn.caltelio.lib.widget.OnRefreshingEndListener;

/**
 * Clears the list's refreshing state when the widget reports that refreshing has ended.
 */
class RefreshingEndListener implements OnRefreshingEndListener {
  private final MsgSubFragment target;

  RefreshingEndListener(MsgSubFragment target) {
    this.target = target;
  }

  @Override
  public void onRefreshingEnd() {
    target.mMsgSubListView.onRefreshComplete();
  }
}
