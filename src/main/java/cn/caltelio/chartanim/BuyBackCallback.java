/*
 * Handles the reply to the buy-back info request sent by LoanDetailPresenter.getBuyBackInfo.
 * onRequestStart sets the presenter's in-flight flag so no second request is sent; onRequestFinish
 * clears it and hides the loading view. A code of 0 is parsed into a BuyBackResponseBean and shown
 * as a dialog, or, when its inner errorCode is nonzero, as an error dialog with the remark. Other
 * codes end in a toast.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.BuyBackResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class BuyBackCallback implements ResponseCallback<JSONObject> {

    final LoanDetailPresenter presenter;

    BuyBackCallback(LoanDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        // Set directly here and cleared through the setter; getBuyBackInfo skips its call while
        // this is true.
        presenter.isRequestBuyBackInfoing = true;
        presenter.mILoanDetailView.showLoadView(R.string.loading_will);
    }

    @Override
    public void onRequestFinish() {
        presenter.setIsRequestBuyBackInfoing(false);
        presenter.mILoanDetailView.dismissLoadView();
    }

    @Override
    public void OnResponse(JSONObject response) {

        int statusCode = response.optInt("code");
        if (statusCode == 0) {
            BuyBackResponseBean bean =  JSON.parseObject(response.toString(), BuyBackResponseBean.class);
            // Two levels of status: the outer code says the call worked, and the bean's own
            // errorCode decides which dialog appears.
            if (bean.getDetailInfo().getErrorCode() == 0) {
                presenter.mILoanDetailView.showBuyBackDialog(bean);

            } else {

                presenter.mILoanDetailView.showByBackErrorDialog(bean.getDetailInfo().getRemark());
            }

        } else {

            // Status 10013 wipes stored merchants and the session and returns to the main screen,
            // then still goes on to show a tip.
            if (statusCode == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();

                presenter.mILoanDetailView.backToMain();
            }

            // Tip lookup order: the resolver's text for the code first, then the response's desc;
            // with neither, nothing is shown.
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
        // The flag is also cleared here, so a transport error resets it even apart from
        // onRequestFinish.
        presenter.setIsRequestBuyBackInfoing(false);
        presenter.mILoanDetailView.showToast(R.string.request_error);
    }
}
