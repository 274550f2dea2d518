/*
 * Handles the buy-back detail reply for BuyBackPresenter.getBuyBackInfo. Only an outer code of 0
 * together with a detail errorCode of 0 stores the detail on the presenter and shows it. A detail
 * error shows its remark and goes back. A loading view spans the request.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.BuyBackResponseBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class BuyBackInfoCallback implements ResponseCallback<JSONObject> {
    final BuyBackPresenter presenter;

    BuyBackInfoCallback(BuyBackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.mBuyBackView.showLoadView(R.string.loading_tip);
    }

    @Override
    public void OnResponse(JSONObject response) {
        int code = response.optInt("code");
        if (code == 0) {
            BuyBackResponseBean info = JSON.parseObject(response.toString(), BuyBackResponseBean.class);
            // Two error layers are checked: the outer code and the detail's own errorCode. On a
            // detail error mBuyBackDetailInfo keeps its earlier value, which is null on the first
            // load.
            if (info.getDetailInfo().getErrorCode() == 0) {
                presenter.mBuyBackDetailInfo = info.getDetailInfo();
                presenter.mBuyBackView.showBuyBackInfo(info.getDetailInfo());
            } else {
                presenter.mBuyBackView.showToast(info.getDetailInfo().getRemark());
                presenter.mBuyBackView.goBack();

            }
        } else {
            // The resolver tip wins over desc. 10013 clears stored merchants and the session and
            // leaves to main. 50001 goes back, as a non-zero detail error does.
            String remark = ErrorTipResolver.getErrorTip(presenter.mBuyBackView.getContext(), code);
            if (remark != null) {
                presenter.mBuyBackView.showToast(remark);
            } else {
                // optString without a default gives "" for a missing desc, so a toast is always
                // shown, possibly with empty text.
                remark = response.optString("desc");
                presenter.mBuyBackView.showToast(remark);
            }
            if (code == 10013) {
                LocalDbManager.getInstance().clearMerchants();
                SessionManager.getInstance().clearSession();
                presenter.mBuyBackView.backToMain();
            } else if (code == 50001) {
                presenter.mBuyBackView.goBack();
            }
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        // A network failure only shows a toast, and the screen stays open.
        presenter.mBuyBackView.showToast(R.string.error_tip_no_network);
    }

    @Override
    public void onRequestFinish() {
        presenter.mBuyBackView.dismissLoadView();
    }
}
