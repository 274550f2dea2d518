/*
 * Gets the token and the query cursor, which is null if the query threw.
 */
package cn.caltelio.chartanim;

import android.database.Cursor;

public interface QueryCallback extends DbMarker {
    void onQueryComplete(int token, Cursor cursor);
}
