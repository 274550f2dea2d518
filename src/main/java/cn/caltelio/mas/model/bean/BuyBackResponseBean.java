/*
 * Wraps a buyback reply as a code string, a desc text and one BuyBackDetailInfo, each bound by
 * fastjson to the JSON key of the same name.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BuyBackResponseBean {//data结构 回购
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "detailInfo")
    private BuyBackDetailInfo detailInfo;

    public BuyBackResponseBean() {
    }

    public BuyBackResponseBean(String code, String desc, BuyBackDetailInfo detailInfo) {
        this.code = code;
        this.desc = desc;
        this.detailInfo = detailInfo;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public BuyBackDetailInfo getDetailInfo() {
        // Never returns null: with no detailInfo a new empty one comes back on each call, and
        // since it is not stored, changes to it are lost.
        return detailInfo == null ? new BuyBackDetailInfo() : detailInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailInfo(BuyBackDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
}
