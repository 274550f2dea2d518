/*
 * Query inputs passed to SQLiteDatabase.query; the worker sets cursor to the result, or to null
 * after an exception.
 */
package cn.caltelio.chartanim;

import android.database.Cursor;

public final class QueryArgs extends OperationArgs {
    public Cursor cursor;

    public String selection;

    public String groupBy;

    public String having;

    public String limit;

    public boolean distinct;

    public String[] selectionArgs;

    public String[] columns;

    public String orderBy;

    protected QueryArgs() {
    }
}
