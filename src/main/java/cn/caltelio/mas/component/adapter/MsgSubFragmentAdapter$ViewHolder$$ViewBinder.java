/*
 * Fills the title, content and date-time TextViews of MsgSubFragmentAdapter.ViewHolder from a row
 * view, and unbind clears them. Each view is found with findRequiredView, which fails instead of
 * returning null when the layout lacks it, and is then cast to the field's type.
 */
package cn.caltelio.mas.component.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MsgSubFragmentAdapter$ViewHolder$$ViewBinder<T extends MsgSubFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689917, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131689917, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131689918, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, 2131689918, "field 'contentTextView'");
    view = finder.findRequiredView(source, 2131689919, "field 'datetimeTextView'");
    target.datetimeTextView = finder.castView(view, 2131689919, "field 'datetimeTextView'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.contentTextView = null;
    target.datetimeTextView = null;
  }
}
