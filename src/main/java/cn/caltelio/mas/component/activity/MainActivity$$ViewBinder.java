/*
 * Wires MainActivity's three tab buttons from a layout source. For each id it looks up the
 * required view, stores it cast into the matching TabButton field, and attaches a click listener
 * that forwards to that tab's change method. bind must run after the layout is inflated, because a
 * missing id makes findRequiredView fail with the quoted description in its message. unbind later
 * clears only the fields.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.caltelio.chartanim.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_main_tab, "field 'mMainTabBtn' and method 'changeToMainContent'");
    target.mMainTabBtn = finder.castView(view, R.id.btn_main_tab, "field 'mMainTabBtn'");
    // DebouncingOnClickListener drops a second click that arrives while an earlier one is still
    // being dispatched, so a quick double tap calls changeToMainContent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeToMainContent();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_msg_tab, "field 'mMsgTabBtn' and method 'changeToMsgContent'");
    target.mMsgTabBtn = finder.castView(view, R.id.btn_msg_tab, "field 'mMsgTabBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeToMsgContent();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_mine_tab, "field 'mMineTabBtn' and method 'changeToMineContent'");
    target.mMineTabBtn = finder.castView(view, R.id.btn_mine_tab, "field 'mMineTabBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeToMineContent();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.mMainTabBtn = null;
    target.mMsgTabBtn = null;
    target.mMineTabBtn = null;
  }
}
