/*
 * Sends a buy-back lookup and a buy-back submission through AuthHeaderRequest, each under its own
 * tag, and cancelRequests cancels both. Both calls send loanId, borrowerId and alliesCode. The
 * lookup adds buybackStatusCode and applyName, and the submission adds applySn and reason.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

public class BuyBackRequest {
    /**
     * Nothing is checked; every value is sent as given. The server names differ: lendingNo goes as
     * loanId, memberId as borrowerId and storeCode as alliesCode.
     */
    public void getBuyBackInfo(String lendingNo, String memberId, String buybackStatusCode, String applyName
            , String storeCode, ResponseCallback<JSONObject> responseListener) {
        // The tag "request_buy_back" is shared with LoanDetailRequest.getBuyBackInfo, so the
        // cancelRequests of either class passes the tag used by both.
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/getHuigouInfo",
                "request_buy_back");
        request.addParam("loanId", lendingNo);
        request.addParam("borrowerId", memberId);
        request.addParam("buybackStatusCode", buybackStatusCode);
        request.addParam("applyName", applyName);
        request.addParam("alliesCode", storeCode);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    /**
     * Uses the same mapping as getBuyBackInfo.
     */
    public void submitBuyBack(String lendingNo, String memberId, String applySn,
                              String reason, String storeCode,
                              ResponseCallback<JSONObject>
                                                     responseListener) {
        // The submission has its own tag, "submit_buy_back", which only this class cancels.
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/handleHuigou",
                "submit_buy_back");
        request.addParam("loanId", lendingNo);
        request.addParam("borrowerId", memberId);
        request.addParam("applySn", applySn);
        request.addParam("reason", reason);
        request.addParam("alliesCode", storeCode);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll("request_buy_back");
        HttpRequest.cancelAll("submit_buy_back");
    }
}
