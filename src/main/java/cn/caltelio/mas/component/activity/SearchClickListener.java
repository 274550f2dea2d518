/*
 * Runs LendingPieceActivity.search on a click; the debouncing base ignores further clicks until
 * the main thread re-enables them, so a quick double tap starts one search.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final LendingPieceActivity$$ViewBinder binder;
  final LendingPieceActivity activity;

  SearchClickListener(LendingPieceActivity$$ViewBinder lendingPieceActivity$$ViewBinder, LendingPieceActivity lendingPieceActivity) {
      this.binder = lendingPieceActivity$$ViewBinder;
      this.activity = lendingPieceActivity;
  }

  @Override
  public void doClick(View view) {
    activity.search();
  }
}
