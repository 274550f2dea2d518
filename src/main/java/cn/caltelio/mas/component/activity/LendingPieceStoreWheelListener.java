/*
 * Filters the lending-piece list by the store picked on a wheel, handing the presenter the chosen
 * item with the "all" label.
 */
package cn.caltelio.mas.component.activity;

import cn.caltelio.lib.widget.wheel.WheelActionListener;
import cn.caltelio.chartanim.R;

class LendingPieceStoreWheelListener implements WheelActionListener {
    final LendingPieceActivity activity;

    LendingPieceStoreWheelListener(LendingPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onWheelSelected(int index, String item) {
        // With no presenter, a wheel selection is ignored entirely, including the search-box
        // reset.
        if (activity.presenter != null) {
            activity.presenter.selectedStoreBtn();
            // The localized arithm_tag_all string goes first, then the selected item's text.
            activity.presenter.handleSortWithStore(
                activity.getResources().getString(R.string.arithm_tag_all),
                item);
            // The search text is cleared after each store choice.
            activity.mSearchEdit.setText("");
        }
    }

    @Override
    public void onWheelCancel() {}
}
