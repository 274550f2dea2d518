/*
 * Holds one message, bound by fastjson to JSON keys, with string constants for the known message
 * types and read states. Every string field starts as an empty string rather than null, and the
 * time comes from the sentTime key.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MsgSubItemBean {
    /**
     * Types and statuses are Strings, so compare them with equals rather than ==, e.g.
     * MSG_TYPE_BUYBACK.equals(item.getMsgType()).
     */
    public static final String MSG_TYPE_INFO = "0";                 //通知信息
    public static final String MSG_TYPE_BUYBACK = "1";              //回购信息
    public static final String MSG_TYPE_OVERDUE = "2";              //逾期信息
    public static final String MSG_TYPE_FIRST_LOGIN = "3";          //首次登陆
    public static final String MSG_TYPE_OVERDUE_TIP = "4";          //逾期提示信息
    /**
     * msgStatus is a plain String, so values other than these two are stored unchanged.
     */
    public static final String MSG_STATUS_UNREAD = "0";             //消息未读
    public static final String MSG_STATUS_READ = "1";               //消息已读
    @JSONField(name = "msgId")                                      //消息ID
    private String msgId = "";
    @JSONField(name = "msgType")                                    //消息类型
    private String msgType = "";
    @JSONField(name = "msgTitle")                                   //消息标题
    private String msgTitle = "";
    @JSONField(name = "msgContent")                                 //消息内容
    private String msgContent = "";
    @JSONField(name = "msgStatus")                                  //消息状态
    private String msgStatus = "";
    private String msgOther = "";
    /**
     * A long read from the sentTime key; 0 when it is absent.
     */
    @JSONField(name = "sentTime")
    private long msgDataTime;

    public MsgSubItemBean() {
    }

    /**
     * Mind the order: msgDataTime comes before msgStatus, unlike the fields. Any null argument
     * replaces the empty-string default for that field.
     */
    public MsgSubItemBean(String msgId, String msgType, String msgTitle, String msgContent,
                          long msgDataTime, String msgStatus, String msgOther) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.msgDataTime = msgDataTime;
        this.msgStatus = msgStatus;
        this.msgOther = msgOther;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgDataTime() {
        return msgDataTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgOther() {
        return msgOther;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgDataTime(long msgDataTime) {
        this.msgDataTime = msgDataTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgOther(String msgOther) {
        this.msgOther = msgOther;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Like the other setters, accepts any string, not just the MSG_TYPE_ values.
     */
    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
