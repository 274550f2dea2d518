/*
 * A pair of callbacks that receive the view on entering and on exiting.
 */
package cn.caltelio.chartanim;

import android.view.View;

public interface OnEnterExitListener {

    void onEnter(View v);

    void onExit(View v);
}
