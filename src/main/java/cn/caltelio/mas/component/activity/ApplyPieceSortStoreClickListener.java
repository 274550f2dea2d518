/*
 * Forwards a debounced tap on the store sort control to ApplyPieceActivity.sortWithStore, with
 * ButterKnife's base class dropping rapid repeat taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyPieceSortStoreClickListener extends DebouncingOnClickListener {
    final ApplyPieceActivity$$ViewBinder binder;
    final ApplyPieceActivity activity;

    ApplyPieceSortStoreClickListener(ApplyPieceActivity$$ViewBinder binder,
        ApplyPieceActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.sortWithStore();
    }
}
