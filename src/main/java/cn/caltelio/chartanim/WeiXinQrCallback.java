/*
 * Handles the reply to the WeiXin QR request. The view's carousel starts when the request begins,
 * code 10013 logs the view out, and any other nonzero code or a transport error shows the expired
 * state.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class WeiXinQrCallback implements ResponseCallback<JSONObject> {

    final QrCodePresenter presenter;

    WeiXinQrCallback(QrCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestStart() {
        presenter.view.startCarousel();
    }

    @Override
    public void onRequestFinish() {
        // Nothing to do.
    }

    @Override
    public void OnResponse(JSONObject response) {
        int statusCode = response.optInt("code");
        if (statusCode == 0) {
            response.optString("detailInfo");
        } else if (statusCode == 10013) {
            presenter.view.logout();
        } else {
            presenter.view.showExpired();
        }
    }

    @Override
    public void OnErrorResponse(RequestError error) {
        presenter.view.showExpired();
    }
}
