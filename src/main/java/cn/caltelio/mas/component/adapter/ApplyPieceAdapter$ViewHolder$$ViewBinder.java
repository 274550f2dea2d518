/*
 * Fills the five TextView fields of ApplyPieceAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each view with findRequiredView and casts it to the field's type, passing a
 * field description for the library's error message. unbind sets the same five fields to null so
 * the holder no longer refers to the row's views.
 */
package cn.caltelio.mas.component.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ApplyPieceAdapter$ViewHolder$$ViewBinder<T extends ApplyPieceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when a view is absent, so a layout without
    // one of these views stops binding at that field.
    view = finder.findRequiredView(source, 2131689912, "field 'lendNoTxt'");
    target.lendNoTxt = finder.castView(view, 2131689912, "field 'lendNoTxt'");
    view = finder.findRequiredView(source, 2131689913, "field 'applyNameTxt'");
    target.applyNameTxt = finder.castView(view, 2131689913, "field 'applyNameTxt'");
    view = finder.findRequiredView(source, 2131689914, "field 'applyDateTxt'");
    target.applyDateTxt = finder.castView(view, 2131689914, "field 'applyDateTxt'");
    view = finder.findRequiredView(source, 2131689915, "field 'storeTxt'");
    target.storeTxt = finder.castView(view, 2131689915, "field 'storeTxt'");
    view = finder.findRequiredView(source, 2131689916, "field 'applyStatusTxt'");
    target.applyStatusTxt = finder.castView(view, 2131689916, "field 'applyStatusTxt'");
  }

  @Override public void unbind(T target) {
    target.lendNoTxt = null;
    target.applyNameTxt = null;
    target.applyDateTxt = null;
    target.storeTxt = null;
    target.applyStatusTxt = null;
  }
}
