/*
 * Shows a pull-to-refresh list of apply-piece records with date, audit-status and store sort
 * buttons and an apply-number search box, and serves as the view half of ApplyPiecePresenter. Taps
 * and pull gestures go to the presenter. The presenter calls back into the ApplyPieceView methods
 * here to fill or clear the adapter, stop the refresh indicator, recolor the three buttons and
 * open the status or store wheel pickers. onCreate must run ButterKnife.bind before init, because
 * init uses the bound list view. The presenter is asked for the store setup and the first query
 * only after the list and adapter exist. Both pickers are built on first use and dismissed in
 * onDestroy.
 */
package cn.caltelio.mas.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.ApplyPiecePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.StringUtils;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.adapter.ApplyPieceAdapter;
import cn.caltelio.mas.component.view.ApplyPieceView;
import cn.caltelio.mas.model.bean.ApplyPieceDataBean;
import cn.caltelio.lib.widget.PullToRefreshListView;
import cn.caltelio.lib.widget.util.RefreshListener;
import cn.caltelio.lib.widget.wheel.WheelActionListener;
import cn.caltelio.lib.widget.wheel.WheelPopwindowII;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method in this class that calls the presenter checks it for null first, so with no
 * presenter the taps and the initial load do nothing.
 */
public class ApplyPieceActivity extends BaseActivity<ApplyPiecePresenter, ApplyPieceView> implements ApplyPieceView {

    @Bind(R.id.lv_applypiece)
    PullToRefreshListView mPullToRefreshListView;

    @Bind(R.id.btn_applypiece_date)
    TextView mApplyDateBtn;

    @Bind(R.id.btn_applypiece_status)
    TextView mApplyStatusBtn;

    @Bind(R.id.btn_applypiece_store)
    TextView mApplyStoreBtn;

    @Bind(R.id.et_apply_piece_search)
    EditText mSearchEdit;

    private ApplyPieceAdapter adapter;
    /**
     * Both pickers stay null until showStatusPopup or showStorePopWindow first needs them.
     */
    private WheelPopwindowII statusPopup;
    private WheelPopwindowII storePopup;
    final int pageSize = 16;

    /**
     * These listeners are created at construction, before onCreate binds any view. Each receives
     * this activity and is handed to the pickers or the list in initStatusPopup, initStorePopup
     * and init.
     */
    WheelActionListener statusPickListener = new ApplyPieceStatusWheelListener(this);
    WheelActionListener storePickListener = new ApplyPieceStoreWheelListener(this);
    RefreshListener refreshListener = new ApplyPieceRefreshListener(this);

    /**
     * Sets the audit-status picker's title, colors, listener and touch handling once. Later shows
     * change only its data source.
     */
    private void initStatusPopup() {
        statusPopup = new WheelPopwindowII(this);
        statusPopup.setTitleText(getResources().getString(R.string.audit_status));
        statusPopup.setTitleColor(ContextCompat.getColor(this, R.color.white_nine));
        statusPopup.setTitleTextSize(16);
        statusPopup.setActionTextColor(ContextCompat.getColor(this, R.color.color_F5A623));
        statusPopup.setActionListener(statusPickListener);
        statusPopup.setFocusable(true);
        statusPopup.setTouchable(true);
    }

    /**
     * Same setup as the status picker, except for the title text and the store listener.
     */
    private void initStorePopup() {
        storePopup = new WheelPopwindowII(this);
        storePopup.setTitleText(getResources().getString(R.string.apply_store));
        storePopup.setTitleColor(ContextCompat.getColor(this, R.color.white_nine));
        storePopup.setTitleTextSize(16);
        storePopup.setActionTextColor(ContextCompat.getColor(this, R.color.color_F5A623));
        storePopup.setActionListener(storePickListener);
        storePopup.setFocusable(true);
        storePopup.setTouchable(true);
    }

    /**
     * Removes dividers and the over-scroll effect, attaches the adapter, and registers the
     * refresh, refresh-end and item-click listeners. It needs the bound mPullToRefreshListView, so
     * it runs after ButterKnife.bind.
     */
    private void init() {
        mPullToRefreshListView.setOnRefreshingEndListener(new ApplyPieceRefreshEndListener(this));
        // The adapter goes on the inner refreshable view, cast to ListView, and not on the
        // pull-to-refresh wrapper.
        ListView listView = (ListView) mPullToRefreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ApplyPieceAdapter(this);
        listView.setAdapter(adapter);
        //listview下拉,上啦监听
        mPullToRefreshListView.setOnRefreshListener(refreshListener);
        mPullToRefreshListView.setOnRefreshingEndListener(new ApplyPieceRefreshCompleteListener(this));
        mPullToRefreshListView.setOnItemClickListener(new ApplyPieceItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which searches it for the bound ids.
        setContentView(R.layout.activity_pick_piece);
        ButterKnife.bind(this);
        setBackButtonVisibility(View.VISIBLE);
        showTitle(getResources().getString(R.string.title_applypiece));
        init();
        if (presenter != null) {
            //初始化查询门店
            presenter.initStoreStatus();
            //default query applypiece
            presenter.handleGetApplyPiece();
        }
    }

    /**
     * Any touch-down anywhere in the window hides the soft keyboard if the search box has focus.
     * The event is then passed on unchanged, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://强制收起软键盘
                cancelSoftKeyboard(mSearchEdit);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Marks the date button selected, has the presenter sort by date, then empties the search box.
     */
    @OnClick(R.id.btn_applypiece_date)
    public void sortWithDate() {
        if (presenter != null) {
            presenter.selectedDateBtn();
            presenter.handleSortWithDate();
            mSearchEdit.setText("");
        }
    }

    /**
     * Opens the status picker directly. The chosen status comes back through statusPickListener.
     */
    @OnClick(R.id.btn_applypiece_status)
    public void sortWithAuditStatus() {
        showStatusPopup();
    }

    /**
     * Does not open a picker itself. The store picker appears only when showStorePopWindow is
     * called with a list of names.
     */
    @OnClick(R.id.btn_applypiece_store)
    public void sortWithStore() {
        if (presenter != null) {
            presenter.handleGetApplyStoreList();
        }
    }

    /**
     * Sends the raw search text, untrimmed and possibly empty, as the apply number, then lets the
     * presenter reset the button states.
     */
    @OnClick(R.id.btn_apply_piece_search)
    public void search() {
        if (presenter != null) {
            String applyNo = mSearchEdit.getText().toString();
            presenter.handleSortWithSearchCondition(applyNo);
            presenter.resetBtnStatus();
        }
    }

    /**
     * 更新日期、状态按钮的文字颜色及状态、门店按钮的箭头图标
     */
    @Override
    public void selectDateButton(int dateColor, int statusColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop) {
        // A zero color or icon id leaves that part unchanged. The store button follows statusColor
        // and takes storeIcon only when isShop is false. Example: (c1, c2, d, i2, i3, true) colors
        // date c1 and status c2 and puts i2 on status, leaving the store button alone.
        if (presenter != null) {
            if (dateColor != 0) {
                mApplyDateBtn.setTextColor(ContextCompat.getColor(this, dateColor));
            }
            if (statusColor != 0) {
                mApplyStatusBtn.setTextColor(ContextCompat.getColor(this, statusColor));
            }
            if (!isShop && statusColor != 0) {
                mApplyStoreBtn.setTextColor(ContextCompat.getColor(this, statusColor));
            }
            if (statusIcon != 0) {
                Drawable orderStatus = ContextCompat.getDrawable(this, statusIcon);
                if (orderStatus != null) {
                    // setCompoundDrawables draws a drawable at its bounds, so the bounds are set
                    // to the minimum size first. Every setCompoundDrawables call in this class is
                    // preceded by this step.
                    orderStatus.setBounds(0, 0, orderStatus.getMinimumWidth(), orderStatus.getMinimumHeight());
                    mApplyStatusBtn.setCompoundDrawables(null, null, orderStatus, null);
                }
            }
            if (!isShop && storeIcon != 0) {
                Drawable orderStore = ContextCompat.getDrawable(this, storeIcon);
                if (orderStore != null) {
                    orderStore.setBounds(0, 0, orderStore.getMinimumWidth(), orderStore.getMinimumHeight());
                    mApplyStoreBtn.setCompoundDrawables(null, null, orderStore, null);
                }
            }
        }
    }

    @Override
    public void refreshListContent(List<ApplyPieceDataBean> list) {
        // Hands the list to the adapter's addList. notifyDataSetChanged is what makes the list
        // redraw the new rows.
        adapter.addList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addListContent(List<ApplyPieceDataBean> list) {
        // Same as refreshListContent, but goes through the adapter's appendToList.
        adapter.appendToList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * This only clears the rows. Stopping the refresh indicator is left to stopRefreshing or
     * showCompletedTip.
     */
    @Override
    public void clearList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshing() {
        // Ends the pull-to-refresh indicator without showing any message.
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * 更新日期、状态、门店按钮的文字颜色和箭头图标
     */
    @Override
    public void selectStatusButton(int statusColor, int textColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop) {
        // Here the status button takes statusColor, while the date and store buttons share
        // textColor. Zero skips a color or icon, and isShop true leaves the store button
        // untouched. Example: (s, t, d, 0, 0, false) colors status s, colors date and store t, and
        // puts icon d on the date button only.
        if (textColor != 0) {
            mApplyDateBtn.setTextColor(ContextCompat.getColor(this, textColor));
        }
        if (statusColor != 0) {
            mApplyStatusBtn.setTextColor(ContextCompat.getColor(this, statusColor));
        }
        if (!isShop && textColor != 0) {
            mApplyStoreBtn.setTextColor(ContextCompat.getColor(this, textColor));
        }
        if (dateIcon != 0) {
            Drawable downArrow = ContextCompat.getDrawable(this, dateIcon);
            if (downArrow != null) {
                downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                mApplyDateBtn.setCompoundDrawables(null, null, downArrow, null);
            }
        }
        if (statusIcon != 0) {
            Drawable defaultArrow = ContextCompat.getDrawable(this, statusIcon);
            if (defaultArrow != null) {
                defaultArrow.setBounds(0, 0, defaultArrow.getMinimumWidth(), defaultArrow.getMinimumHeight());
                mApplyStatusBtn.setCompoundDrawables(null, null, defaultArrow, null);
            }
        }
        if (!isShop && storeIcon != 0) {
            Drawable drawable = ContextCompat.getDrawable(this, storeIcon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mApplyStoreBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 更新日期、状态、门店按钮的文字颜色和箭头图标，门店按钮使用第一个颜色
     */
    @Override
    public void selectStoreButton(int storeColor, int textColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop) {
        // Works like selectStatusButton, but with the store button highlighted. storeColor goes to
        // the store button only when isShop is false, and textColor goes to date and status. Each
        // of the two textColor checks guards one button.
        if (textColor != 0) {
            mApplyDateBtn.setTextColor(ContextCompat.getColor(this, textColor));
        }
        if (textColor != 0) {
            mApplyStatusBtn.setTextColor(ContextCompat.getColor(this, textColor));
        }
        if (!isShop && storeColor != 0) {
            mApplyStoreBtn.setTextColor(ContextCompat.getColor(this, storeColor));
        }
        if (dateIcon != 0) {
            Drawable downArrow = ContextCompat.getDrawable(this, dateIcon);
            if (downArrow != null) {
                downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                mApplyDateBtn.setCompoundDrawables(null, null, downArrow, null);
            }
        }
        if (statusIcon != 0) {
            Drawable defaultArrow = ContextCompat.getDrawable(this, statusIcon);
            if (defaultArrow != null) {
                defaultArrow.setBounds(0, 0, defaultArrow.getMinimumWidth(), defaultArrow.getMinimumHeight());
                mApplyStatusBtn.setCompoundDrawables(null, null, defaultArrow, null);
            }
        }
        if (!isShop && storeIcon != 0) {
            Drawable drawable = ContextCompat.getDrawable(this, storeIcon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mApplyStoreBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    @Override
    public void cancelSoftKeyboard(EditText editText) {
        // Does nothing unless this edit text holds focus. Hiding uses its window token with flags
        // 0.
        if (editText.hasFocus()) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) (this.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void initStoreStatus(int arrowRight) {
        // Sets the store button's right-hand icon. Unlike the select methods, this method has no
        // zero check on the id.
        Drawable arrowRightDrawable = ContextCompat.getDrawable(this, arrowRight);
        if (arrowRightDrawable != null) {
            arrowRightDrawable.setBounds(0, 0, arrowRightDrawable.getMinimumWidth(), arrowRightDrawable.getMinimumHeight());
            mApplyStoreBtn.setCompoundDrawables(null, null, arrowRightDrawable, null);
        }
    }

    @Override
    public void showCompletedTip(int messageId) {
        // Shows the toast and also stops the refresh indicator, so callers need not call
        // stopRefreshing as well.
        UiHelper.makeToast(messageId).show();
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void transformArrow(int arrowRight) {
        // Sets the given drawable as the right-hand icon of the date button.
        Drawable arrowDown = ContextCompat.getDrawable(this, arrowRight);
        if (arrowDown != null) {
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            mApplyDateBtn.setCompoundDrawables(null, null, arrowDown, null);
        }
    }

    @Override
    public void startDetailView(String applyNo) {
        // The apply number travels under the extra key "lendingNo", so that is the key to read it
        // back with.
        Intent intent = new Intent(this, ApplyDetailsActivity.class);
        intent.putExtra("lendingNo", applyNo);
        startActivity(intent);
    }

    @Override
    protected Class<ApplyPieceView> getViewClass() {
        return ApplyPieceView.class;
    }

    /**
     * Reloads the names from the arrayStatusName resource on every show. Both pickers are shown
     * through mApplyStoreBtn's window, at the bottom centre.
     */
    public void showStatusPopup() {
        if (statusPopup == null) {
            initStatusPopup();
        }
        String[] stringArray = getResources().getStringArray(R.array.arrayStatusName);
        statusPopup.setDataSource(StringUtils.toList(stringArray));
        statusPopup.showAtLocation(mApplyStoreBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Unlike the status picker, the entries come from the caller on each show.
     */
    @Override
    public void showStorePopWindow(ArrayList<String> mStoreNameList) {
        if (storePopup == null) {
            initStorePopup();
        }
        storePopup.setDataSource(mStoreNameList);
        storePopup.showAtLocation(mApplyStoreBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns the application context rather than this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected Class<ApplyPiecePresenter> getPresenterClass() {
        return ApplyPiecePresenter.class;
    }

    /**
     * Releases the presenter and dismisses any picker still on screen. A popup left showing when
     * its activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
        if (statusPopup != null && statusPopup.isShowing()) {
            statusPopup.dismiss();
        }
        if (storePopup != null && storePopup.isShowing()) {
            storePopup.dismiss();
        }
    }
}
