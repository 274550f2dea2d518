/*
 * Turns the verify reply for one scanned code into a view action: code 0 shows the parsed result,
 * 7003 or 7002 shows the invalid-code dialog, and any other code shows a tip, after first ending
 * the session when the code is 10013. A loading view is shown while the request runs and dismissed
 * when it finishes.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Handles the result of checking a scanned code.
 */
class MainVerifyCodeCallback implements ResponseCallback<JSONObject> {

    final MainPresenter presenter;
    /**
     * The scanned code. OnResponse hides it with a local response code, so it is read as
     * this.code.
     */
    final String code;

    MainVerifyCodeCallback(MainPresenter mainPresenter, String code) {
        this.presenter = mainPresenter;
        this.code = code;
    }

    @Override
    public void OnResponse(JSONObject response) {

        // A missing code field reads as 0 and is treated as success.
        int code = response.optInt("code");

        if (code == 0) {
            // The whole body is parsed into VerifyResponseBean, and the scanned code is passed
            // alongside it.
            VerifyResponseBean data = JSON.parseObject(response.toString(), VerifyResponseBean.class);

            presenter.mMainView.showVerifyResult(data, this.code);

        } else if (code == 7003 || code == 7002) {
            // an invalid verify code
            presenter.mMainView.showInvalidCodeDialog(this.code);

        } else {

            // Clears local merchants and the session and returns to main, then still shows the
            // error toast below.
            if (code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mMainView.backToMain();
            }

            // A local tip for the code wins; the server's "desc" is only the fallback.
            String errorMessage = ErrorTipResolver.getErrorTip(presenter.mMainView.getContext(), code);
            if (errorMessage == null) {
                errorMessage = response.optString("desc", null);
            }

            if (errorMessage != null) {
                presenter.mMainView.showToast(errorMessage);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {

        // Shows a generic message; unlike the login step, this callback leaves dismissing the
        // loading view to onRequestFinish.
        presenter.mMainView.showToast(R.string.connection_error);
    }

    @Override
    public void onRequestStart() {
        presenter.mMainView.showLoadView(R.string.please_hold_on);
    }

    @Override
    public void onRequestFinish() {
        presenter.mMainView.dismissLoadView();
    }
}
