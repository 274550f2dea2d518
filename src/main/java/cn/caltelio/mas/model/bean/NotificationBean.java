/*
 * Parsed by fastjson from the push payload. The annotations pin each JSON key, including mBody,
 * whose accessors are named getmBody and setmBody with a lowercase m. A key missing from the
 * payload leaves its field null.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A pushed message as the push payload carries it: the notification's title and text, and the
 * body naming the message.
 */
public class NotificationBean {
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "mBody")
    private MsgBody mBody;

    public String getContent() {
        return content;
    }

    public MsgBody getmBody() {
        return mBody;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setmBody(MsgBody mBody) {
        this.mBody = mBody;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
