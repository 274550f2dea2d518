/*
 * Fetches the unread message count during welcome and, on code 0, stores detailInfo as the
 * session's unread count. Main opens from onRequestFinish rather than from OnResponse, so a
 * non-zero code still opens it, passing needLoad through.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class UnreadMsgCallback implements ResponseCallback<JSONObject> {
    final WelcomePresenter presenter;
    final boolean needLoad;

    UnreadMsgCallback(WelcomePresenter presenter, boolean needLoad) {
        super();
        this.presenter = presenter;
        this.needLoad = needLoad;
    }

    @Override
    public void OnErrorResponse(RequestError error) {

    }

    @Override
    public void OnResponse(JSONObject response) {
        int errCode = response.optInt("code");
        if (errCode == 0) {
            // optInt gives 0 when detailInfo is absent.
            int unreadSize = response.optInt("detailInfo");
            SessionManager.getInstance().setUnreadCount(unreadSize);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {
        presenter.mWelcomeView.startMainView(needLoad);
    }
}
