/*
 * Response envelope for application details, pairing a code string with the detail data and mapped
 * by fastjson.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 进件详情响应
 */

public class ApplyDetailsResponseBean {
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "data")
    private ApplyDetailsDataBean data;

    public ApplyDetailsResponseBean() {
    }

    public ApplyDetailsResponseBean(String code, ApplyDetailsDataBean data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    /**
     * Never returns null: when data is absent, each call returns a new empty ApplyDetailsDataBean
     * that is not stored, so changes to it are lost and setData is needed to keep a bean.
     */
    public ApplyDetailsDataBean getData() {
        if (data == null) {
            return new ApplyDetailsDataBean();
        }
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ApplyDetailsDataBean data) {
        this.data = data;
    }
}
