/*
 * Forwards a debounced tap on the logout control to SettingActivity.loginOut, so a quick double
 * tap logs out once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLogoutClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.loginOut();
    }
}
