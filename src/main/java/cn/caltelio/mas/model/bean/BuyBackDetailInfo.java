/*
 * Holds the details of one loan buyback, read from or written to JSON by fastjson, with each field
 * bound through @JSONField to the key of the same name. Amounts are doubles, term counts are ints,
 * and identifiers, names and text are strings. An instance is made either empty, for fastjson or
 * the caller to fill through the setters, or with the fifteen-argument constructor, which sets
 * every field except errorCode, principalSum and remark. There is no logic beyond that: each
 * getter returns its field and each setter replaces it.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BuyBackDetailInfo {
    /**
     * Stays 0 unless the JSON carries errorCode or setErrorCode is called, since the constructor
     * never sets it.
     */
    @JSONField(name = "errorCode")        //错误码
    private int errorCode;
    /**
     * Not a constructor argument, so it is 0.0 until JSON or setPrincipalSum supplies it.
     */
    @JSONField(name = "principalSum")
    private double principalSum;
    /**
     * Also skipped by the constructor; null unless filled from JSON or setRemark.
     */
    @JSONField(name = "remark")         //备注
    private String remark;
    @JSONField(name = "loanId")           //借款ID
    private String loanId;
    @JSONField(name = "applyName")         //姓名
    private String applyName;
    @JSONField(name = "loanAmt")         //已贷款
    private double loanAmt;
    @JSONField(name = "transferAmt")      //已转让
    private double transferAmt;
    /**
     * termTotal and restTerm are independent ints; nothing here keeps restTerm between 0 and
     * termTotal.
     */
    @JSONField(name = "termTotal")        // 期限(总期数)
    private int termTotal;
    @JSONField(name = "restTerm")         // 剩余期限
    private int restTerm;
    @JSONField(name = "applySn")         //申请编号
    private String applySn;
    @JSONField(name = "sumAmt")         //回购总额
    private double sumAmt;
    @JSONField(name = "unduePrincipal")   //未到期本金
    private double unduePrincipal;
    @JSONField(name = "interests")         //利息
    private double interests;
    @JSONField(name = "returnAmt")         //已还金额
    private double returnAmt;
    @JSONField(name = "settleFee")         //结算费
    private double settleFee;
    @JSONField(name = "reason")            //回购原因
    private String reason;
    /**
     * Likewise nothing ties buybackPaidAmt plus buybackRestAmt to sumAmt; each holds whatever
     * value it was given.
     */
    @JSONField(name = "buybackPaidAmt")      //回购已付金额
    private double buybackPaidAmt;
    @JSONField(name = "buybackRestAmt")      //回购剩余金额
    private double buybackRestAmt;

    /**
     * Leaves numbers at 0 or 0.0 and strings null, ready for the setters to fill.
     */
    public BuyBackDetailInfo() {
    }

    /**
     * Parameters follow the field order from loanId to buybackRestAmt. Eleven of the fifteen are
     * numbers, and sumAmt through settleFee are five doubles in a row, so two swapped arguments
     * still compile. errorCode, principalSum and remark keep 0, 0.0 and null.
     */
    public BuyBackDetailInfo(String loanId, String applyName, double loanAmt, double transferAmt, int termTotal,
                             int restTerm, String applySn, double sumAmt, double unduePrincipal, double interests,
                             double returnAmt, double settleFee, String reason, double buybackPaidAmt, double buybackRestAmt) {
        this.loanId = loanId;
        this.applyName = applyName;
        this.loanAmt = loanAmt;
        this.transferAmt = transferAmt;
        this.termTotal = termTotal;
        this.restTerm = restTerm;
        this.applySn = applySn;
        this.sumAmt = sumAmt;
        this.unduePrincipal = unduePrincipal;
        this.interests = interests;
        this.returnAmt = returnAmt;
        this.settleFee = settleFee;
        this.reason = reason;
        this.buybackPaidAmt = buybackPaidAmt;
        this.buybackRestAmt = buybackRestAmt;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplySn() {
        return applySn;
    }

    public double getBuybackPaidAmt() {
        return buybackPaidAmt;
    }

    public double getBuybackRestAmt() {
        return buybackRestAmt;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getInterests() {
        return interests;
    }

    public double getLoanAmt() {
        return loanAmt;
    }

    public String getLoanId() {
        return loanId;
    }

    public double getPrincipalSum() {
        return principalSum;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public int getRestTerm() {
        return restTerm;
    }

    public double getReturnAmt() {
        return returnAmt;
    }

    public double getSettleFee() {
        return settleFee;
    }

    public double getSumAmt() {
        return sumAmt;
    }

    public int getTermTotal() {
        return termTotal;
    }

    public double getTransferAmt() {
        return transferAmt;
    }

    public double getUnduePrincipal() {
        return unduePrincipal;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplySn(String applySn) {
        this.applySn = applySn;
    }

    public void setBuybackPaidAmt(double buybackPaidAmt) {
        this.buybackPaidAmt = buybackPaidAmt;
    }

    public void setBuybackRestAmt(double buybackRestAmt) {
        this.buybackRestAmt = buybackRestAmt;
    }

    /**
     * With setPrincipalSum and setRemark, the only way apart from JSON to fill the fields the
     * constructor leaves out.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setInterests(double interests) {
        this.interests = interests;
    }

    public void setLoanAmt(double loanAmt) {
        this.loanAmt = loanAmt;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public void setPrincipalSum(double principalSum) {
        this.principalSum = principalSum;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRestTerm(int restTerm) {
        this.restTerm = restTerm;
    }

    public void setReturnAmt(double returnAmt) {
        this.returnAmt = returnAmt;
    }

    public void setSettleFee(double settleFee) {
        this.settleFee = settleFee;
    }

    public void setSumAmt(double sumAmt) {
        this.sumAmt = sumAmt;
    }

    public void setTermTotal(int termTotal) {
        this.termTotal = termTotal;
    }

    public void setTransferAmt(double transferAmt) {
        this.transferAmt = transferAmt;
    }

    public void setUnduePrincipal(double unduePrincipal) {
        this.unduePrincipal = unduePrincipal;
    }
}
