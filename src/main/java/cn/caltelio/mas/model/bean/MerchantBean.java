/*
 * Describes a merchant account as bound from JSON by fastjson: merchant code, name and avatar, a
 * QR code link, a role and a shop assistant's name, and monthly and total application counts and
 * amounts. It declares no constructor, so it is built empty through the implicit one and filled
 * through the setters. Two fields use Java names that differ from their JSON keys.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MerchantBean {
    /**
     * The four ROLE_ values 0 to 3 name the roles; role is a plain int, so any other number from
     * JSON is stored unchanged.
     */
    public static final int ROLE_MERCHANT = 0;  //商家负责人
    public static final int ROLE_ZONE = 1;  //大区负责人
    public static final int ROLE_SHOP = 2;  //门店负责人
    public static final int ROLE_SHOP_ASSISTANT = 3;    //导购
    @JSONField(name = "avatarUrl")
    private String avatarUrl;    //商家头像
    @JSONField(name = "merchantCode")
    private String merchantCode; //商家code
    @JSONField(name = "merchantName")
    private String merchantName; //商家名称
    @JSONField(name = "monthAmount")
    private double monthAmount;  //月金额
    @JSONField(name = "monthApply")
    private int monthApply;      //月申请量
    /**
     * Reads and writes the JSON key url, not qrCodeUrl.
     */
    @JSONField(name = "url")
    private String qrCodeUrl;    //二维码url
    @JSONField(name = "role")
    private int role;            //角色
    /**
     * Bound to the JSON key fullname.
     */
    @JSONField(name = "fullname")
    private String shopAssistantName;     // 门店店员姓名
    /**
     * Amounts are doubles and application counts ints; the month and total figures are stored
     * separately and not summed here.
     */
    @JSONField(name = "totalAmount")
    private double totalAmount;  //总金额
    @JSONField(name = "totalApply")
    private int totalApply;      //总申请量

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public double getMonthAmount() {
        return monthAmount;
    }

    public int getMonthApply() {
        return monthApply;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public int getRole() {
        return role;
    }

    public String getShopAssistantName() {
        return shopAssistantName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalApply() {
        return totalApply;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMonthAmount(double monthAmount) {
        this.monthAmount = monthAmount;
    }

    public void setMonthApply(int monthApply) {
        this.monthApply = monthApply;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Accepts any int; nothing limits it to the ROLE_ constants.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public void setShopAssistantName(String shopAssistantName) {
        this.shopAssistantName = shopAssistantName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalApply(int totalApply) {
        this.totalApply = totalApply;
    }
}
