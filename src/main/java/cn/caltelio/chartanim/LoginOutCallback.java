/*
 * Handles the logout reply for SettingPresenter. Because onRequestFinish does nothing, the loading
 * view shown in onRequestStart is dismissed separately in the error branch and in each response
 * branch. Code 0 clears stored merchants and the session before going back to main. Code 10013
 * goes back to main without clearing. Other codes toast a mapped tip, or else the server's desc.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class LoginOutCallback implements ResponseCallback<JSONObject> {
    final SettingPresenter presenter;
    LoginOutCallback(SettingPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mSettingView.dismissLoadView();
        presenter.mSettingView.showToast(R.string.network_err);
    }

    @Override
    public void OnResponse(JSONObject response) {
        // A missing "code" reads as 0 and is treated as a successful logout.
        int errCode = response.optInt("code");
        if (errCode == 0) {
            LocalDbManager.getInstance().clearMerchants();
            SessionManager.getInstance().clearSession();
            presenter.mSettingView.dismissLoadView();
            presenter.mSettingView.backToMain();
        } else {
            presenter.mSettingView.dismissLoadView();
            if (errCode == 10013) {
                presenter.mSettingView.backToMain();
            } else {
                String content = ErrorTipResolver.getErrorTip(presenter.mSettingView.getContext(), errCode);
                if (content == null) {
                    // The null default means an absent desc leaves content null, so no toast
                    // shows.
                    content = response.optString("desc", null);
                }
                if (content != null) {
                    presenter.mSettingView.showToast(content);
                }
            }
        }//else
    }

    @Override
    public void onRequestStart() {
        presenter.mSettingView.showLoadView(R.string.loading);
    }

    @Override
    public void onRequestFinish() {
    }
}
