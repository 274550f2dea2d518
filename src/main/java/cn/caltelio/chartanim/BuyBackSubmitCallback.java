/*
 * Handles the submit-buy-back reply. It logs the raw response and calls onSubmitBuyBackSuccess
 * only when both the outer code and the detail errorCode are 0; otherwise it shows a message. A
 * loading view spans the request.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.BuyBackResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class BuyBackSubmitCallback implements ResponseCallback<JSONObject> {
    final BuyBackPresenter presenter;

    BuyBackSubmitCallback(BuyBackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mBuyBackView.showLoadView(R.string.loading_tip);
    }

    @Override
    public void OnResponse(JSONObject response) {
        MimeLogger.logError("## response="+response);
        int code = response.optInt("code");
        if (code == 0) {
            BuyBackResponseBean resultInfo = JSON.parseObject(response.toString(), BuyBackResponseBean.class);
            // A non-zero detail errorCode only shows its remark, and the screen stays open. The
            // info callback goes back in that case instead.
            if (resultInfo.getDetailInfo().getErrorCode() == 0) {
                presenter.mBuyBackView.onSubmitBuyBackSuccess(resultInfo.getDetailInfo());
            }else {
                presenter.mBuyBackView.showToast(resultInfo.getDetailInfo().getRemark());
            }
        } else {
            // Code 10013 clears stored merchants and the session and leaves to main before the
            // message toast is shown.
            if (code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mBuyBackView.backToMain();
            }
            String remark = ErrorTipResolver.getErrorTip(presenter.mBuyBackView.getContext(), code);
            if (remark != null) {
                presenter.mBuyBackView.showToast(remark);
            } else {
                // optString without a default gives "", so the toast is always shown.
                remark = response.optString("desc");
                presenter.mBuyBackView.showToast(remark);
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.mBuyBackView.showToast(R.string.error_tip_no_network);
    }

    @Override
    public void onRequestFinish() {
        presenter.mBuyBackView.dismissLoadView();
    }
}
