/*
 * ButterKnife view binder for MsgSubFragment. It binds the pull-to-refresh list by resource id,
 * failing if the list is absent, and unbind sets the field back to null.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MsgSubFragment$$ViewBinder<T extends MsgSubFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689807, "field 'mMsgSubListView'");
    target.mMsgSubListView = finder.castView(view, 2131689807, "field 'mMsgSubListView'");
  }

  @Override public void unbind(T target) {
    target.mMsgSubListView = null;
  }
}
