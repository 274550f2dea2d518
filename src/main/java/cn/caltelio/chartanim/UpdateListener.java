/*
 * Declares a one-method callback type; implementers supply what onUpdateCancel does.
 */
package cn.caltelio.chartanim;

public interface UpdateListener {
    void onUpdateCancel();
}
