/*
 * Connects LendingPieceActivity's annotated fields and click handlers to views found in the
 * inflated layout. bind looks up each required view by id and stores it in its field, and gives
 * the three sort buttons and the search button listeners that receive the target. unbind sets the
 * fields back to null but leaves the listeners on the views.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.caltelio.chartanim.R;

public class LendingPieceActivity$$ViewBinder<T extends LendingPieceActivity> implements ViewBinder<T> {

    public LendingPieceActivity$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every listed view must exist.
        target.mPullToRefreshListView = finder.castView(finder.findRequiredView(source, R.id.lendling_piece_list, "field 'mPullToRefreshListView'"), R.id.lendling_piece_list, "field 'mPullToRefreshListView'");
        View view;
        view = finder.findRequiredView(source, R.id.lending_date, "field 'mLendingDateBtn' and method 'sortWithDate'");
        target.mLendingDateBtn = finder.castView(view, R.id.lending_date, "field 'mLendingDateBtn'");
        view.setOnClickListener(new SortByDateListener(this, target));
        view = finder.findRequiredView(source, R.id.audit_status, "field 'mLendingStatusBtn' and method 'sortWithAuditStatus'");
        target.mLendingStatusBtn = finder.castView(view, R.id.audit_status, "field 'mLendingStatusBtn'");
        view.setOnClickListener(new SortByAuditStatusListener(this, target));
        view = finder.findRequiredView(source, R.id.store, "field 'mLendingStoreBtn' and method 'sortWithStore'");
        target.mLendingStoreBtn = finder.castView(view, R.id.store, "field 'mLendingStoreBtn'");
        view.setOnClickListener(new SortByStoreListener(this, target));
        target.mSearchEdit = finder.castView(finder.findRequiredView(source, R.id.edit_input, "field 'mSearchEdit'"), R.id.edit_input, "field 'mSearchEdit'");
        // The search button is only given a click listener; it is not stored in a field.
        view = finder.findRequiredView(source, R.id.search, "method 'search'");
        view.setOnClickListener(new SearchClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshListView = null;
        target.mLendingDateBtn = null;
        target.mLendingStatusBtn = null;
        target.mLendingStoreBtn = null;
        target.mSearchEdit = null;
    }
}
