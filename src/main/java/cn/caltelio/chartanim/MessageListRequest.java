/*
 * Fetches a page of pushed messages filtered by screen type, asks for the unread count, and saves
 * messages to the local database. getMessageList maps the type to a tag and a msgType value.
 * cancelRequests passes all four list tags and the unread tag.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.List;

import org.json.JSONObject;

public class MessageListRequest {

    public void getMessageList(int type, int currentPage,
                               ResponseCallback<JSONObject> responseListener) {
        String tag = "";
        String dataType = "";
        // Type mapping: 0 sends an empty msgType, 1 sends "0", 2 sends "2" and 3 sends "1", so the
        // sent value is not always the type number. Any other type returns without a request or a
        // callback.
        switch (type) {
            case 0://没类型
            /***** 全部消息界面获取消息列表的网络请求 *****/
                tag = "request_msg_list_all";
                dataType = "";
                break;
            case 1:
                /***** 平台消息界面获取消息列表的网络请求 *****/
                tag = "request_msg_list_info";
                dataType = "0";
                break;
            case 2:
                /***** 还款提醒界面获取消息列表的网络请求 *****/
                tag = "request_msg_list_overdueremind";
                dataType = "2";
                break;
            case 3:
                /***** 回购提醒页面获取消息列表的网络请求 *****/
                tag = "request_msg_list_buybackremind";
                dataType = "1";
                break;
            default:
                return;
        }
        AuthHeaderRequest request = new AuthHeaderRequest(
                StringHolder.serviceUrl + "/api/messagePush/getPushedMessageListForMobile",
                tag);
        // currentPage is sent as a decimal string, so 3 becomes "3". It is not range-checked, so 0
        // or a negative page is sent as well.
        request.addParam("currentPage", "" + currentPage);
        request.addParam("msgType", dataType);
        request.setRequestListener(responseListener);
        request.sendJsonRequest();
    }

    public void cancelRequests() {
        HttpRequest.cancelAll("request_msg_list_all");
        HttpRequest.cancelAll("request_msg_list_info");
        HttpRequest.cancelAll("request_msg_list_buybackremind");
        HttpRequest.cancelAll("request_msg_list_overdueremind");
        HttpRequest.cancelAll("unread_size");
    }

    public void handleReuestUnreadSize(ResponseCallback<JSONObject> responseListener) {
        // The unread count request is sent only when the session's merchant has a merchant code.
        // Otherwise the callback is never called.
        if (SessionManager.getInstance().getMerchantBean().getMerchantCode() != null) {
            AuthHeaderRequest request = new AuthHeaderRequest(
                    StringHolder.serviceUrl + "/api/messagePush/queryUnreadMsgCount",
                    "unread_size");
            request.setRequestListener(responseListener);
            request.sendJsonRequest();
        }
    }

    /***** 本地数据库 数据操作 *****/
    public void saveMessages(List<MsgSubItemBean> messageBeans) {
        LocalDbManager.getInstance().saveMessages(messageBeans);
    }
}
