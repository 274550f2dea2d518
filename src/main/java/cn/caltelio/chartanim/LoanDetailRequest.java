/*
 * Fetches loan details and buy-back info through AuthHeaderRequest. getBuyBackInfo matches
 * BuyBackRequest.getBuyBackInfo field for field and uses the same "request_buy_back" tag, so
 * cancelRequests in either class passes that tag.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

public class LoanDetailRequest {
    /**
     * Unlike ApplyDetailRequest, this does not check lendingNo, so a null or empty value is passed
     * to addParam as given.
     */
    public void getLoanDetail(String lendingNo, ResponseCallback<JSONObject> responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/loan/findDetail",
                "request_loan_details");
        request.addParam("lendingNo", lendingNo);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void getBuyBackInfo(String lendingNo, String memberId, String buybackStatusCode,
                               String applyName, String storeCode,
                               ResponseCallback<JSONObject> responseListener) {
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

    public void cancelRequests() {
        HttpRequest.cancelAll("request_loan_details");
        HttpRequest.cancelAll("request_more_info");
        HttpRequest.cancelAll("request_buy_back");
    }
}
