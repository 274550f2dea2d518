/*
 * Handles the merchant info reply during login: on code 0 it stores the merchant in the session,
 * adds its code as a request header, saves the login and starts the unread-message query. Any
 * other code, or a network error, shows a message and closes the loading view.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MerchantBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Next step of the login chain. Success moves on to the unread-message query; failure ends the
 * chain here.
 */
class LoginMerchantInfoCallback implements ResponseCallback<JSONObject> {

    final LoginPresenter presenter;

    LoginMerchantInfoCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void OnResponse(JSONObject response) {
        // A missing code field reads as 0, which counts as success.
        int code = response.optInt("code");
        if (code == 0) {
            // The whole response body maps onto MerchantBean, not a nested object.
            MerchantBean merchantBean = JSON.parseObject(response.toString(), MerchantBean.class);

            SessionManager.getInstance().setMerchantBean(merchantBean);

            // Every later request from RequestManager carries the merchant code as a header.
            RequestManager.addHeader("merchant_id", merchantBean.getMerchantCode());

            // Saves the presenter's account and token together with the new merchant data.
            presenter.mMerchantModel
                    .saveMerchant(presenter.mLoginAccount, presenter.mAccessToken, merchantBean);

            presenter.hasUnReadMsg();
        } else {
            String errMsg = ErrorTipResolver.getErrorTip(presenter.mLoginView.getContext(), code);

            if (errMsg == null) {
                // optString with a null fallback gives null when desc is absent, so no empty toast
                // is shown.
                errMsg = response.optString("desc", null);
            }

            if (errMsg != null) {
                presenter.mLoginView.showToast(errMsg);
            }
            // On failure this step ends the chain, so it must dismiss the loading view itself.
            presenter.mLoginView.dismissLoadView();
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // Network errors show a generic message rather than any server text.
        presenter.mLoginView.showToast(R.string.connection_error);
        presenter.mLoginView.dismissLoadView();
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }
}
