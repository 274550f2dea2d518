/*
 * Receives results delivered by the parent MsgPresenter and passes on only those whose type
 * matches the presenter's. Refresh and load-more lists are copied into a fresh ArrayList, so a
 * null list arrives as an empty one. The view's stopRefreshing or stopLoading receives the list
 * only while the view is attached. Read-status changes update the adapter's current items in
 * place.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.adapter.MsgSubFragmentAdapter;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.ArrayList;
import java.util.List;

class MsgSubRequestListener implements MsgRequestListener {
    final MsgSubPresenter presenter;
    MsgSubRequestListener(MsgSubPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onRefreshSuccess(int type, List<MsgSubItemBean> list) {
        // The view always receives its own non-null list, whatever the caller passed.
        ArrayList<MsgSubItemBean> resultList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            resultList.addAll(list);
        }
        // Results for another type, or results arriving when the view is not attached, are dropped.
        if (presenter.mType == type && presenter.mMsgSubView.isAttached()) {
            presenter.mMsgSubView.stopRefreshing(resultList);
        }
    }

    @Override
    public void onLoadMoreSuccess(int type, List<MsgSubItemBean> list) {
        ArrayList<MsgSubItemBean> resultList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            resultList.addAll(list);
        }
        // Same type and attachment filter as refresh.
        if (presenter.mType == type && presenter.mMsgSubView.isAttached()) {
            presenter.mMsgSubView.stopLoading(resultList);
        }
    }

    @Override
    public void onMsgReadStatusChanged(int type, String msgId) {
        // Has no attachment check; a missing adapter skips the update.
        if (type == presenter.mType) {
            MsgSubFragmentAdapter adapter = presenter.mMsgSubView.getAdapter();
            if (adapter != null) {
                presenter.updateListReadStatus(adapter.getItems(), msgId);
            }
        }
    }
}
