/*
 * ButterKnife view binder for MsgFragment. bind looks up the tab strip and the view pager in the
 * inflated view by resource id and assigns them to the fragment's fields; findRequiredView fails
 * with the given field description if an id is absent. unbind sets both fields back to null.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689805, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, 2131689805, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, 2131689806, "field 'mMsgViewPager'");
    target.mMsgViewPager = finder.castView(view, 2131689806, "field 'mMsgViewPager'");
  }

  @Override public void unbind(T target) {
    target.mPagerSlidingTabStrip = null;
    target.mMsgViewPager = null;
  }
}
