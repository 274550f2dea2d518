package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSubmitClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity$$ViewBinder finder, LoginActivity target) {
        this.binder = finder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.handleLogin();
    }
}
