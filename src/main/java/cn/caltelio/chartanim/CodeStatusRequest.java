/*
 * Sends an idCode status update through AuthHeaderRequest under the tag "update_code_model", the
 * same tag that cancelRequests passes.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

public class CodeStatusRequest {

    public void updateCodeStatus(String text, ResponseCallback<JSONObject> responseListener) {
        // Null or empty text returns without a request or a callback.
        if (text == null || text.equals("")) { return; }
        AuthHeaderRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/customer/updateCodeStatus", "update_code_model");
        request.addParam("idCode", text);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll("update_code_model");
    }
}
