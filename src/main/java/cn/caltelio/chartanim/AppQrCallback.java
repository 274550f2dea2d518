/*
 * Handles the server reply for the app QR content. While the request runs, the view's carousel
 * starts. A code of 0 hands the detailInfo string to a QrBitmapTask, code 10013 logs the view out,
 * and any other code or a transport error shows the expired state.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

class AppQrCallback implements ResponseCallback<JSONObject> {

    final QrCodePresenter presenter;
    final int qrSize;

    AppQrCallback(QrCodePresenter presenter, int qrSize) {
        this.presenter = presenter;
        this.qrSize = qrSize;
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
            String qrJson = response.optString("detailInfo");
            // The QR is square, so qrSize serves as both width and height; an empty detailInfo
            // makes the task show the expired state instead of a code.
            new QrBitmapTask(presenter, qrSize, qrSize).execute(qrJson);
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
