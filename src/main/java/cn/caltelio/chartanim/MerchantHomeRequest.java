/*
 * Loads merchant home data through AuthHeaderRequest under the tag "load_merchant_request", and
 * saves a merchant record for an account through LocalDbManager.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MerchantBean;

import org.json.JSONObject;

/***** 门店的网络请求处理类 *****/
public class MerchantHomeRequest {
    private final String merchantTag = "load_merchant_request";

    public void saveMerchant(String username, String password, MerchantBean merchantBean) {
        LocalDbManager.getInstance().saveMerchantForAccount(username, password, merchantBean);
    }

    public void cancelMerchantRequest() {
        // Cancels through RequestManager rather than HttpRequest. MerchantRequest uses the same
        // tag for its home request, so this call passes that tag too.
        RequestManager.cancelAll(merchantTag);
    }

    public void loadMerchantInfoFromNet(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/merchant/app/home", merchantTag);
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }
}
