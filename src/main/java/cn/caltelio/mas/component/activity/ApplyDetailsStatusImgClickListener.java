/*
 * Forwards a debounced tap on the application-details status image to
 * ApplyDetailsActivity.onClickStatusImg, relying on ButterKnife's DebouncingOnClickListener to
 * drop rapid repeat taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyDetailsStatusImgClickListener extends DebouncingOnClickListener {
    final ApplyDetailsActivity$$ViewBinder binder;
    final ApplyDetailsActivity activity;

    ApplyDetailsStatusImgClickListener(ApplyDetailsActivity$$ViewBinder binder,
        ApplyDetailsActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * doClick is called by the base class's onClick only when the tap passes the debounce check.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClickStatusImg();
    }
}
