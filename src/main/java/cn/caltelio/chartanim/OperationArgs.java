/*
 * Fields used by every operation: handler receives the reply, and callback is cast to the event's
 * interface.
 */
package cn.caltelio.chartanim;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

public class OperationArgs {
    public DbMarker callback;

    public String tableName;

    public SQLiteDatabase database;

    public Handler handler;

    protected OperationArgs() {
    }
}
