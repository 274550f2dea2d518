/*
 * Loads one page of apply records with optional filters, and loads the merchant list by POST. Both
 * go through AuthHeaderRequest under two tags, and cancelRequests cancels both.
 */
package cn.caltelio.chartanim;

import com.android.volley.Request;

import org.json.JSONObject;

public class ApplyPieceRequest {
    private final String applyPieceTag = "request_apply_piece";
    private final String applyStoreTag = "request_apply_piece_STORE";

    public void getApplyPieceList(int currentPage, String upDown, String code, String mobile,
                                  String storeCode, String status, ResponseCallback<JSONObject>
                                              responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/apply/listForMobile",
                applyPieceTag);
        // Page 0, or a sort value other than exactly "DOWN" or "UP", returns before anything is
        // sent, so the callback never runs. For example, page 1 with "down" in lower case is
        // rejected.
        if (currentPage == 0
                || !("DOWN".equals(upDown) || "UP".equals(upDown))) return;
        request.addParam("page", String.valueOf(currentPage));
        request.addParam("sortColumn", upDown);
        // Each filter is added only when StringUtils reports it non-null, and the store code must
        // also pass isValid. A value that fails is simply left off the request.
        if (!StringUtils.isNull(code))
            request.addParam("lendingNo", code);
        if (!StringUtils.isNull(storeCode) && StringUtils.isValid(storeCode))
            request.addParam("store", storeCode);
        if (!StringUtils.isNull(status))
            request.addParam("applyStatus", status);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll(applyPieceTag);
        HttpRequest.cancelAll(applyStoreTag);
    }

    public void handleGetApplyStoreList(ResponseCallback<JSONObject> responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/getMerchantList", applyStoreTag);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }
}
