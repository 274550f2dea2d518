/*
 * Click handler that calls HomeFragment.checkApplyManInfo(). It extends ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckApplyManInfoClickListener extends DebouncingOnClickListener {
  private final HomeFragment$$ViewBinder binder;
  private final HomeFragment target;

  CheckApplyManInfoClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.checkApplyManInfo();
  }
}
