/*
 * Loads one page of loan records with optional filters, and loads the merchant list by POST. It
 * follows ApplyPieceRequest but uses the loan listing path and its own two tags, so cancelling in
 * one class leaves the other class's requests alone.
 */
package cn.caltelio.chartanim;

import com.android.volley.Request;

import org.json.JSONObject;

public class LendingPieceRequest {
    private final String lendingPieceTag = "request_lending_piece";
    private final String lendingStoreTag = "request_lending_piece_STORE";

    public void getLendingPieceList(int currentPage, String upDown, String code, String mobile,
                                    String storeCode, String status, ResponseCallback<JSONObject>
                                                responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/loan/listForMobile",
                lendingPieceTag);
        // Page 0, or any sort value other than exactly "DOWN" or "UP", returns before sending, so
        // the callback never runs. For example, page 2 with "Up" is rejected.
        if (currentPage == 0
                || !("DOWN".equals(upDown) || "UP".equals(upDown))) return;
        request.addParam("page", String.valueOf(currentPage));
        request.addParam("sortColumn", upDown);
        if (!StringUtils.isNull(code))
            request.addParam("lendingNo", code);
        // A filter is added only when StringUtils reports it non-null, and the store code must
        // also pass isValid. Filters that fail are left off rather than sent empty.
        if (!StringUtils.isNull(storeCode) && StringUtils.isValid(storeCode))
            request.addParam("store", storeCode);
        if (!StringUtils.isNull(status))
            request.addParam("applyStatus", status);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll(lendingPieceTag);
        HttpRequest.cancelAll(lendingStoreTag);
    }

    public void handleGetApplyStoreList(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/getMerchantList", lendingStoreTag);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }
}
