/*
 * Forwards taps on the toolbar right image to onRightClick, which does nothing unless a subclass
 * overrides it.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

class RightClickListener implements View.OnClickListener {
  final BaseActivity activity;

  RightClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onRightClick();
  }
}
