/*
 * Plain holder that pairs a MerchantBean with an access token and a login account, all as public
 * fields.
 */
package cn.caltelio.mas.model.bean;

/**
 * 商户信息+登录信息
 */

public class AllInfoBean {
    public MerchantBean bean;
    public String accessToken;
    public String loginAccount;
}
