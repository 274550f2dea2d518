/*
 * Keeps only the reply's content object, filled by key. It stays null when the key is absent, so
 * readers check it before use.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Answer to a verification code check. Serializable so the screen that shows the applicant gets
 * it as an Intent extra.
 */
public class VerifyResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "content")
    private VerifyContentBean content;

    public VerifyContentBean getContent() {
        return content;
    }

    public void setContent(VerifyContentBean content) {
        this.content = content;
    }
}
