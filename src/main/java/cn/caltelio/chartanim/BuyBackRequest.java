package cn.caltelio.chartanim;

import org.json.JSONObject;

public class BuyBackRequest {
    /**
     * Nothing is checked; every value is sent as given. The server names differ: lendingNo goes as
     * loanId, cardMobile as borrowerId, type as buybackStatusCode, userType as applyName and
     * merchantCode as alliesCode.
     */
    public void getBuyBackInfo(String lendingNo, String cardMobile, String type, String userType
            , String merchantCode, ResponseCallback<JSONObject> responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/getHuigouInfo",
                "request_buy_back");
        request.addParam("loanId", lendingNo);
        request.addParam("borrowerId", cardMobile);
        request.addParam("buybackStatusCode", type);
        request.addParam("applyName", userType);
        request.addParam("alliesCode", merchantCode);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    /**
     * Uses the same mapping as getBuyBackInfo, with money sent as applySn.
     */
    public void submitBuyBack(String lendingNo, String cardMobile, String money,
                              String reason, String merchantCode,
                              ResponseCallback<JSONObject>
                                                     responseListener) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/handleHuigou",
                "submit_buy_back");
        request.addParam("loanId", lendingNo);
        request.addParam("borrowerId", cardMobile);
        request.addParam("applySn", money);
        request.addParam("reason", reason);
        request.addParam("alliesCode", merchantCode);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    /**
     * LoanDetailRequest also uses "request_buy_back", so this cancels its buy-back requests too.
     */
    public void cancelRequests() {
        HttpRequest.cancelAll("request_buy_back");
        HttpRequest.cancelAll("submit_buy_back");
    }
}
