/*
 * Handles a tap on a message list row. It reads the message id and type from the row's ViewHolder
 * tag and opens MsgDetailActivity with the id. It then has the fragment's presenter mark that id
 * read in the adapter's items and passes the change on to the parent presenter.
 */
package cn.caltelio.mas.component.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.caltelio.mas.component.activity.MsgDetailActivity;
import cn.caltelio.mas.component.adapter.MsgSubFragmentAdapter.ViewHolder;

class MsgSubItemClickListener implements AdapterView.OnItemClickListener {
    final MsgSubFragment fragment;

    MsgSubItemClickListener(MsgSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so adapter positions are shifted by one
        final boolean isUnread = fragment.adapter.isUnread(position - 1);
        String idStr = ((ViewHolder) view.getTag()).msgId;
        String msgType = ((ViewHolder) view.getTag()).msgType;

        Intent intent = new Intent(fragment.getActivity(), MsgDetailActivity.class);
        intent.putExtra(MsgSubFragment.ID_KEY, idStr);
        fragment.getActivity().startActivity(intent);
        // The unread flag was read before this update, so the parent presenter gets the state the
        // row had before the tap.
        fragment.presenter.updateListReadStatus(fragment.adapter.getItems(), idStr);

        fragment.fatherPresenter.updateMsgStatusHasRead(fragment.mType, msgType, idStr, isUnread);
    }
}
