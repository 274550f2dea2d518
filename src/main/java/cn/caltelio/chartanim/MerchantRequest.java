/*
 * Checks an id code and loads merchant home data through AuthHeaderRequest, each under its own
 * tag, and cancels them through RequestManager. The callbacks are the raw ResponseCallback type,
 * so no response type is fixed here.
 */
package cn.caltelio.chartanim;

/***** 门店的网络请求处理类 *****/
public class MerchantRequest {
    private final String merchantTag = "load_merchant_request";
    private final String checkCodeTag = "check_code_request";

    public void checkCode(String codeStatus, ResponseCallback responseCallback) {
        // A null or empty codeStatus returns without a request or a callback.
        if (codeStatus == null || codeStatus.equals("")) { return; }
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/checkCode", checkCodeTag);
        request.addParam("idCode", codeStatus);
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }

    public void cancelMerchantRequest() {
        RequestManager.cancelAll(merchantTag);
    }

    public void cancelCheckCode() {
        RequestManager.cancelAll(checkCodeTag);
    }

    public void loadMerchantInfoFromNet(ResponseCallback responseCallback) {
        // Uses the same path and tag as MerchantHomeRequest.loadMerchantInfoFromNet.
        HttpRequest request = new AuthHeaderRequest(StringHolder.serviceUrl + "api/merchant/app/home", merchantTag);
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }
}
