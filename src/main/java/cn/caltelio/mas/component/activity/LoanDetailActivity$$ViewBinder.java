/*
 * Wires the loan detail screen's views into a LoanDetailActivity. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target, and
 * unbind nulls those same sixteen fields. Only the buy-back status image also gets a click
 * listener, which forwards to onClickBuyBackImg. bind must run after the layout is in place,
 * because every lookup is required.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoanDetailActivity$$ViewBinder<T extends LoanDetailActivity> implements ViewBinder<T> {
  /**
   * One local view is reused for each lookup. The quoted description appears only in the failure
   * message when a view is absent or has the wrong type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689675, "field 'mLoanNoTxt'");
    target.mLoanNoTxt = finder.castView(view, 2131689675, "field 'mLoanNoTxt'");
    view = finder.findRequiredView(source, 2131689678, "field 'mLoanNameTxt'");
    target.mLoanNameTxt = finder.castView(view, 2131689678, "field 'mLoanNameTxt'");
    view = finder.findRequiredView(source, 2131689680, "field 'mLoanSexTxt'");
    target.mLoanSexTxt = finder.castView(view, 2131689680, "field 'mLoanSexTxt'");
    view = finder.findRequiredView(source, 2131689682, "field 'mLoanGoodsNameTxt'");
    target.mLoanGoodsNameTxt = finder.castView(view, 2131689682, "field 'mLoanGoodsNameTxt'");
    view = finder.findRequiredView(source, 2131689684, "field 'mLoanTimeTxt'");
    target.mLoanTimeTxt = finder.castView(view, 2131689684, "field 'mLoanTimeTxt'");
    view = finder.findRequiredView(source, 2131689686, "field 'mLoanPhoneTxt'");
    target.mLoanPhoneTxt = finder.castView(view, 2131689686, "field 'mLoanPhoneTxt'");
    view = finder.findRequiredView(source, 2131689688, "field 'mLoanStoreTxt'");
    target.mLoanStoreTxt = finder.castView(view, 2131689688, "field 'mLoanStoreTxt'");
    view = finder.findRequiredView(source, 2131689690, "field 'mLoanMoneyTxt'");
    target.mLoanMoneyTxt = finder.castView(view, 2131689690, "field 'mLoanMoneyTxt'");
    view = finder.findRequiredView(source, 2131689692, "field 'mLoanPoundageMoneyTxt'");
    target.mLoanPoundageMoneyTxt = finder.castView(view, 2131689692, "field 'mLoanPoundageMoneyTxt'");
    view = finder.findRequiredView(source, 2131689694, "field 'mLoanPeriodsTxt'");
    target.mLoanPeriodsTxt = finder.castView(view, 2131689694, "field 'mLoanPeriodsTxt'");
    view = finder.findRequiredView(source, 2131689696, "field 'mLoanSellNameTxt'");
    target.mLoanSellNameTxt = finder.castView(view, 2131689696, "field 'mLoanSellNameTxt'");
    view = finder.findRequiredView(source, 2131689698, "field 'mLoanStatusTxt'");
    target.mLoanStatusTxt = finder.castView(view, 2131689698, "field 'mLoanStatusTxt'");
    view = finder.findRequiredView(source, 2131689700, "field 'mLoanAuditingTimeTet'");
    target.mLoanAuditingTimeTet = finder.castView(view, 2131689700, "field 'mLoanAuditingTimeTet'");
    // The buy-back image is looked up once and serves as both the field and the click source, so
    // its description names both the field and the handler.
    view = finder.findRequiredView(source, 2131689703, "field 'mLoanBuyBuckStatusImg' and method 'onClickBuyBackImg'");
    target.mLoanBuyBuckStatusImg = finder.castView(view, 2131689703, "field 'mLoanBuyBuckStatusImg'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls onClickBuyBackImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuyBackImg();
      }
    });
    view = finder.findRequiredView(source, 2131689701, "field 'mBuyBackLayout'");
    target.mBuyBackLayout = finder.castView(view, 2131689701, "field 'mBuyBackLayout'");
    view = finder.findRequiredView(source, 2131689676, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, 2131689676, "field 'mLinearLayout'");
  }

  /**
   * Only the fields set in bind are cleared. The click listener stays attached to the image view,
   * and the target must not use these fields after this runs.
   */
  @Override public void unbind(T target) {
    target.mLoanNoTxt = null;
    target.mLoanNameTxt = null;
    target.mLoanSexTxt = null;
    target.mLoanGoodsNameTxt = null;
    target.mLoanTimeTxt = null;
    target.mLoanPhoneTxt = null;
    target.mLoanStoreTxt = null;
    target.mLoanMoneyTxt = null;
    target.mLoanPoundageMoneyTxt = null;
    target.mLoanPeriodsTxt = null;
    target.mLoanSellNameTxt = null;
    target.mLoanStatusTxt = null;
    target.mLoanAuditingTimeTet = null;
    target.mLoanBuyBuckStatusImg = null;
    target.mBuyBackLayout = null;
    target.mLinearLayout = null;
  }
}
