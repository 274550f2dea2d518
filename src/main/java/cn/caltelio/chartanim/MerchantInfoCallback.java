/*
 * Handles the merchant-summary reply for HomePresenter.loadData. On success the parsed bean
 * replaces the session bean, is saved locally, and the summary is redrawn. Failures show a
 * message. No loading view is shown, and a network error is ignored once the view is detached.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MerchantBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

class MerchantInfoCallback implements ResponseCallback<JSONObject> {

    final HomePresenter presenter;

    MerchantInfoCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    /**
     * Responses are ignored unless isAttached holds. The new bean goes to session and
     * local storage. The flag is then flipped so changeInfo redraws the same period with fresh
     * figures.
     */
    @Override
    public void OnResponse(JSONObject response) {
        if (presenter.mHomeView.isAttached()) {
            int code = response.optInt("code");
            if (code == 0) {
                MerchantBean merchantBean = JSON.parseObject(response.toString(), MerchantBean.class);
                // A parse that yields null changes nothing and shows no message.
                if (merchantBean != null) {
                    SessionManager.getInstance().setMerchantBean(merchantBean);
                    LocalDbManager.getInstance().saveOrUpdateMerchantInfo(merchantBean);
                    presenter.isCurrentMonthInfo = !presenter.isCurrentMonthInfo;
                    presenter.changeInfo();
                }
            } else {
                // The resolver tip comes before desc. If there is neither, no toast is shown.
                String remark = ErrorTipResolver.getErrorTip(presenter.mHomeView.getContext(), code);
                if (remark == null) {
                    remark = response.optString("desc", null);
                }
                if (null != remark) {
                    presenter.mHomeView.showToast(remark);
                }
                // Here 10013 only opens login; nothing is cleared.
                if (code == 10013) {
                    presenter.mHomeView.startLoginView();
                }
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
}
