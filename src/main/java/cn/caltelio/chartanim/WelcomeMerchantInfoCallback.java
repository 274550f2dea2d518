package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MerchantBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class WelcomeMerchantInfoCallback implements ResponseCallback<JSONObject> {
    final WelcomePresenter presenter;
    final String accessToken;
    WelcomeMerchantInfoCallback(WelcomePresenter presenter, String accessToken) {
        super();
        this.presenter = presenter;
        this.accessToken = accessToken;
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mWelcomeView.startLoginView();

    }

    @Override
    public void OnResponse(JSONObject response) {
        int errCode = response.optInt("code");
        if (errCode == 0) {
            // The whole response body is parsed as the bean, not a nested field.
            MerchantBean bean = JSON.parseObject(response.toString(), MerchantBean.class);
            if (bean != null) {
                SessionManager.getInstance().setMerchantBean(bean);
                // Stored under the access token, the same key the session uses.
                LocalDbManager.getInstance().saveMerchantByCode(accessToken, bean);
                presenter.hasUnReadMsg(false);
            } else {
                // The flag is passed on to startMainView once the unread count request finishes.
                presenter.hasUnReadMsg(true);
            }

        } else if (errCode == 10013) {
            presenter.mWelcomeView.startLoginView();
            //refresh fail for token is becoming invalid
            presenter.removeNotification();
        } else {
            // Other error codes open main directly and skip the unread count request.
            presenter.mWelcomeView.startMainView(true);
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }
}
