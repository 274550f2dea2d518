/*
 * Binds SettingActivity's account text into its field, and attaches click handlers to the
 * login-password row and the sign-out button. The two clickable views get no fields, so unbind has
 * only mAccountTxt to clear, and their listeners stay attached.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.caltelio.chartanim.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mAccountTxt'");
    target.mAccountTxt = finder.castView(view, R.id.tv_account, "field 'mAccountTxt'");
    // This view is looked up only to attach the listener, but the required lookup still fails if
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.rl_login_password, "method 'handleStartNewActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleStartNewActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sign_out, "method 'loginOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginOut();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAccountTxt = null;
  }
}
