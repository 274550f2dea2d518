/*
 * Keeps only the rows of the JSON reply, mapped by key; any other keys are ignored, and a missing
 * rows key leaves null.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One page of a message list.
 */
public class MsgSubItemsResponseBean {
    @JSONField(name = "rows")
    private List<MsgSubItemBean> rows;

    public List<MsgSubItemBean> getRows() {
        return rows;
    }

    public void setRows(List<MsgSubItemBean> rows) {
        this.rows = rows;
    }
}
