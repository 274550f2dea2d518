/*
 * Click handler that calls MineFragment.checkVersionUpdate(). It extends ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckVersionUpdateClickListener extends DebouncingOnClickListener {
  private final MineFragment$$ViewBinder binder;
  private final MineFragment target;

  CheckVersionUpdateClickListener(MineFragment$$ViewBinder binder, MineFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.checkVersionUpdate();
  }
}
