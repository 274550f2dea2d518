/*
 * Forwards a debounced tap on the login screen to LoginActivity.cancelSoftKeyboard, with
 * ButterKnife's base class dropping rapid repeat taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCancelKeyboardClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginCancelKeyboardClickListener(LoginActivity$$ViewBinder binder, LoginActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.cancelSoftKeyboard();
    }
}
