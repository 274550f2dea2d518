/*
 * Saves the unread message count from a successful reply into SessionManager. When the request
 * finishes, it opens the main view, exits the login view and dismisses its loading view.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class UnreadCountCallback implements ResponseCallback<JSONObject> {

    final LoginPresenter presenter;

    UnreadCountCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void OnResponse(JSONObject response) {

        int code = response.optInt("code");
        if (code == 0) {
            // The count is read from "detailInfo" as an int, and optInt gives 0 when it is
            // missing.
            int unReadCount = response.optInt("detailInfo");

            SessionManager.getInstance().setUnreadCount(unReadCount);

        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {
        // Navigation happens here instead of in OnResponse, so it runs whatever the reply's code
        // is.
        presenter.mLoginView.startMainView();
        presenter.mLoginView.exit();
        presenter.mLoginView.dismissLoadView();

    }
}
