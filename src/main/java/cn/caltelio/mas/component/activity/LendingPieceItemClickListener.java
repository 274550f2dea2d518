/*
 * Opens the detail screen for a tapped row of the lending-piece list, identified by the lendingNo
 * held in the row's view tag.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.caltelio.mas.component.adapter.LendingPieceAdapter;

class LendingPieceItemClickListener implements AdapterView.OnItemClickListener {
    final LendingPieceActivity activity;

    LendingPieceItemClickListener(LendingPieceActivity target) {
        this.activity = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the activity has no presenter, or when the row view or its tag is
        // null.
        if (activity.presenter != null && view != null && view.getTag() != null) {
            // The tag is cast to LendingPieceAdapter.ViewHolder, so every row must carry that
            // holder as its tag.
            activity.startDetailView(((LendingPieceAdapter.ViewHolder) view.getTag()).lendingNo);
        }
    }
}
