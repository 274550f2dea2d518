/*
 * Handles the reply to the loan detail request sent by LoanDetailPresenter.requestLoanInfo. A code
 * of 0 stores the parsed LoanDetailResponseBean in the presenter, clears isMoreInfo and hands the
 * bean to the view. Other codes show a tip, after first clearing the session and returning to main
 * on 10013.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.LoanDetailResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class LoanDetailCallback implements ResponseCallback<JSONObject> {

    final LoanDetailPresenter presenter;

    LoanDetailCallback(LoanDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mILoanDetailView.showLoadView(R.string.loading_will);
    }

    @Override
    public void onRequestFinish() {
        // The loading view is hidden only when isMoreInfo is false; a successful response sets it
        // to false.
        if(!presenter.isMoreInfo){
            presenter.mILoanDetailView.dismissLoadView();
        }
    }

    @Override
    public void OnResponse(JSONObject response) {

        int statusCode = response.optInt("code");
        if (statusCode == 0) {
            // Stored so that getBuyBackInfo and getLoanDetailInfo can read it later.
            presenter.mBean = JSON.parseObject(response.toString(), LoanDetailResponseBean.class);
            presenter.isMoreInfo = false;
            presenter.mILoanDetailView.initView(presenter.mBean);

        } else {

            if (statusCode == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();

                presenter.mILoanDetailView.backToMain();
            }

            // Tip comes from the resolver first and from desc second; with neither, no toast
            // appears.
            String tip = ErrorTipResolver.getErrorTip(presenter.mILoanDetailView.getContext(), statusCode);
            if (tip == null) {
                tip = response.optString("desc", null);
            }
            if (tip != null) {
                presenter.mILoanDetailView.showToast(tip);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // A transport error only shows the generic toast; mBean keeps its earlier value, which may
        // still be null.
        presenter.mILoanDetailView.showToast(R.string.request_error);
    }
}
