/*
 * Holds one application-detail record, mapped by fastjson from JSON keys to private fields. The
 * no-argument constructor lets the bean be created empty and filled through its setters. The
 * all-argument constructor fills every field at once. Numeric fields are primitives, so a key
 * missing from the JSON leaves 0 or 0.0, while a missing string stays null.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 进件详情
 */

public class ApplyDetailsDataBean {
    /**
     * Each JSONField name spells out the JSON key, so renaming a Java field or its accessors does
     * not change the key it binds to.
     */
    @JSONField(name = "lendingNo")
    private String lendingNo;
    @JSONField(name = "applyName")
    private String applyName;
    @JSONField(name = "sex")
    private String sex;
    @JSONField(name = "phoneNumber")
    private String phoneNumber;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding; no currency or scale
     * handling happens in this class.
     */
    @JSONField(name = "applyAmt")
    private double applyAmt;
    @JSONField(name = "productName")
    private String productName;
    /**
     * Dates are kept as strings exactly as received; nothing here parses or checks them.
     */
    @JSONField(name = "applyDate")
    private String applyDate;
    @JSONField(name = "auditDate")
    private String auditDate;
    @JSONField(name = "applyStatus")
    private String applyStatus;
    @JSONField(name = "reason")
    private String reason;
    @JSONField(name = "salesName")
    private String salesName;
    @JSONField(name = "store")
    private String store;
    /**
     * Also a double; an absent key leaves 0.0, which cannot be told apart from a real zero.
     */
    @JSONField(name = "merchantFee")
    private double merchantFee;
    /**
     * Primitive int: an absent key leaves 0.
     */
    @JSONField(name = "periods")
    private int periods;
    /**
     * Primitive int, next to the string channel; the two are set independently and nothing links
     * their values.
     */
    @JSONField(name = "channelType")
    private int channelType;
    @JSONField(name = "channel")
    private String channel;
    @JSONField(name = "channelSerial")
    private String channelSerial;

    /**
     * Used by ApplyDetailsResponseBean.getData to return an all-null, all-zero bean when the
     * response has no data.
     */
    public ApplyDetailsDataBean() {
    }

    /**
     * The parameter order differs from the field order. It starts with applyAmt, puts merchantFee
     * and periods between applyDate and auditDate, and ends with channelType, channel and
     * channelSerial. Many parameters are adjacent Strings, so passing arguments in field order
     * still compiles but fills the wrong fields.
     */
    public ApplyDetailsDataBean(double applyAmt, String lendingNo, String applyName,
            String sex, String phoneNumber, String productName, String applyDate,
            double merchantFee, int periods, String auditDate, String applyStatus,
            String reason, String salesName, String store, int channelType, String channel,
            String channelSerial) {
        this.applyAmt = applyAmt;
        this.lendingNo = lendingNo;
        this.applyName = applyName;
        this.sex = sex;
        this.phoneNumber = phoneNumber;
        this.productName = productName;
        this.applyDate = applyDate;
        this.merchantFee = merchantFee;
        this.periods = periods;
        this.auditDate = auditDate;
        this.applyStatus = applyStatus;
        this.reason = reason;
        this.salesName = salesName;
        this.store = store;
        this.channelType = channelType;
        this.channel = channel;
        this.channelSerial = channelSerial;
    }

    /**
     * The getters return the stored values unchanged, including null for any string that was never
     * set.
     */
    public double getApplyAmt() {
        return applyAmt;
    }

    public String getApplyDate() {
        return applyDate;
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

    public String getChannel() {
        return channel;
    }

    public String getChannelSerial() {
        return channelSerial;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getLendingNo() {
        return lendingNo;
    }

    public double getMerchantFee() {
        return merchantFee;
    }

    public int getPeriods() {
        return periods;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getReason() {
        return reason;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSex() {
        return sex;
    }

    public String getStore() {
        return store;
    }

    /**
     * The setters assign the values as given, without validation, so nulls and negative amounts
     * are accepted.
     */
    public void setApplyAmt(double applyAmt) {
        this.applyAmt = applyAmt;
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

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelSerial(String channelSerial) {
        this.channelSerial = channelSerial;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setLendingNo(String lendingNo) {
        this.lendingNo = lendingNo;
    }

    public void setMerchantFee(double merchantFee) {
        this.merchantFee = merchantFee;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
