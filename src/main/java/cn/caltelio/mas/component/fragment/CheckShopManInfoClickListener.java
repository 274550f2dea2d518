/*
 * Click handler that calls HomeFragment.checkShopManInfo(). It extends ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckShopManInfoClickListener extends DebouncingOnClickListener {
  private final HomeFragment$$ViewBinder binder;
  private final HomeFragment target;

  CheckShopManInfoClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.checkShopManInfo();
  }
}
