/*
 * Loads one pushed message, marks it read on the server, and updates the local database through
 * LocalDbManager. cancelRequests cancels both server calls by their two tags.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageRequest {
    public void cancelRequests() {
        HttpRequest.cancelAll("request_msg_detail");
        HttpRequest.cancelAll("set_read");
    }

    /***** 消息详情页面的网络请求 *****/
    public void getMessageDetail(String msgId, ResponseCallback<JSONObject> responseListener){
        AuthHeaderRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "/api/messagePush/getPushedMessageDetailForMobile",
                "request_msg_detail");
        // msgId is sent as given, without a null or empty check.
        request.addParam("msgId", msgId);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void setRead(String msgId, ResponseCallback<JSONObject> responseListener) {
        // As with the unread count, the server read mark is sent only when the session's merchant
        // has a merchant code. setMsgRead changes only the local store, so marking a message read
        // in both places takes both calls.
        if (SessionManager.getInstance().getMerchantBean().getMerchantCode() != null) {
            AuthHeaderRequest request = new AuthHeaderRequest(
                    StringHolder.serviceUrl + "/api/messagePush/readMsg",
                    "set_read");
            request.addParam("msgId", msgId);
            request.setRequestListener(responseListener);
            request.sendJsonRequest();
        }
    }

    /***** 本地数据库 数据操作 *****/
    public void saveMessages(ArrayList<MsgSubItemBean> messages) {
        LocalDbManager.getInstance().saveMessages(messages);
    }

    public void setMsgRead(String msgId) {
        LocalDbManager.getInstance().markMessageRead(msgId);
    }
}
