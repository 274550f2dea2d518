/*
 * Handles the JSON reply to an application-detail request for ApplyDetailsPresenter, reading and
 * writing the presenter's view, bean and isMoreInfo fields directly. A code of 0 parses the reply
 * into the bean, fills blank fields through formateBean and shows it; any other code shows a tip,
 * and a transport failure shows the network error message.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.ApplyDetailsResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class ApplyDetailsInfoListener implements ResponseCallback<JSONObject> {
    final ApplyDetailsPresenter presenter;

    ApplyDetailsInfoListener(ApplyDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mApplyDetailsView.showLoadView(R.string.load_loan_application_detail);
    }

    @Override
    public void onRequestFinish() {
        // The load view stays up while the presenter's isMoreInfo flag is true; OnResponse sets
        // that flag to false after a successful parse.
        if(!presenter.isMoreInfo) {
            presenter.mApplyDetailsView.dismissLoadView();
        }
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");
        if(code == 0) {
            // The whole reply, not only its data part, is parsed into the bean, which formateBean
            // then edits in place and returns.
            presenter.mBean = JSON.parseObject(response.toString(), ApplyDetailsResponseBean.class);
            presenter.mBean = presenter.formateBean(presenter.mBean);
            presenter.isMoreInfo = false;
            presenter.mApplyDetailsView.initInfo(presenter.mBean);
        }
        else {
            // Code 10013 also clears stored merchants and the session and returns to the main
            // screen, then still goes on to show a tip.
            if(code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mApplyDetailsView.backToMain();
            }

            // The tip comes from ErrorTipResolver first, then from the reply's desc; if both are
            // null no toast is shown.
            String msg = ErrorTipResolver.getErrorTip(presenter.mApplyDetailsView.getContext(), code);

            if (msg == null) {
                msg = response.optString("desc", null);
            }

            if (msg != null) {
                presenter.mApplyDetailsView.showToast(msg);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mApplyDetailsView.showToast(R.string.network_error_message);
    }
}
