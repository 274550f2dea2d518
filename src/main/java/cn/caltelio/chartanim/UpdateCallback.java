/*
 * Gets the token and 1 if the update changed rows, otherwise -1.
 */
package cn.caltelio.chartanim;

public interface UpdateCallback extends DbMarker {
    void onUpdateComplete(int token, long result);
}
