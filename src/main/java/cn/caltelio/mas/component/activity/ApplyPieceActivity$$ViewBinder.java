/*
 * Connects ApplyPieceActivity to its layout. bind looks up each required view in source by
 * resource id, casts it into the matching activity field, and attaches click handlers that call
 * the activity's date, status, store and search methods. unbind sets those fields back to null.
 * Each lookup fails with an error naming the field or method when its id is absent, so the layout
 * has to contain all six ids.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.caltelio.chartanim.R;

public class ApplyPieceActivity$$ViewBinder<T extends ApplyPieceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_applypiece, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.lv_applypiece, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.btn_applypiece_date, "field 'mApplyDateBtn' and method 'sortWithDate'");
    target.mApplyDateBtn = finder.castView(view, R.id.btn_applypiece_date, "field 'mApplyDateBtn'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier click is still
    // pending, so a quick double tap runs the sort once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sortWithDate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_applypiece_status, "field 'mApplyStatusBtn' and method 'sortWithAuditStatus'");
    target.mApplyStatusBtn = finder.castView(view, R.id.btn_applypiece_status, "field 'mApplyStatusBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sortWithAuditStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_applypiece_store, "field 'mApplyStoreBtn' and method 'sortWithStore'");
    target.mApplyStoreBtn = finder.castView(view, R.id.btn_applypiece_store, "field 'mApplyStoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sortWithStore();
      }
    });
    view = finder.findRequiredView(source, R.id.et_apply_piece_search, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.et_apply_piece_search, "field 'mSearchEdit'");
    // The search button is needed only for its click, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btn_apply_piece_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.mApplyDateBtn = null;
    target.mApplyStatusBtn = null;
    target.mApplyStoreBtn = null;
    target.mSearchEdit = null;
  }
}
