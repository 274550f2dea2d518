/*
 * Click handler that calls MineFragment.transferToSetting(). It extends ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferToSettingClickListener extends DebouncingOnClickListener {
  private final MineFragment$$ViewBinder binder;
  private final MineFragment target;

  TransferToSettingClickListener(MineFragment$$ViewBinder binder, MineFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.transferToSetting();
  }
}
