/*
 * Receives message-list pages from MsgPresenter's callbacks, keyed by type 0 to 3, and read-status
 * changes from updateMsgStatusHasRead.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.List;

public interface MsgRequestListener {
    void onLoadMoreSuccess(int type, List<MsgSubItemBean> msgSubItemBeanList);
    void onRefreshSuccess(int type, List<MsgSubItemBean> msgSubItemBeanList);
    void onMsgReadStatusChanged(int index, String msgId);
}
