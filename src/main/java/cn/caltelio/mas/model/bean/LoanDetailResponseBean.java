/*
 * Wraps a loan-detail reply as a code string, a desc text and one LoanDetailInfo, each bound by
 * fastjson to the JSON key of the same name.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LoanDetailResponseBean {
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "detailInfo")
    private LoanDetailInfo detailInfo;

    public LoanDetailResponseBean() {
    }

    public LoanDetailResponseBean(String code, String desc, LoanDetailInfo detailInfo) {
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

    public LoanDetailInfo getDetailInfo() {
        // Never returns null: without detailInfo each call builds a fresh empty LoanDetailInfo,
        // which is not kept, so changes made to it are lost.
        return detailInfo == null ? new LoanDetailInfo() : detailInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailInfo(LoanDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
}
