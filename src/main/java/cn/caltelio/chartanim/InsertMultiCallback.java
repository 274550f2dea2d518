/*
 * Gets the token and the batch result: 1, -1, or 0 for no rows.
 */
package cn.caltelio.chartanim;

public interface InsertMultiCallback extends DbMarker {
    void onInsertMultiComplete(int token, long result);
}
