/*
 * Holds a login token and its expiry time, both strings bound by fastjson to the keys token and
 * expireTime.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LoginUserTokenBean {
    /**
     * Fields are package-private, so code in this package can reach them without the accessors.
     */
    @JSONField(name = "token")
    String token;
    @JSONField(name = "expireTime")
    String expireTime;

    public LoginUserTokenBean() {
    }

    public LoginUserTokenBean(String token, String expireTime) {
        this.token = token;
        this.expireTime = expireTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
