/*
 * Runs LendingPieceActivity.sortWithDate on a click; the debouncing base ignores further clicks
 * until the main thread re-enables them, so a quick double tap sorts once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortByDateListener extends DebouncingOnClickListener {
  final LendingPieceActivity$$ViewBinder binder;
  final LendingPieceActivity activity;

  SortByDateListener(LendingPieceActivity$$ViewBinder lendingPieceActivity$$ViewBinder, LendingPieceActivity lendingPieceActivity) {
      this.binder = lendingPieceActivity$$ViewBinder;
      this.activity = lendingPieceActivity;
  }

  @Override
  public void doClick(View view) {
    activity.sortWithDate();
  }
}
