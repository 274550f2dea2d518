/*
 * Requests temporary app and Weixin QR code content by POST through AuthHeaderRequest, each under
 * its own tag with its own cancel method through RequestManager.
 */
package cn.caltelio.chartanim;

import com.android.volley.Request;

import org.json.JSONObject;

public class QrCodeRequest {

    public void cancelAppQr() {
        RequestManager.cancelAll("request_app_qr_content");
    }

    public void cancelWeixinQr() {
        RequestManager.cancelAll("request_weixin_qr_content");
    }

    public void loadAppQrContent(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/qrcode/getAppTemporaryQrCodeForMobile",
                "request_app_qr_content");
        request.setRequestListener(responseCallback);
        // POST is set before sending, as in the merchant list calls. No parameters are added.
        request.setMethod(Request.Method.POST);
        request.sendJsonRequest();
    }

    public void loadWeiXinQrContent(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/qrcode/getWeixinTemporaryQrCodeForMobile",
                "request_weixin_qr_content");
        request.setRequestListener(responseCallback);
        request.setMethod(Request.Method.POST);
        request.sendJsonRequest();
    }
}
