/*
 * Click handler that calls MineFragment.transferToHelpCenter(). It extends ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferToHelpCenterClickListener extends DebouncingOnClickListener {
  private final MineFragment$$ViewBinder binder;
  private final MineFragment target;

  TransferToHelpCenterClickListener(MineFragment$$ViewBinder binder, MineFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.transferToHelpCenter();
  }
}
