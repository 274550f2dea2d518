/*
 * Forwards a debounced tap on the main tab to MainActivity.changeToMainContent, with ButterKnife's
 * base class dropping rapid repeat taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTabMainClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainTabMainClickListener(MainActivity$$ViewBinder binder, MainActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.changeToMainContent();
    }
}
