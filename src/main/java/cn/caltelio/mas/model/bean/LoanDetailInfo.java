/*
 * Holds the full record of one loan application, bound field by field through @JSONField to JSON
 * keys of the same names, so fastjson can read or write it. It covers the applicant, the product
 * and amounts, the audit and apply status, the store and salesperson, the buyback status, and the
 * payment channel. Only periods and channelType are ints; every other field, amounts and dates
 * included, is a String. Instances are made empty for the setters or filled at once by the
 * twenty-one-argument constructor, and the class adds no logic beyond plain getters and setters.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String or an int, so the whole object can pass
 * through Java serialization without extra code.
 */
public class LoanDetailInfo implements Serializable {
    @JSONField(name = "sex")            //性别
    private String sex;
    @JSONField(name = "lendingNo")        //借款编号
    private String lendingNo;
    @JSONField(name = "alliesCode")       //联盟商号
    private String alliesCode;
    @JSONField(name = "memberId")         //会员编号
    private String memberId;
    @JSONField(name = "applyName")        //申请人姓名
    private String applyName;
    @JSONField(name = "phoneNumber")      //电话号码
    private String phoneNumber;
    @JSONField(name = "productName")      //产品名称
    private String productName;
    @JSONField(name = "applyDate")        //申请日期
    private String applyDate;
    /**
     * The amount is a String, as is merchantFee; nothing here parses or checks it, so any text the
     * JSON sends is kept.
     */
    @JSONField(name = "applyAmt")         //借款金额
    private String applyAmt;
    @JSONField(name = "merchantFee")      //商户费用
    private String merchantFee;
    /**
     * An int, so a missing periods key reads as 0, the same as an explicit 0.
     */
    @JSONField(name = "periods")          //借款期数
    private int periods;
    /**
     * Dates such as auditDate and applyDate are plain strings; their format is whatever the JSON
     * sends.
     */
    @JSONField(name = "auditDate")        //审核日期
    private String auditDate;
    @JSONField(name = "applyStatus")      //申请状态
    private String applyStatus;
    @JSONField(name = "salesName")        //销售员工
    private String salesName;
    @JSONField(name = "store")        //店铺名称
    private String store;
    @JSONField(name = "storeCode")        //店铺编号
    private String storeCode;
    @JSONField(name = "buybackStatus")    //回购状态
    private String buybackStatus;
    /**
     * Held apart from buybackStatus; nothing here keeps the status text and its code in step.
     */
    @JSONField(name = "buybackStatusCode")//回购状态编码
    private String buybackStatusCode;
    /**
     * Also an int: an absent channelType and a channelType of 0 look the same to callers.
     */
    @JSONField(name = "channelType")      //通道类型
    private int channelType;
    @JSONField(name = "channel")          //渠道信息
    private String channel;
    @JSONField(name = "channelSerial")    //渠道流水
    private String channelSerial;

    /**
     * Leaves all strings null and both ints 0.
     */
    public LoanDetailInfo() {
    }

    /**
     * Parameters follow field order from sex to channelSerial. Nineteen of the twenty-one are
     * strings, so a swapped pair still compiles; only periods, the eleventh, and channelType, the
     * nineteenth, are ints and would reject a misplaced string.
     */
    public LoanDetailInfo(String sex, String lendingNo, String alliesCode, String memberId, String applyName,
                          String phoneNumber, String productName, String applyDate, String applyAmt,
                          String merchantFee, int periods,
                          String auditDate, String applyStatus, String salesName, String store, String storeCode,
                          String buybackStatus, String buybackStatusCode,
                          int channelType, String channel, String channelSerial) {
        this.sex = sex;
        this.lendingNo = lendingNo;
        this.alliesCode = alliesCode;
        this.memberId = memberId;
        this.applyName = applyName;
        this.phoneNumber = phoneNumber;
        this.productName = productName;
        this.applyDate = applyDate;
        this.applyAmt = applyAmt;
        this.merchantFee = merchantFee;
        this.periods = periods;
        this.auditDate = auditDate;
        this.applyStatus = applyStatus;
        this.salesName = salesName;
        this.store = store;
        this.storeCode = storeCode;
        this.buybackStatus = buybackStatus;
        this.buybackStatusCode = buybackStatusCode;
        this.channelType = channelType;
        this.channel = channel;
        this.channelSerial = channelSerial;
    }

    public String getAlliesCode() {
        return alliesCode;
    }

    public String getApplyAmt() {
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

    public String getBuybackStatus() {
        return buybackStatus;
    }

    public String getBuybackStatusCode() {
        return buybackStatusCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelSerial() {
        return channelSerial;
    }

    /**
     * Returns 0 when no channel type was ever given.
     */
    public int getChannelType() {
        return channelType;
    }

    public String getLendingNo() {
        return lendingNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerchantFee() {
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

    public String getSalesName() {
        return salesName;
    }

    public String getSex() {
        return sex;
    }

    public String getStore() {
        return store;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setAlliesCode(String alliesCode) {
        this.alliesCode = alliesCode;
    }

    public void setApplyAmt(String applyAmt) {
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

    public void setBuybackStatus(String buybackStatus) {
        this.buybackStatus = buybackStatus;
    }

    public void setBuybackStatusCode(String buybackStatusCode) {
        this.buybackStatusCode = buybackStatusCode;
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

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMerchantFee(String merchantFee) {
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

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * Like every setter here, stores the value with no check, so null or an empty code is kept as
     * given.
     */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
