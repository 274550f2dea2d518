/*
 * Forwards a debounced tap on the buy-back image to LoanDetailActivity.onClickBuyBackImg, with
 * ButterKnife's DebouncingOnClickListener dropping rapid repeat taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoanDetailBuyBackClickListener extends DebouncingOnClickListener {
    final LoanDetailActivity$$ViewBinder binder;
    final LoanDetailActivity activity;

    LoanDetailBuyBackClickListener(LoanDetailActivity$$ViewBinder binder,
        LoanDetailActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickBuyBackImg();
    }
}
