/*
 * Sends the list's pull gesture to the parent MsgPresenter for the fragment's type: a top pull
 * reloads that type, and any other pull loads more.
 */
package cn.caltelio.mas.component.fragment;

import android.widget.ListView;

import cn.caltelio.lib.widget.util.Mode;
import cn.caltelio.lib.widget.util.PullToRefreshBase;
import cn.caltelio.lib.widget.util.RefreshListener;

class PullToRefreshListener implements RefreshListener<ListView> {
  private final MsgSubFragment target;

  PullToRefreshListener(MsgSubFragment target) {
    this.target = target;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // Acts only while the list reports that it is refreshing; otherwise the callback does nothing.
    if (target.mMsgSubListView.isRefreshing()) {
      // 下拉刷新
      if (Mode.PULL_FROM_START.ordinal() == target.mMsgSubListView.getCurrentMode().ordinal()) {
        target.fatherPresenter.refreshMsgByType(target.mType);
      } else {
        target.fatherPresenter.loadMsg(target.mType);
      }
    }
  }
}
