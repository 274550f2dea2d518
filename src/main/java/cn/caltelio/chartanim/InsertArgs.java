package cn.caltelio.chartanim;

import android.content.ContentValues;

/**
 * Holds single-insert inputs. result gets the row id from insert.
 */
public final class InsertArgs extends OperationArgs {
    public long result;

    public String nullColumnHack;

    public ContentValues values;

    protected InsertArgs() {
    }
}
