/*
 * Forwards a debounced tap on the password-change submit control to
 * LoginPwdChangeActivity.handleLoginPwdChange, so a quick double tap triggers one submission.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginPwdChangeSubmitClickListener extends DebouncingOnClickListener {
    final LoginPwdChangeActivity$$ViewBinder binder;
    final LoginPwdChangeActivity activity;

    LoginPwdChangeSubmitClickListener(LoginPwdChangeActivity$$ViewBinder binder,
        LoginPwdChangeActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.handleLoginPwdChange();
    }
}
