/*
 * Plain, non-debounced click handler that passes the text typed into HomeFragment's check-code
 * dialog to its presenter for checking.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

class CheckIdentifyingCodeClickListener implements View.OnClickListener {
  private final HomeFragment target;

  CheckIdentifyingCodeClickListener(HomeFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.presenter.checkIdentifyingCode(target.checkCodeDialog.getInputText());
  }
}
