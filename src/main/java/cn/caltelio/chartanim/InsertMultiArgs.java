/*
 * Batch insert inputs; result ends as 1 if all rows inserted, -1 at the first failure, 0 for an
 * empty list.
 */
package cn.caltelio.chartanim;

import android.content.ContentValues;

import java.util.List;

public final class InsertMultiArgs extends OperationArgs {
    public long result;

    public String nullColumnHack;

    public List<ContentValues> valuesList;

    protected InsertMultiArgs() {
    }
}
