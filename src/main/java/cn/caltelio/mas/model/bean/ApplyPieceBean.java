/*
 * Holds the five summary fields of one application in a list, bound to the same JSON keys as
 * ApplyPieceDataBean. Unlike that class, it has no no-argument constructor, so every instance is
 * built through the five-value constructor.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 进件片段
 */
public class ApplyPieceBean {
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

    /**
     * The arguments are all Strings in the order lendingNo, applyName, applyDate, store,
     * applyStatus, so swapping two of them still compiles.
     */
    public ApplyPieceBean(String lendingNo, String applyName, String applyDate,
            String store, String applyStatus) {
        this.lendingNo = lendingNo;
        this.applyName = applyName;
        this.applyDate = applyDate;
        this.store = store;
        this.applyStatus = applyStatus;
    }

    /**
     * The accessors return and assign the raw strings with no checks, so null values pass through.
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
