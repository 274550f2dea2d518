package cn.caltelio.chartanim;

import org.json.JSONObject;

/**
 * Asked only when the cached unread count is not positive. It stores the server's count and sets
 * the badge from it.
 */
class MsgUnreadCountCallback implements ResponseCallback<JSONObject> {
    final MsgPresenter mPresenter;

    MsgUnreadCountCallback(MsgPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Errors are ignored, leaving the cached count and the badge as they were.
     */
    @Override
    public void OnErrorResponse(RequestError error) {

    }

    @Override
    public void OnResponse(JSONObject obj) {
        int code = obj.optInt("code");
        if (code == 0) {
            // A missing detailInfo reads as 0, which turns the badge off.
            int unreadSize = obj.optInt("detailInfo");
            SessionManager.getInstance().setUnreadCount(unreadSize);
            if (unreadSize > 0) {
                mPresenter.mMsgView.updateMsgReadView(true);
            } else {
                mPresenter.mMsgView.updateMsgReadView(false);
            }
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }
}
