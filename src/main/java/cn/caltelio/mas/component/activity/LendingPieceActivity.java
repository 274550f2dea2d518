/*
 * Shows a pull-to-refresh list of lending pieces that can be sorted by date, audit status or
 * store, and searched by text. onCreate binds the views, sets up the list, and asks the presenter
 * for the store status and the first data. The presenter then calls back into the view methods
 * here to fill or empty the adapter, stop refreshing, and recolor the three sort buttons and their
 * arrow icons. The audit-status and store picker windows are created on first use and are
 * dismissed in onDestroy.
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

import cn.caltelio.lib.widget.PullToRefreshListView;
import cn.caltelio.lib.widget.util.RefreshListener;
import cn.caltelio.lib.widget.wheel.WheelActionListener;
import cn.caltelio.lib.widget.wheel.WheelPopwindowII;
import cn.caltelio.chartanim.LendingPiecePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.StringUtils;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.adapter.LendingPieceAdapter;
import cn.caltelio.mas.component.view.LendingPieceView;
import cn.caltelio.mas.model.bean.LendingPieceDataBean;

import java.util.ArrayList;
import java.util.List;

public class LendingPieceActivity extends BaseActivity<LendingPiecePresenter, LendingPieceView> implements LendingPieceView {

    private LendingPieceAdapter adapter;
    private WheelPopwindowII storePopWindow;
    private WheelPopwindowII auditStatusPopWindow;
    @Bind(R.id.lending_date)
    TextView mLendingDateBtn;
    @Bind(R.id.audit_status)
    TextView mLendingStatusBtn;
    @Bind(R.id.store)
    TextView mLendingStoreBtn;
    @Bind(R.id.lendling_piece_list)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.edit_input)
    EditText mSearchEdit;
    final int pageSize = 16;
    /**
     * These listeners are created with the activity and hold it, so the pickers and the list
     * report back to this instance.
     */
    WheelActionListener auditStatusListener = new LendingPieceStatusWheelListener(this);
    WheelActionListener storeListener = new LendingPieceStoreWheelListener(this);
    RefreshListener refreshListener = new LendingPieceRefreshListener(this);

    public LendingPieceActivity() {
    }

    private void initAuditStatusPopWindow() {
        this.auditStatusPopWindow = new WheelPopwindowII(this);
        this.auditStatusPopWindow.setTitleText(this.getResources().getString(R.string.select_audit_status));
        this.auditStatusPopWindow.setTitleColor(ContextCompat.getColor(this, R.color.color_grey_normal2));
        this.auditStatusPopWindow.setTitleTextSize(16.0F);
        this.auditStatusPopWindow.setActionTextColor(ContextCompat.getColor(this, R.color.color_blue));
        this.auditStatusPopWindow.setActionListener(this.auditStatusListener);
        this.auditStatusPopWindow.setFocusable(true);
        this.auditStatusPopWindow.setTouchable(true);
    }

    private void initStorePopWindow() {
        this.storePopWindow = new WheelPopwindowII(this);
        this.storePopWindow.setTitleText(this.getResources().getString(R.string.select_store));
        this.storePopWindow.setTitleColor(ContextCompat.getColor(this, R.color.color_grey_normal2));
        this.storePopWindow.setTitleTextSize(16.0F);
        this.storePopWindow.setActionTextColor(ContextCompat.getColor(this, R.color.color_blue));
        this.storePopWindow.setActionListener(this.storeListener);
        this.storePopWindow.setFocusable(true);
        this.storePopWindow.setTouchable(true);
    }

    private void init() {
        this.mPullToRefreshListView.setOnRefreshingEndListener(new LendingPieceRefreshEndListener(this));
        // The refreshable view is cast to ListView; the adapter and divider settings are made on
        // that inner list.
        ListView ltLendingPiece = (ListView) this.mPullToRefreshListView.getRefreshableView();
        // OVER_SCROLL_NEVER turns off the list's own overscroll glow.
        ltLendingPiece.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ltLendingPiece.setDividerHeight(0);
        this.adapter = new LendingPieceAdapter(this);
        ltLendingPiece.setAdapter(this.adapter);
        this.mPullToRefreshListView.setOnRefreshListener(this.refreshListener);
        this.mPullToRefreshListView.setOnRefreshingEndListener(new LendingPieceReloadListener(this));
        this.mPullToRefreshListView.setOnItemClickListener(new LendingPieceItemClickListener(this));
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity, so anyone holding it keeps no
        // reference to the screen.
        return this.getApplicationContext();
    }

    @Override
    protected Class<LendingPiecePresenter> getPresenterClass() {
        return LendingPiecePresenter.class;
    }

    @Override
    public void selectDateButton(int dateColor, int statusColor, int dateRes, int statusRes, int storeRes, boolean isPick) {
        // Does nothing when no presenter is attached. A zero id leaves that color or icon
        // unchanged, and isPick true leaves the store button untouched.
        if (this.presenter != null) {
            if (dateColor != 0) {
                this.mLendingDateBtn.setTextColor(ContextCompat.getColor(this, dateColor));
            }

            if (statusColor != 0) {
                this.mLendingStatusBtn.setTextColor(ContextCompat.getColor(this, statusColor));
            }

            if (!isPick && statusColor != 0) {
                this.mLendingStoreBtn.setTextColor(ContextCompat.getColor(this, statusColor));
            }

            Drawable drawable;
            if (statusRes != 0) {
                drawable = ContextCompat.getDrawable(this, statusRes);
                if (drawable != null) {
                    // setCompoundDrawables draws only within the bounds already set on a drawable,
                    // so its minimum size is applied first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.mLendingStatusBtn.setCompoundDrawables(null, null, drawable, null);
                }
            }

            if (!isPick && storeRes != 0) {
                drawable = ContextCompat.getDrawable(this, storeRes);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.mLendingStoreBtn.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }

    }

    @Override
    public void addListContent(List<LendingPieceDataBean> pieceDataBeans) {
        // notifyDataSetChanged makes the list redraw with the new rows.
        this.adapter.appendToList(pieceDataBeans);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected Class<LendingPieceView> getViewClass() {
        return LendingPieceView.class;
    }

    @Override
    public void selectStatusButton(int statusColor, int colorRes, int dateRes, int statusRes, int storeRes, boolean isPick) {
        // colorRes colors the date button and, unless isPick is true, the store button;
        // statusColor colors only the status button.
        if (colorRes != 0) {
            this.mLendingDateBtn.setTextColor(ContextCompat.getColor(this, colorRes));
        }

        if (statusColor != 0) {
            this.mLendingStatusBtn.setTextColor(ContextCompat.getColor(this, statusColor));
        }

        if (!isPick && colorRes != 0) {
            this.mLendingStoreBtn.setTextColor(ContextCompat.getColor(this, colorRes));
        }

        Drawable drawable;
        if (dateRes != 0) {
            drawable = ContextCompat.getDrawable(this, dateRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingDateBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (statusRes != 0) {
            drawable = ContextCompat.getDrawable(this, statusRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingStatusBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (!isPick && storeRes != 0) {
            drawable = ContextCompat.getDrawable(this, storeRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingStoreBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }

    @Override
    public void selectStoreButton(int storeColor, int colorRes, int dateRes, int statusRes, int storeRes, boolean isPick) {
        // colorRes colors both the date and status buttons; storeColor colors the store button
        // only when isPick is false.
        if (colorRes != 0) {
            this.mLendingDateBtn.setTextColor(ContextCompat.getColor(this, colorRes));
        }

        if (colorRes != 0) {
            this.mLendingStatusBtn.setTextColor(ContextCompat.getColor(this, colorRes));
        }

        if (!isPick && storeColor != 0) {
            this.mLendingStoreBtn.setTextColor(ContextCompat.getColor(this, storeColor));
        }

        Drawable drawable;
        if (dateRes != 0) {
            drawable = ContextCompat.getDrawable(this, dateRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingDateBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (statusRes != 0) {
            drawable = ContextCompat.getDrawable(this, statusRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingStatusBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (!isPick && storeRes != 0) {
            drawable = ContextCompat.getDrawable(this, storeRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.mLendingStoreBtn.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }

    @Override
    public void cancelSoftKeyboard(EditText input) {
        // Hides the keyboard only while the field has focus; a flag of 0 means no special hide
        // conditions.
        if (input.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }

    }

    @Override
    public void clearList() {
        // Empties the adapter. stopRefreshing only ends the refresh indicator.
        this.adapter.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefreshing() {
        // Only ends the refresh animation; the list rows are left as they are.
        this.mPullToRefreshListView.onRefreshComplete();
    }

    public void showAuditStatusPopWindow() {
        if (this.auditStatusPopWindow == null) {
            this.initAuditStatusPopWindow();
        }

        // The list of choices is read from resources again each time the window is shown.
        String[] strings = this.getResources().getStringArray(R.array.audit_status_arr);
        this.auditStatusPopWindow.setDataSource(StringUtils.toList(strings));
        // The store button only provides the window to attach to.
        this.auditStatusPopWindow.showAtLocation(this.mLendingStoreBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any first touch down anywhere on the screen closes the keyboard. The event is then
        // passed on as usual, so taps still reach their views.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.cancelSoftKeyboard(this.mSearchEdit);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initStoreStatus(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.mLendingStoreBtn.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    public void showCompletedTip(int resId) {
        UiHelper.makeToast(resId).show();
        // The toast and the end of the refresh indicator come together, so no separate
        // stopRefreshing call is needed for this case.
        this.mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lending_piece);
        // Binding must come before init(), which uses mPullToRefreshListView.
        ButterKnife.bind(this);
        this.setBackButtonVisibility(View.VISIBLE);
        this.showTitle(this.getResources().getString(R.string.apply));
        this.init();
        // The presenter is called only after init() has created the adapter, because its callbacks
        // write into the adapter.
        if (this.presenter != null) {
            this.presenter.initStoreStatus();
            this.presenter.handleGetLendingPiece();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.clear();
        }

        // A pop window still showing when the activity is destroyed would leak its window, so each
        // open window is dismissed.
        if (this.auditStatusPopWindow != null && this.auditStatusPopWindow.isShowing()) {
            this.auditStatusPopWindow.dismiss();
        }

        if (this.storePopWindow != null && this.storePopWindow.isShowing()) {
            this.storePopWindow.dismiss();
        }

    }

    @Override
    public void refreshListContent(List<LendingPieceDataBean> lendingPieceDataBeen) {
        // Fills the adapter through addList, while addListContent uses appendToList.
        this.adapter.addList(lendingPieceDataBeen);
        this.adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search})
    public void search() {
        if (this.presenter != null) {
            String search = this.mSearchEdit.getText().toString();
            // The search text goes to the presenter as entered, even when it is empty, and then
            // the button states are reset.
            this.presenter.handleSortWithSearchCondition(search);
            this.presenter.resetBtnStatus();
        }

    }

    @Override
    public void showStorePopWindow(ArrayList<String> storeNames) {
        if (this.storePopWindow == null) {
            this.initStorePopWindow();
        }

        this.storePopWindow.setDataSource(storeNames);
        this.storePopWindow.showAtLocation(this.mLendingStoreBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.audit_status})
    public void sortWithAuditStatus() {
        this.showAuditStatusPopWindow();
    }

    @OnClick({R.id.lending_date})
    public void sortWithDate() {
        if (this.presenter != null) {
            this.presenter.selectedDateBtn();
            this.presenter.handleSortWithDate();
            // The search box is cleared after a date sort, so the text shown no longer matches the
            // listed results.
            this.mSearchEdit.setText("");
        }

    }

    @OnClick({R.id.store})
    public void sortWithStore() {
        if (this.presenter != null) {
            // Only asks the presenter for the store list; this method opens no window itself.
            this.presenter.handleGetLendingStoreList();
        }
    }

    @Override
    public void startDetailView(String lendingNo) {
        Intent newIntent = new Intent(this, LoanDetailActivity.class);
        // The detail screen reads the item's number from the "lendingNo" extra.
        newIntent.putExtra("lendingNo", lendingNo);
        this.startActivity(newIntent);
    }

    @Override
    public void transformArrow(int id) {
        // Only the date button's arrow icon changes; its text color is left as it is.
        Drawable drawable = ContextCompat.getDrawable(this, id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.mLendingDateBtn.setCompoundDrawables(null, null, drawable, null);
        }

    }
}
