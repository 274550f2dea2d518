package cn.caltelio.mas.model.bean;

/**
 * Holds only private fields, with no accessors or JSON annotations.
 */
public class MsgBody {
    private String msgId;//服务器消息的主键
    private String alert;//推送的文字
    private String appUrl;//inapp页面的URL
}
