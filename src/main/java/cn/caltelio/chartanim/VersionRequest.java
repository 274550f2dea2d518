/*
 * Asks for the latest app version under the tag "request_version", sending the fixed clientSource
 * value MM_MRS_ANDROID. cancelVersionRequest passes the same tag to RequestManager.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

/***** 升级部分的网络请求处理类 *****/
public class VersionRequest {
    public void cancelVersionRequest() {
        RequestManager.cancelAll("request_version");
    }

    public void getVersionInfo(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/appVersion/getLatestVersion", "request_version");
        request.addParam("clientSource", "MM_MRS_ANDROID");
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }
}
