/*
 * Forwards a debounced tap on the password-change screen to
 * LoginPwdChangeActivity.cancelSoftInput, with ButterKnife's base class dropping rapid repeat
 * taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginPwdChangeCancelClickListener extends DebouncingOnClickListener {
    final LoginPwdChangeActivity$$ViewBinder binder;
    final LoginPwdChangeActivity activity;

    LoginPwdChangeCancelClickListener(LoginPwdChangeActivity$$ViewBinder binder,
        LoginPwdChangeActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.cancelSoftInput();
    }
}
