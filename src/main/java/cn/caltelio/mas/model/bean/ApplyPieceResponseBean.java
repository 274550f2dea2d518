/*
 * fastjson fills page and rows by the JSON keys named in the annotations. When the reply has no
 * rows key, rows stays null rather than becoming an empty list.
 */
package cn.caltelio.mas.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * One page of the applications list. page echoes the page asked for.
 */
public class ApplyPieceResponseBean {
    @JSONField(name = "page")
    private int page;
    @JSONField(name = "rows")
    private ArrayList<ApplyPieceDataBean> rows;

    public int getPage() {
        return page;
    }

    public ArrayList<ApplyPieceDataBean> getRows() {
        return rows;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(ArrayList<ApplyPieceDataBean> rows) {
        this.rows = rows;
    }
}
