/*
 * Response-side version of the application summary, with the same five JSON keys as
 * ApplyPieceBean. It also has a no-argument constructor, so fastjson can create an empty instance
 * and fill it through the setters. All fields are Strings, so a key missing from the JSON leaves
 * null.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 进件片段响应数据
 */
public class ApplyPieceDataBean {
    @JSONField(name = "lendingNo")
    private String lendingNo;
    @JSONField(name = "applyName")
    private String applyName;
    @JSONField(name = "applyDate")
    private String applyDate;
    @JSONField(name = "store")
    private String store;
    @JSONField(name = "applyStatus")
    private String applyStatus;

    public ApplyPieceDataBean() {
    }

    /**
     * The argument order matches ApplyPieceBean's constructor, which makes converting between the
     * two a direct field-for-field copy.
     */
    public ApplyPieceDataBean(String lendingNo, String applyName, String applyDate,
            String store, String applyStatus) {
        this.lendingNo = lendingNo;
        this.applyName = applyName;
        this.applyDate = applyDate;
        this.store = store;
        this.applyStatus = applyStatus;
    }

    /**
     * The accessors return and store the strings unchanged, with no trimming or validation.
     */
    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getLendingNo() {
        return lendingNo;
    }

    public String getStore() {
        return store;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setLendingNo(String lendingNo) {
        this.lendingNo = lendingNo;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
