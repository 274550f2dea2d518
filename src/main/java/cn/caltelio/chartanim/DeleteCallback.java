/*
 * Gets the token and 1 if any rows were deleted, otherwise -1.
 */
package cn.caltelio.chartanim;

public interface DeleteCallback extends DbMarker {
    void onDeleteComplete(int token, long result);
}
