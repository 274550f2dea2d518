/*
 * Routes a submit-button click on BuyBackActivity to onSubmitClick; DebouncingOnClickListener
 * ignores further clicks until it re-enables them on the main thread, so a double tap submits
 * once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyBackSubmitListener extends DebouncingOnClickListener {
  final BuyBackActivity$$ViewBinder binder;
  final BuyBackActivity activity;

  BuyBackSubmitListener(BuyBackActivity$$ViewBinder buyBackActivity$$ViewBinder, BuyBackActivity buyBackActivity) {
      this.binder = buyBackActivity$$ViewBinder;
      this.activity = buyBackActivity;
  }

  @Override
  public void doClick(View view) {
    activity.onSubmitClick();
  }
}
