/*
 * Handles the server reply to a password-change request made by LoginPwdChangePresenter, working
 * through that presenter's view field. A loading view covers the request. Code 0 shows a success
 * toast and closes the view, and any other code shows an error toast. Code 10013 also logs the
 * user out.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class LoginPwdChangeCallback implements ResponseCallback<JSONObject> {

    final LoginPwdChangePresenter presenter;

    LoginPwdChangeCallback(LoginPwdChangePresenter loginPwdChangePresenter) {
        this.presenter = loginPwdChangePresenter;
    }

    @Override
    public void OnResponse(JSONObject response) {

        int code = response.optInt("code");
        if (code == 0) {
            presenter.mLoginPwdChangView.showToast(R.string.reset_success_hint);
            presenter.mLoginPwdChangView.exit();
        } else {
            // The resolver's tip for the code comes first. The server's "desc" text is used only
            // when no tip exists, and nothing is shown if both are missing.
            String errorMessage = ErrorTipResolver.getErrorTip(presenter.mLoginPwdChangView.getContext(), code);

            if (errorMessage == null) {
                errorMessage = response.optString("desc", null);
            }

            if (errorMessage != null) {
                presenter.mLoginPwdChangView.showToast(errorMessage);
            }
        }
        // This check runs after the toast, so code 10013 still shows its error message before the
        // session is cleared and the view returns to main.
        if (code == 10013) {
            presenter.logout();
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mLoginPwdChangView.showToast(R.string.connection_error);
    }

    @Override
    public void onRequestStart() {
        presenter.mLoginPwdChangView.showLoadView(R.string.alter_pwd);
    }

    @Override
    public void onRequestFinish() {
        presenter.mLoginPwdChangView.dismissLoadView();
    }
}
