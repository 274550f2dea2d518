/*
 * Receives the token and the writable database opened on the worker.
 */
package cn.caltelio.chartanim;

import android.database.sqlite.SQLiteDatabase;

public interface DbReadyCallback extends DbMarker {
    void onDbReady(int token, SQLiteDatabase database);
}
