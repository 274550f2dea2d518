package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCancelKeyboardClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginCancelKeyboardClickListener(LoginActivity$$ViewBinder finder, LoginActivity target) {
        this.binder = finder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.cancelSoftKeyboard();
    }
}
