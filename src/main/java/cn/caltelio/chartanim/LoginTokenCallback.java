/*
 * Handles the login reply for LoginPresenter. On code 0 it parses the "userToken" object into a
 * LoginUserTokenBean, stores its token in both the presenter and SessionManager, marks the login
 * successful and loads data. On code 5 it stores the token the same way but opens the
 * change-password view. Code 4 and other codes show toasts. The loading view appears when the
 * request starts and is hidden at finish only if login did not succeed.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.LoginUserTokenBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class LoginTokenCallback implements ResponseCallback<JSONObject> {

    final LoginPresenter presenter;

    LoginTokenCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");

        if (code == 0) {
            LoginUserTokenBean userTokenBean = JSON.parseObject(response.optJSONObject("userToken").toString(),
                                                                LoginUserTokenBean.class);
            // The token is saved to the session before isLoginSuccess is set and loadData runs, so
            // it is already stored when loadData starts.
            presenter.mAccessToken = userTokenBean.getToken();
            SessionManager.getInstance().setAccessToken(presenter.mAccessToken);

            presenter.isLoginSuccess = true;
            presenter.loadData();

        } else if (code == 5) {
            // Code 5 also carries a token, stored as on success. Here isLoginSuccess stays false
            // and the change-password view opens instead of loading data.
            LoginUserTokenBean userTokenBean = JSON.parseObject(response.optJSONObject("userToken").toString(),
                                                                LoginUserTokenBean.class);
            presenter.mAccessToken = userTokenBean.getToken();
            SessionManager.getInstance().setAccessToken(presenter.mAccessToken);
            presenter.mLoginView.startChangePasswordView();
        } else if (code == 4) {
            presenter.mLoginView.showToast(R.string.error_uninit);
        } else {
            String errorMessage = ErrorTipResolver.getErrorTip(presenter.mLoginView.getContext(), code);

            if (errorMessage == null) {
                errorMessage = response.optString("desc", null);
            }

            if (errorMessage != null) {
                presenter.mLoginView.showToast(errorMessage);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mLoginView.showToast(R.string.connection_error);
    }

    @Override
    public void onRequestStart() {
        presenter.mLoginView.showLoadView(R.string.submit_data_ing);
    }

    @Override
    public void onRequestFinish() {
        // After a successful login the loading view is left open. UnreadCountCallback, which also
        // serves LoginPresenter, dismisses that view after opening the main view.
        if (!presenter.isLoginSuccess) {
            presenter.mLoginView.dismissLoadView();
        }
    }
}
