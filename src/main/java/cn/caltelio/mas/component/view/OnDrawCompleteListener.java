/*
 * Callback that ClipView calls at the end of every onDraw.
 */
package cn.caltelio.mas.component.view;

public  interface OnDrawCompleteListener {
    void onDrawComplete();
}
