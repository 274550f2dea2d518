/*
 * Binds VerifyInfoActivity's seven detail text views into its fields, and wires the submit and
 * cancel buttons to its submit and cancel methods. Each view is looked up as required, so binding
 * fails with the quoted description if an id is missing from the layout or has the wrong type.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.caltelio.chartanim.R;

public class VerifyInfoActivity$$ViewBinder<T extends VerifyInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeText'");
    target.codeText = finder.castView(view, R.id.tv_code, "field 'codeText'");
    view = finder.findRequiredView(source, R.id.tv_apply_name, "field 'applyNameText'");
    target.applyNameText = finder.castView(view, R.id.tv_apply_name, "field 'applyNameText'");
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'applyTimeText'");
    target.applyTimeText = finder.castView(view, R.id.tv_apply_time, "field 'applyTimeText'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsNameText'");
    target.goodsNameText = finder.castView(view, R.id.tv_goods_name, "field 'goodsNameText'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'termText'");
    target.termText = finder.castView(view, R.id.tv_term, "field 'termText'");
    view = finder.findRequiredView(source, R.id.tv_apply_amt, "field 'applyAmtText'");
    target.applyAmtText = finder.castView(view, R.id.tv_apply_amt, "field 'applyAmtText'");
    view = finder.findRequiredView(source, R.id.tv_repay_method, "field 'repayMethodText'");
    target.repayMethodText = finder.castView(view, R.id.tv_repay_method, "field 'repayMethodText'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // The debouncing listener ignores a repeat click that lands while an earlier click is still
    // being handled, so a double tap in that window does not call submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    // The button is found only to attach a listener and gets no field.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
  }

  /**
   * Only the seven text fields are cleared; the buttons were never stored, and their listeners
   * stay attached.
   */
  @Override public void unbind(T target) {
    target.codeText = null;
    target.applyNameText = null;
    target.applyTimeText = null;
    target.goodsNameText = null;
    target.termText = null;
    target.applyAmtText = null;
    target.repayMethodText = null;
  }
}
