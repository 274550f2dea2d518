/*
 * Routes a cancel-button click on BuyBackActivity to onCancelClick; DebouncingOnClickListener
 * ignores further clicks until it re-enables them on the main thread, so a double tap cancels
 * once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyBackCancelListener extends DebouncingOnClickListener {
  final BuyBackActivity$$ViewBinder binder;
  final BuyBackActivity activity;

  BuyBackCancelListener(BuyBackActivity$$ViewBinder buyBackActivity$$ViewBinder, BuyBackActivity buyBackActivity) {
      this.binder = buyBackActivity$$ViewBinder;
      this.activity = buyBackActivity;
  }

  @Override
  public void doClick(View view) {
    activity.onCancelClick();
  }
}
