/*
 * Forwards a debounced tap on the audit-status sort control to
 * ApplyPieceActivity.sortWithAuditStatus, with ButterKnife's base class dropping rapid repeat
 * taps.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyPieceSortAuditClickListener extends DebouncingOnClickListener {
    final ApplyPieceActivity$$ViewBinder binder;
    final ApplyPieceActivity activity;

    ApplyPieceSortAuditClickListener(ApplyPieceActivity$$ViewBinder binder,
        ApplyPieceActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        this.activity.sortWithAuditStatus();
    }
}
