/*
 * One message tab: a pull-to-refresh list whose type (0–3) and parent MsgPresenter are set by
 * MsgFragment before the view is built. Pulls are routed by PullToRefreshListener to the parent
 * presenter, and results come back through stopRefreshing or stopLoading into loadItems. Items
 * from a top pull go to the adapter's addList; items from a bottom pull go to appendToList. The
 * list starts with only top pull enabled and turns on bottom loading once any items arrive.
 */
package cn.caltelio.mas.component.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.caltelio.lib.widget.PullToRefreshListView;
import cn.caltelio.lib.widget.util.Mode;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.adapter.MsgSubFragmentAdapter;
import cn.caltelio.mas.component.view.MsgListView;
import cn.caltelio.chartanim.MsgPresenter;
import cn.caltelio.chartanim.MsgSubPresenter;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

import java.util.ArrayList;

public class MsgSubFragment extends BaseFragment<MsgSubPresenter, MsgListView> implements MsgListView {
    public static String ID_KEY = "id";
    @Bind(R.id.list_msg)
    PullToRefreshListView mMsgSubListView;

    /**
     * Message type from 0 to 3, matching the tab position in MsgFragment; it picks the empty-view
     * text and the type sent to the parent presenter.
     */
    int mType;
    MsgSubFragmentAdapter adapter;
    /**
     * Shared parent presenter, set by MsgFragment. It receives this tab's refresh and load
     * requests.
     */
    MsgPresenter fatherPresenter;

    @Override
    protected Class<MsgSubPresenter> getPresenterClass() {
        return MsgSubPresenter.class;
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    @Override
    protected Class<MsgListView> getViewClass() {
        return MsgListView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_msg_sub, container, false);
        ButterKnife.bind(this, mView);

        // mType and fatherPresenter must already be set before this call;
        // MsgFragment.initSubFragments assigns both before the view exists.
        presenter.init(mType, fatherPresenter);

        // Only top pull is enabled at first, so an empty list cannot trigger load-more. loadItems
        // switches to BOTH once data arrives.
        mMsgSubListView.setMode(Mode.PULL_FROM_START);
        mMsgSubListView.setOnRefreshListener(new PullToRefreshListener(this));
        //分割线消失
        mMsgSubListView.getRefreshableView().setDividerHeight(0);
        // Clears the list's refreshing state when that listener's callback fires.
        mMsgSubListView.setOnRefreshingEndListener(new RefreshingEndListener(this));
        mMsgSubListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mMsgSubListView.setOnItemClickListener(new MsgSubItemClickListener(this));

        adapter = new MsgSubFragmentAdapter(getActivity());
        mMsgSubListView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.text_empty);
        // Type 0, and any value not matched by the switch, keeps the "all" empty text. Types 1, 2
        // and 3 select the loan, credit and notice texts.
        int stringID = R.string.empty_msg_all;
        switch (mType) {
            case 1:
                stringID = R.string.empty_msg_loan;
                break;
            case 2:
                stringID = R.string.empty_msg_credit;
                break;
            case 3:
                stringID = R.string.empty_msg_notice;
                break;
        }
        emptyText.setText(stringID);
        mMsgSubListView.setEmptyView(emptyView);

        return mView;
    }

    @Override
    public void onDestroyView() {
        // Calls removeListener with the parent presenter and clears this presenter before super
        // runs. ButterKnife.unbind comes last because it sets mMsgSubListView to null.
        if (presenter != null) {
            presenter.removeListener(fatherPresenter);
            presenter.clear();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MsgSubFragmentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void stopLoading(ArrayList<MsgSubItemBean> items) {
        // Results of a bottom pull go straight to loadItems, which picks the adapter method from
        // the list's current mode.
        loadItems(items);
    }

    @Override
    public void stopRefreshing(ArrayList<MsgSubItemBean> items) {
        // If a refresh brings nothing and the adapter is still empty, bottom loading is turned off
        // again. For example, items null and adapter size 0 puts the mode back to PULL_FROM_START,
        // while an adapter with 5 rows keeps its mode.
        if ((items == null || items.isEmpty()) && (adapter.getItems().size() == 0)) {
            if (mMsgSubListView.getMode().ordinal() != Mode.PULL_FROM_START.ordinal()) {
                mMsgSubListView.setMode(Mode.PULL_FROM_START);
            }
        }
        loadItems(items);
    }

    private void loadItems(ArrayList<MsgSubItemBean> nlist) {
        // A null or empty page leaves the adapter and the mode unchanged, but onRefreshComplete
        // below still runs, so the spinner always stops.
        if (nlist != null && !nlist.isEmpty()) {
            // getCurrentMode reports which edge was pulled: top sends the page to addList, any
            // other edge to appendToList.
            if (Mode.PULL_FROM_START.ordinal() == mMsgSubListView.getCurrentMode().ordinal()) {
                //下拉刷新
                adapter.addList(nlist);
            } else {
                //加载更多
                adapter.appendToList(nlist);
            }
            // Once any items have loaded, both edges become pullable.
            if (mMsgSubListView.getMode().ordinal() != Mode.BOTH.ordinal()) {
                mMsgSubListView.setMode(Mode.BOTH);
            }
            adapter.notifyDataSetChanged();
        }
        //结束刷新状态
        mMsgSubListView.onRefreshComplete();
    }

    /**
     * Must be called before onCreateView, which passes this value to presenter.init.
     */
    public void setFatherFragmentPresenter(MsgPresenter fragmentPresenter) {
        fatherPresenter = fragmentPresenter;
    }

    /**
     * Must be called before onCreateView, which reads mType for the presenter and the empty text.
     */
    public void setType(int type) {
        mType = type;
    }
}
