/*
 * Carries one lending record as five strings: the lending number, applicant name, audit date,
 * store and apply status, each bound by fastjson to the JSON key of the same name.
 * LendingPieceDataBean has the same fields and keys, but this class declares no no-arg
 * constructor, so new instances come only from the five-argument one.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LendingPieceBean {
    @JSONField(name = "lendingNo")
    private String lendingNo;
    @JSONField(name = "applyName")
    private String applyName;
    @JSONField(name = "auditDate")
    private String auditDate;
    @JSONField(name = "store")
    private String store;
    @JSONField(name = "applyStatus")
    private String applyStatus;

    /**
     * Takes values in field order and stores them as given, nulls included, with no parsing of the
     * date or status.
     */
    public LendingPieceBean(String lendingNo, String applyName, String auditDate, String store, String applyStatus) {
        this.lendingNo = lendingNo;
        this.applyName = applyName;
        this.auditDate = auditDate;
        this.store = store;
        this.applyStatus = applyStatus;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public String getLendingNo() {
        return lendingNo;
    }

    public String getStore() {
        return store;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public void setLendingNo(String lendingNo) {
        this.lendingNo = lendingNo;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
