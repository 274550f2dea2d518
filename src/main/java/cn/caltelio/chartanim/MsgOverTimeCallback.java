package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubItemBean;
import cn.caltelio.mas.model.bean.MsgSubItemsResponseBean;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

/**
 * Callback for one page of the overtime list (type 2). The page is fixed at creation. mItems stays
 * null unless a success carries rows, and listeners receive it on finish.
 */
class MsgOverTimeCallback implements ResponseCallback<JSONObject> {
    List<MsgSubItemBean> mItems;
    final MsgPresenter mPresenter;
    final int mRequestPage;

    MsgOverTimeCallback(MsgPresenter presenter, int requestPage) {
        mPresenter = presenter;
        mRequestPage = requestPage;
        mItems = null;
    }

    /**
     * Shares hasShowToast with the other three list callbacks, so a batch that fails everywhere
     * shows one toast.
     */
    @Override
    public void OnErrorResponse(RequestError error) {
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
                        // Page 1 is a refresh: it resets the counter and clears notification 2,
                        // the overtime notification.
                        if (MsgPresenter.MSG_SUB_FIRST_PAGE == mRequestPage) {
                            mPresenter.mOverTimePage = mRequestPage;
                            if (mPresenter.mNotificationManager != null) {
                                mPresenter.mNotificationManager.cancel(MsgPresenter.NOTIFICATION_TYPE_OVERDUE);
                            }
                        } else {
                            // An empty later page leaves the counter unchanged. For example,
                            // mOverTimePage 2 requests page 3; if page 3 is empty, mOverTimePage
                            // stays 2 and the next load asks for page 3 again.
                            if (mItems != null && !mItems.isEmpty()) {
                                mPresenter.mOverTimePage += 1;
                            } else {
                                mPresenter.mMsgView.showToast(R.string.no_more);
                            }
                        }
                    }
                }
                break;
            default:
                // A 10013 logs out even when the toast was already shown by another callback.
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
        // Page 1 is reported as a refresh and later pages as load-more, both for type 2. The list
        // is null when the request failed.
        if (MsgPresenter.MSG_SUB_FIRST_PAGE == mRequestPage) {
            for (MsgRequestListener l : mPresenter.listeners) {
                l.onRefreshSuccess(2, mItems);
            }
        } else {
            for (MsgRequestListener l : mPresenter.listeners) {
                l.onLoadMoreSuccess(2, mItems);
            }
        }

        // The unread badge is rechecked after every page, whether it succeeded or failed.
        mPresenter.checkHasUnreadMsg();
        //根据当前请求总数隐藏等待框
        synchronized (mPresenter) {
            // Locks the presenter, the same monitor that refreshMsgByType and refreshAllTypeMsg
            // use to raise the count.
            mPresenter.requestCount--;
            if (mPresenter.requestCount == 0) {
                mPresenter.mMsgView.dismissLoadView();
            }
        }
    }
}
