/*
 * Forwards taps on the toolbar back button to the activity's onBackClick, which subclasses may
 * override.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final BaseActivity activity;

  BackClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick();
  }
}
