/*
 * Connects HomeFragment's view fields and click handlers to an inflated layout. bind() looks up
 * each view by numeric id in source, casts it to the field's type and stores it on the target.
 * Seven of the views also get a DebouncingOnClickListener that forwards the tap to the matching
 * fragment method. unbind() clears the same twelve fields so the fragment stops holding the old
 * views.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {

  /**
   * findRequiredView fails with the given description when a view id is absent, so the layout must
   * contain every id listed here; target is final because the anonymous listeners capture it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The shared local view keeps the looked-up instance, so the same object is cast into the
    // field and given the click listener.
    view = finder.findRequiredView(source, 2131689775, "field 'mInfoCheckImg' and method 'changeInfo'");
    target.mInfoCheckImg = finder.castView(view, 2131689775, "field 'mInfoCheckImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeInfo();
        }
      });
    // These five views are bound as fields only and take no click handler.
    target.mLoanTipTxt = finder.castView(finder.findRequiredView(source, 2131689776, "field 'mLoanTipTxt'"), 2131689776, "field 'mLoanTipTxt'");
    target.mLoanTxt = finder.castView(finder.findRequiredView(source, 2131689777, "field 'mLoanTxt'"), 2131689777, "field 'mLoanTxt'");
    target.mIntoTipTxt = finder.castView(finder.findRequiredView(source, 2131689778, "field 'mIntoTipTxt'"), 2131689778, "field 'mIntoTipTxt'");
    target.mIntoTxt = finder.castView(finder.findRequiredView(source, 2131689779, "field 'mIntoTxt'"), 2131689779, "field 'mIntoTxt'");
    target.mCheckIndentifyLayout = finder.castView(finder.findRequiredView(source, 2131689780, "field 'mCheckIndentifyLayout'"), 2131689780, "field 'mCheckIndentifyLayout'");
    view = finder.findRequiredView(source, 2131689781, "field 'mInputImg' and method 'inputCheckCode'");
    target.mInputImg = finder.castView(view, 2131689781, "field 'mInputImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.inputCheckCode();
        }
      });
    view = finder.findRequiredView(source, 2131689782, "field 'mShowQrImg' and method 'showQrCode'");
    target.mShowQrImg = finder.castView(view, 2131689782, "field 'mShowQrImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showQrCode();
        }
      });
    view = finder.findRequiredView(source, 2131689787, "field 'mApplyMnaLayout' and method 'checkApplyManInfo'");
    target.mApplyMnaLayout = finder.castView(view, 2131689787, "field 'mApplyMnaLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkApplyManInfo();
        }
      });
    view = finder.findRequiredView(source, 2131689789, "field 'mLoanManLayout' and method 'checkLoanManInfo'");
    target.mLoanManLayout = finder.castView(view, 2131689789, "field 'mLoanManLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkLoanManInfo();
        }
      });
    view = finder.findRequiredView(source, 2131689791, "field 'mShopManLayout' and method 'checkShopManInfo'");
    target.mShopManLayout = finder.castView(view, 2131689791, "field 'mShopManLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkShopManInfo();
        }
      });
    view = finder.findRequiredView(source, 2131689784, "field 'mFreshmenToKnowImg' and method 'openFreshToKnow'");
    target.mFreshmenToKnowImg = finder.castView(view, 2131689784, "field 'mFreshmenToKnowImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openFreshToKnow();
        }
      });
  }

  /**
   * Only fields are cleared; the listeners stay on the views and keep a reference to the target
   * until those views are released.
   */
  @Override public void unbind(T target) {
    target.mInfoCheckImg = null;
    target.mLoanTipTxt = null;
    target.mLoanTxt = null;
    target.mIntoTipTxt = null;
    target.mIntoTxt = null;
    target.mCheckIndentifyLayout = null;
    target.mInputImg = null;
    target.mShowQrImg = null;
    target.mApplyMnaLayout = null;
    target.mLoanManLayout = null;
    target.mShopManLayout = null;
    target.mFreshmenToKnowImg = null;
  }
}
