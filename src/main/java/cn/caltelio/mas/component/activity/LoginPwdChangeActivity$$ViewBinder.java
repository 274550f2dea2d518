/*
 * Binds the password change screen's three text fields onto a LoginPwdChangeActivity. It routes
 * the submit button to handleLoginPwdChange and the outer layout to cancelSoftInput.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginPwdChangeActivity$$ViewBinder<T extends LoginPwdChangeActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689709, "field 'oldPwdEdit'");
    target.oldPwdEdit = finder.castView(view, 2131689709, "field 'oldPwdEdit'");
    view = finder.findRequiredView(source, 2131689710, "field 'newPwdEdit'");
    target.newPwdEdit = finder.castView(view, 2131689710, "field 'newPwdEdit'");
    view = finder.findRequiredView(source, 2131689711, "field 'confirmEdit'");
    target.confirmEdit = finder.castView(view, 2131689711, "field 'confirmEdit'");
    // The button and the layout are found only to attach click listeners and are not stored, so
    // unbind clears just the three text fields.
    view = finder.findRequiredView(source, 2131689712, "method 'handleLoginPwdChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleLoginPwdChange();
      }
    });
    view = finder.findRequiredView(source, 2131689708, "method 'cancelSoftInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelSoftInput();
      }
    });
  }

  @Override public void unbind(T target) {
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.confirmEdit = null;
  }
}
