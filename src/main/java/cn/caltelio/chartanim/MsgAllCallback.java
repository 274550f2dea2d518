/*
 * Handles one page of the "all" message list (type 0) for MsgPresenter. On success it keeps the
 * rows in mItems. On the first page it also resets mAllPage and clears all three message
 * notification types. On a later page it advances mAllPage only when rows came back.
 * onRequestFinish hands mItems to every listener as a refresh or load-more result, rechecks unread
 * messages, and decrements the presenter's shared requestCount, hiding the load view at zero.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubItemBean;
import cn.caltelio.mas.model.bean.MsgSubItemsResponseBean;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

class MsgAllCallback implements ResponseCallback<JSONObject> {
    /**
     * Stays null unless a code-0 reply carries rows, so listeners receive null after any network
     * or server error.
     */
    List<MsgSubItemBean> mItems;
    final MsgPresenter mPresenter;
    final int mRequestPage;

    MsgAllCallback(MsgPresenter presenter, int requestPage) {
        mPresenter = presenter;
        mRequestPage = requestPage;
        mItems = null;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // hasShowToast, guarded by toastLock, lets only the first failing request since the last
        // refresh toast; loadMsg does not reset it.
        synchronized (mPresenter.toastLock) {
            if (!mPresenter.hasShowToast) {
                mPresenter.mMsgView.showToast(R.string.connect_fail);
                mPresenter.hasShowToast = true;
            }
        }
    }

    @Override
    public void OnResponse(JSONObject obj) {
        int errorCode = obj.optInt("code");
        switch (errorCode) {
            case 0:
                MsgSubItemsResponseBean bean = null;

                bean = JSON.parseObject(obj.toString(), MsgSubItemsResponseBean.class);
                if (bean != null) {
                    mItems = bean.getRows();
                    if (mItems != null) {
                        // For example, a first-page success sets mAllPage to 1, loadMsg then asks
                        // for page 2, and a non-empty page 2 moves mAllPage to 2.
                        if (MsgPresenter.MSG_SUB_FIRST_PAGE == mRequestPage) {
                            mPresenter.mAllPage = mRequestPage;
                            if (mPresenter.mNotificationManager != null) {
                                mPresenter.mNotificationManager.cancel(MsgPresenter.NOTIFICATION_TYPE_INFO);
                                mPresenter.mNotificationManager.cancel(MsgPresenter.NOTIFICATION_TYPE_BUYBACK);
                                mPresenter.mNotificationManager.cancel(MsgPresenter.NOTIFICATION_TYPE_OVERDUE);
                            }
                        } else {
                            if (mItems != null && !mItems.isEmpty()) {
                                // An empty page leaves the counter unchanged, so the next
                                // load-more asks for the same page again.
                                mPresenter.mAllPage += 1;
                            } else {
                                mPresenter.mMsgView.showToast(R.string.no_more);
                            }
                        }
                    }
                }
                break;
            default:
                synchronized (mPresenter.toastLock) {
                    if (!mPresenter.hasShowToast) {
                        String errorDes;
                        errorDes = ErrorTipResolver.getErrorTip(mPresenter.mMsgView.getContext(), errorCode);
                        if (errorDes == null) {
                            errorDes = obj.optString("desc", null);
                        }
                        if (errorDes != null) {
                            mPresenter.mMsgView.showToast(errorDes);
                            mPresenter.hasShowToast = true;
                        }
                    }
                    // Logout runs even when the toast was suppressed; MsgPresenter.logout itself
                    // ignores repeats.
                    if (errorCode == 10013) {
                        mPresenter.logout();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestStart() {
        //开始请求时显示等待框
        mPresenter.mMsgView.showLoadView(R.string.loading);
    }

    @Override
    public void onRequestFinish() {
        if (MsgPresenter.MSG_SUB_FIRST_PAGE == mRequestPage) {
            // Type 0 tells listeners the rows belong to the "all" list.
            for (MsgRequestListener l : mPresenter.listeners) {
                l.onRefreshSuccess(0, mItems);
            }
        } else {
            for (MsgRequestListener l : mPresenter.listeners) {
                l.onLoadMoreSuccess(0, mItems);
            }
        }

        mPresenter.checkHasUnreadMsg();
        //根据当前请求总数隐藏等待框
        synchronized (mPresenter) {
            mPresenter.requestCount--;
            if (mPresenter.requestCount == 0) {
                mPresenter.mMsgView.dismissLoadView();
            }
        }
    }
}
