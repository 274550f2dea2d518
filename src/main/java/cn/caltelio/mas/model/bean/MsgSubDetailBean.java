/*
 * Holds one message's details, bound by fastjson to JSON keys: the sent time, title, content, an
 * image link, a page link, the related loan id, the type and the read status. Three fields take
 * Java names unlike their keys, so search by key when tracing JSON.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MsgSubDetailBean {
    /**
     * Bound to sentTime and held as a long; its unit is whatever the JSON sends.
     */
    @JSONField(name = "sentTime")
    private long createTime;      //创建时间
    @JSONField(name = "imgUrl")
    private String imgUrl;        //消息中带图片的url
    @JSONField(name = "loanId")
    private String loanId;        //借款申请id
    @JSONField(name = "msgContent")
    private String msgContent;    //消息内容
    @JSONField(name = "msgId")
    private String msgId;         //消息id值
    @JSONField(name = "msgTitle")
    private String msgTitle;      //消息标题
    /**
     * Kept as a String here, whereas MsgBody holds msgType as an int.
     */
    @JSONField(name = "msgType")
    private String msgType;       //消息类型
    /**
     * Bound to the JSON key appUrl.
     */
    @JSONField(name = "appUrl")
    private String pageUrl;
    /**
     * Bound to msgStatus; any string is kept, and nothing limits it to set values.
     */
    @JSONField(name = "msgStatus")
    private String status;         //消息阅读状态

    public long getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLoanId() {
        return loanId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
