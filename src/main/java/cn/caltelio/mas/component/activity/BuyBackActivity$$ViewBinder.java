/*
 * Connects BuyBackActivity to its layout. bind looks up nine required views by id and casts each
 * into its activity field. It also routes taps on the cancel and submit buttons to onCancelClick
 * and onSubmitClick. unbind sets the same nine fields back to null. A missing id makes the lookup
 * fail with an error naming the field or method, so the layout has to contain every one of these
 * ids.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.caltelio.chartanim.R;

public class BuyBackActivity$$ViewBinder<T extends BuyBackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy_back_apply_declare, "field 'mBuyBackDeclareText'");
    target.mBuyBackDeclareText = finder.castView(view, R.id.tv_buy_back_apply_declare, "field 'mBuyBackDeclareText'");
    view = finder.findRequiredView(source, R.id.tv_buy_back_account, "field 'mAccountText'");
    target.mAccountText = finder.castView(view, R.id.tv_buy_back_account, "field 'mAccountText'");
    view = finder.findRequiredView(source, R.id.tv_buy_back_register_bank, "field 'mRegistBankText'");
    target.mRegistBankText = finder.castView(view, R.id.tv_buy_back_register_bank, "field 'mRegistBankText'");
    view = finder.findRequiredView(source, R.id.tv_buy_back_account_name, "field 'mRegistNameText'");
    target.mRegistNameText = finder.castView(view, R.id.tv_buy_back_account_name, "field 'mRegistNameText'");
    // The reason box is bound only as a field here. The activity attaches its text watcher later,
    // depending on the status.
    view = finder.findRequiredView(source, R.id.edt_buy_back_reason, "field 'mBuyBackReasonEdit'");
    target.mBuyBackReasonEdit = finder.castView(view, R.id.edt_buy_back_reason, "field 'mBuyBackReasonEdit'");
    view = finder.findRequiredView(source, R.id.btn_buy_back_cancel, "field 'mCancelBtn' and method 'onCancelClick'");
    target.mCancelBtn = finder.castView(view, R.id.btn_buy_back_cancel, "field 'mCancelBtn'");
    // The debouncing listener ignores a second tap that arrives while a click is still pending, so
    // a double tap on cancel or submit runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_back_submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = finder.castView(view, R.id.btn_buy_back_submit, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy_back_info_container, "field 'mInfoContainer1'");
    target.mInfoContainer1 = finder.castView(view, R.id.ll_buy_back_info_container, "field 'mInfoContainer1'");
    view = finder.findRequiredView(source, R.id.ll_buy_back_info_container1, "field 'mInfoContainer2'");
    target.mInfoContainer2 = finder.castView(view, R.id.ll_buy_back_info_container1, "field 'mInfoContainer2'");
  }

  /**
   * Runs when BuyBackActivity.onDestroy calls ButterKnife.unbind. After that, every bound field on
   * the activity reads null.
   */
  @Override public void unbind(T target) {
    target.mBuyBackDeclareText = null;
    target.mAccountText = null;
    target.mRegistBankText = null;
    target.mRegistNameText = null;
    target.mBuyBackReasonEdit = null;
    target.mCancelBtn = null;
    target.mSubmitBtn = null;
    target.mInfoContainer1 = null;
    target.mInfoContainer2 = null;
  }
}
