/*
 * Update inputs; the worker sets result to 1 when rows changed, else -1.
 */
package cn.caltelio.chartanim;

import android.content.ContentValues;

public final class UpdateArgs extends OperationArgs {
    public long result;

    public String whereClause;

    public String[] whereArgs;

    public ContentValues values;

    protected UpdateArgs() {
    }
}
