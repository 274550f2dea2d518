/*
 * Every field is a String exactly as fastjson reads it from the reply, amounts, counts and times
 * included; this class converts nothing. Any key absent from the reply leaves its field null, so
 * every getter can return null.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The applicant behind a checked verification code. Serializable because it travels inside
 * VerifyResponseBean as an Intent extra.
 */
public class VerifyContentBean implements Serializable {
    /**
     * Fixed at 1, so serialized copies still read back after compatible changes; changing it makes
     * the existing serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    @JSONField(name = "name")
    private String name;            //申请人
    /**
     * Milliseconds since the epoch, as text.
     */
    @JSONField(name = "applTime")
    private String applTime;        //申请时间
    @JSONField(name = "alliesName")
    private String alliesName;      //商品名称
    /**
     * Held as text; it has to be parsed before any arithmetic.
     */
    @JSONField(name = "term")
    private String term;            //期数
    @JSONField(name = "applAmt")
    private String applAmt;         //申请金额
    @JSONField(name = "repayMethod")
    private String repayMethod;     //还款方式

    public String getAlliesName() {
        return alliesName;
    }

    public String getApplAmt() {
        return applAmt;
    }

    public String getApplTime() {
        return applTime;
    }

    public String getName() {
        return name;
    }

    public String getRepayMethod() {
        return repayMethod;
    }

    public String getTerm() {
        return term;
    }

    public void setAlliesName(String alliesName) {
        this.alliesName = alliesName;
    }

    public void setApplAmt(String applAmt) {
        this.applAmt = applAmt;
    }

    public void setApplTime(String applTime) {
        this.applTime = applTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
