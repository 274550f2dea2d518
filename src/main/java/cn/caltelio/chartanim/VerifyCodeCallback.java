/*
 * Handles the reply to checking a code typed on the home screen and keeps that code so the result
 * or the invalid-code dialog can show it. Success passes the parsed result to showVerifyResult.
 * Codes 7002 and 7003 reopen the invalid-code dialog if the view is attached. Other codes show a
 * message. A loading view spans the request.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.VerifyResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class VerifyCodeCallback implements ResponseCallback<JSONObject> {

    final HomePresenter presenter;
    final String identifyingCode;

    VerifyCodeCallback(HomePresenter presenter, String identifyingCode) {
        this.presenter = presenter;
        this.identifyingCode = identifyingCode;
    }

    @Override
    public void onRequestStart() {
        presenter.mHomeView.showLoadView(R.string.loading_tip);
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");
        if (code == 0) {
            VerifyResponseBean info = JSON.parseObject(response.toString(), VerifyResponseBean.class);
            // This branch does not check isAttached, unlike the invalid-code and network-error
            // paths.
            presenter.mHomeView.showVerifyResult(info,identifyingCode);
        } else if(code==7003||code==7002){
                if (presenter.mHomeView.isAttached()){
                    presenter.mHomeView.showInvalidCodeDialog(identifyingCode);
                }
            }else {
            // 10013 clears stored merchants and the session and opens login.
            if (code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mHomeView.startLoginView();
            }
            // The message comes after any 10013 clearing. The resolver tip comes before desc, and
            // if there is neither, no toast is shown.
            String remark = ErrorTipResolver.getErrorTip(presenter.mHomeView.getContext(), code);
            if (remark == null) {
                remark = response.optString("desc", null);
            }
            if (null != remark) {
                presenter.mHomeView.showToast(remark);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // Network errors show a toast only while the view is attached.
        if (presenter.mHomeView.isAttached()) {
            presenter.mHomeView.showToast(R.string.error_tip_no_network);
        }
    }

    @Override
    public void onRequestFinish() {
        presenter.mHomeView.dismissLoadView();
    }
}
