/*
 * Handles the message-detail reply for MsgDetailPresenter. On code 0 it parses "detailInfo" into a
 * MsgSubDetailBean and fills the view. If the message is unread, it asks the presenter to mark it
 * read by the id it was built with. Code 10013 logs out after a kick-out toast. Other codes log
 * out when no access token is held, and otherwise toast and close the view, as a network error
 * does.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubDetailBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class MsgDetailCallback implements ResponseCallback<JSONObject> {
    final MsgDetailPresenter mPresenter;
    final String id;

    MsgDetailCallback(MsgDetailPresenter presenter, String id) {

        mPresenter = presenter;
        this.id = id;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        mPresenter.mIMsgDetailView.showLoadFailToast(R.string.text_connect_fail);
        mPresenter.mIMsgDetailView.exit();
    }

    @Override
    public void OnResponse(JSONObject obj) {
        int errorCode = obj.optInt("code");
        switch (errorCode) {
            case 0:
                MsgSubDetailBean info = null;
                JSONObject jsonObjectInfo = obj.optJSONObject("detailInfo");
                // If a code-0 reply lacks "detailInfo", nothing is shown and the view stays open.
                if (jsonObjectInfo != null) {
                    info = JSON.parseObject(jsonObjectInfo.toString(), MsgSubDetailBean.class);
                    mPresenter.mIMsgDetailView.initView(info);
                    // A status of "0" or a missing status both count as unread and trigger the
                    // mark-read request.
                    if ("0".equals(info.getStatus()) || info.getStatus() == null) {
                        mPresenter.setReadFlag(id);
                    }
                }
                break;
            case 10013:
                mPresenter.mIMsgDetailView.showToast(R.string.you_have_been_kick_out);
                mPresenter.logout();
                break;
            default:
                String token = SessionManager.getInstance().getAccessToken();
                // A null or empty token is treated as an invalid session rather than a connection
                // problem.
                if (token == null || "".equals(token)) {
                    mPresenter.mIMsgDetailView.showLoadFailToast(R.string.invalid_token_info);
                    mPresenter.logout();
                } else {
                    mPresenter.mIMsgDetailView.showLoadFailToast(R.string.text_connect_fail);
                    mPresenter.mIMsgDetailView.exit();
                }
        }
    }

    @Override
    public void onRequestStart() {
        mPresenter.mIMsgDetailView.showLoadView(null);
    }

    @Override
    public void onRequestFinish() {
        mPresenter.mIMsgDetailView.dismissLoadView();
    }
}
