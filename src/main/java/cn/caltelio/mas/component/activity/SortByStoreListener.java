/*
 * Runs LendingPieceActivity.sortWithStore on a click; the debouncing base ignores further clicks
 * until the main thread re-enables them, so a quick double tap sorts once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortByStoreListener extends DebouncingOnClickListener {
  final LendingPieceActivity$$ViewBinder binder;
  final LendingPieceActivity activity;

  SortByStoreListener(LendingPieceActivity$$ViewBinder lendingPieceActivity$$ViewBinder, LendingPieceActivity lendingPieceActivity) {
      this.binder = lendingPieceActivity$$ViewBinder;
      this.activity = lendingPieceActivity;
  }

  @Override
  public void doClick(View view) {
    activity.sortWithStore();
  }
}
