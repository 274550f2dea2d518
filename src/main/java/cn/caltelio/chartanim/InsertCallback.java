package cn.caltelio.chartanim;

/**
 * Receives the row id returned by insert. A value of -1 is logged as a failure.
 */
public interface InsertCallback extends DbMarker {
    void onInsertComplete(int token, long result);
}
