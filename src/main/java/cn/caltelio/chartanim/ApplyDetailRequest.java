/*
 * Sends two lookups keyed by a lending number through AuthHeaderRequest, and cancels both by their
 * tags. Each method builds the URL from StringHolder.serviceUrl, adds lendingNo, attaches the
 * caller's callback and sends the request as JSON.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

public class ApplyDetailRequest {

    public void getApplyDetail(String lendingNo, ResponseCallback<JSONObject> responseListener) {
        // A null or empty lendingNo returns at once, so no request is made and the callback is
        // never called.
        if (lendingNo == null || lendingNo.equals("")) { return; }
        AuthHeaderRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/apply/findDetail",
                "request_apply_details");
        request.addParam("lendingNo", lendingNo);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void getPatchCode(String lendingNo, ResponseCallback<JSONObject> responseListener) {
        if (lendingNo == null || lendingNo.equals("")) { return; }
        AuthHeaderRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/getPatchCodeForMobile",
                "request_apply_details_status");
        request.addParam("lendingNo", lendingNo);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll("request_apply_details");
        HttpRequest.cancelAll("request_apply_details_status");
    }
}
