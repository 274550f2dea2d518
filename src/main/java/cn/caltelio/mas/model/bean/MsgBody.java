package cn.caltelio.mas.model.bean;

/**
 * Body of a pushed message. Only msgId and msgType have accessors, so fastjson fills only those.
 */
public class MsgBody {
    private String msgId;//服务器消息的主键
    private String alert;//推送的文字
    private String appUrl;//inapp页面的URL
    private int msgType;//消息类型, also the notification id

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
