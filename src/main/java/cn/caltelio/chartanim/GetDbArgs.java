/*
 * Carries the helper to the worker and the writable database back.
 */
package cn.caltelio.chartanim;

import android.database.sqlite.SQLiteDatabase;

public final class GetDbArgs extends OperationArgs {
    public DatabaseHelper dbHelper;

    public SQLiteDatabase writableDatabase;

    protected GetDbArgs() {
    }
}
