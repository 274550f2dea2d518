/*
 * Forwards a debounced tap on the verification screen's submit control to
 * VerifyInfoActivity.submit, so a quick double tap submits once.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyInfoSubmitClickListener extends DebouncingOnClickListener {
    final VerifyInfoActivity$$ViewBinder binder;
    final VerifyInfoActivity activity;

    VerifyInfoSubmitClickListener(VerifyInfoActivity$$ViewBinder binder, VerifyInfoActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.submit();
    }
}
