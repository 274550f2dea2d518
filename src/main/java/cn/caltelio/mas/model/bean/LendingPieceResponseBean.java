/*
 * Mapped from JSON by fastjson, which uses the annotated key names. A reply without rows leaves
 * the field null, so callers check it before iterating.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * One page of the loans list. page echoes the page asked for.
 */
public class LendingPieceResponseBean {
    @JSONField(name = "page")
    private int page;
    @JSONField(name = "rows")
    private ArrayList<LendingPieceDataBean> rows;

    public int getPage() {
        return page;
    }

    public ArrayList<LendingPieceDataBean> getRows() {
        return rows;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(ArrayList<LendingPieceDataBean> rows) {
        this.rows = rows;
    }
}
