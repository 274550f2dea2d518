/*
 * Sends login, password-change and logout calls through AuthHeaderRequest, each under its own tag.
 * The login and password calls check their two inputs in order, and on the first null or empty one
 * they log an info line and return without calling the callback. Logout sends no parameters.
 * cancelRequests covers only login and password change, and logout has its own cancelLoginOut.
 */
package cn.caltelio.chartanim;

import org.json.JSONObject;

public class LoginRequest {
    public void login(String userName, String pwd, ResponseCallback<JSONObject> responseListener) {
        // The username is checked before the password, so when both are empty only the username
        // message is logged.
        if (userName == null || "".equals(userName)) {
            MimeLogger.logInfo("LoginModel : username=null or username='' ");
            return;
        }
        if (pwd == null || "".equals(pwd)) {
            MimeLogger.logInfo("LoginModel : password=null or password='' ");
            return;
        }
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/user/app/login/11",
                "request_login");
        request.addParam("username", userName);
        request.addParam("password", pwd);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    /**
     * oldPassword is the current one. newPassword is the new one, sent as password. They are not
     * compared here.
     */
    public void changePassword(String oldPassword, String newPassword,
                               ResponseCallback<JSONObject> responseListener) {
        if (oldPassword == null || "".equals(oldPassword)) {
            MimeLogger.logInfo("LoginModel : oldPassword=null or oldPassword='' ");
            return;
        }
        if (newPassword == null || "".equals(newPassword)) {
            MimeLogger.logInfo("LoginModel : password=null or password='' ");
            return;
        }
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/setting/app/modifypwd",
                "request_login_pwd_change");
        request.addParam("oldPassword", oldPassword);
        // The new password goes under the key "password", the same key login uses, and the current
        // one goes under "oldPassword".
        request.addParam("password", newPassword);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll("request_login");
        HttpRequest.cancelAll("request_login_pwd_change");
    }

    /***** 退出请求处理 *****/
    public void cancelLoginOut() {
        HttpRequest.cancelAll("login_out");
    }

    /**
     * No input is checked and no parameters are added. The tag "login_out" is the one
     * cancelLoginOut passes.
     */
    public void handleLoginOut(ResponseCallback<JSONObject> responseCallback) {
        HttpRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "api/user/app/loginout", "login_out");
        request.setRequestListener(responseCallback);
        request.sendJsonRequest();
    }
}
