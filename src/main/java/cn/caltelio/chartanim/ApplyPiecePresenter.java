/*
 * Drives a paged, filterable list of applications. Each filter or sort handler resets paging and
 * all filters, sets its one condition and calls handleGetApplyPiece, which requests page mPage and
 * then advances it. ApplyPieceListCallback and ApplyStoreListCallback write results back into the
 * package-private fields mPage, isCompleted, mApplyPieceList, mStoreList and isGetStore. The
 * remaining methods pick arrow icons and text colours for the date, status and store buttons and
 * hand them to the view.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.ApplyPieceView;
import cn.caltelio.mas.model.bean.ApplyPieceDataBean;
import cn.caltelio.mas.model.bean.MerchantBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPiecePresenter implements BasePresenter {

    ApplyPieceView mApplyPieceView;
    ApplyPieceRequest mApplyPieceModel;
    /**
     * The next page to request. handleGetApplyPiece sends the current value and then increments
     * it, and the callbacks decrement it on an error or an empty result.
     */
    int mPage = 1; //申请件列表页码
    private String mLendingNo; //搜索条件
    private String mDate;
    private String mStore;
    private String mApplyStatus;
    ArrayList<ApplyPieceDataBean> mApplyPieceList;
    /**
     * Only SORT_WITH_DESC or SORT_WITH_ASC is assigned here. handleSortWithDate toggles it, and
     * the other filter handlers force DESC.
     */
    private String mCurrentDateSortStatus = SORT_WITH_DESC;//默认由时间降序排列

    /**
     * Icon ids that are passed to the view. selectedDateBtn does not assign dateMipmap, so it
     * keeps the value from the last method that did (0 before any).
     */
    private int dateMipmap;
    private int statusMipmap;
    private int storeMipmap;
    private int seTxtColor,deTxtColor; //选中文字的颜色,没选中文字的颜色
    ArrayList<String> mStoreList;
    private boolean isShop;
    /**
     * Set by ApplyStoreListCallback on success and never cleared here. After the first successful
     * fetch, later calls reuse mStoreList.
     */
    boolean isGetStore;
    /**
     * Set when a page comes back empty. It is cleared only by reSetSelectedConditions, so a new
     * filter or sort is the way to load again.
     */
    boolean isCompleted;
    public final static String SORT_WITH_DESC = "DOWN";
    public final static String SORT_WITH_ASC = "UP";

    public ApplyPiecePresenter(ApplyPieceView applyPieceView) {
        this.mApplyPieceView = applyPieceView;
        this.mApplyPieceModel = new ApplyPieceRequest();
        this.seTxtColor = R.color.color_purple;
        this.deTxtColor = R.color.color_smoke_gray;
        // The role is read once, at construction. Later role checks in this class read the session
        // again.
        this.isShop = SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP ? true : false;
    }

    @Override
    public void clear() {
        mApplyPieceModel.cancelRequests();
    }

    /**
     * Called by the callbacks on code 10013. It clears stored merchants and the session, then
     * leaves to main.
     */
    final void logout() {
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        mApplyPieceView.backToMain();
    }

    /**
     * Leaves mCurrentDateSortStatus alone, so each handler sets the sort itself. Every handler
     * calls this first, so only one filter condition is active at a time, and the view's list is
     * emptied before the new page arrives.
     */
    private void reSetSelectedConditions() {
        isCompleted = false;
        mPage = 1;
        mLendingNo = null;
        mDate = null;
        mStore = null;
        mApplyStatus = null;
        mApplyPieceList = null;
        mApplyPieceView.clearList();
    }

    //加载申请件列表
    public void handleGetApplyPiece() {
        // mPage has already been rolled back by the callback, so 1 here means the first page was
        // empty. Otherwise page mPage is sent and the counter advanced. Example: mPage 3 sends
        // page 3 and leaves 4.
        if (isCompleted) {
            if (mPage == 1) {
                mApplyPieceView.showCompletedTip(R.string.no_list_msg);
            } else {
                mApplyPieceView.showToast(R.string.no_list_msg);
            }
        } else {
            mApplyPieceModel.getApplyPieceList(mPage++, mCurrentDateSortStatus, mLendingNo, mDate, mStore, mApplyStatus, new ApplyPieceListCallback(this));
        }
    }

    //加载门店信息
    public void handleGetApplyStoreList() {
        // Shop and shop-assistant roles get no store filter. The call returns without any
        // feedback.
        if (SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP || SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP_ASSISTANT) {
            return;
        }

        if (isGetStore) {
            mApplyPieceView.showStorePopWindow(mStoreList);
        } else {
            mApplyPieceModel.handleGetApplyStoreList(new ApplyStoreListCallback(ApplyPiecePresenter.this));
        }
    }

    //排序申请状态
    public void handleSortWithApplyStatus(String applyStatus, String title) {
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();
        // Choosing the entry equal to the column title clears the filter. The pending label is
        // sent as a different string resource, and any other title is sent as shown.
        if (applyStatus.equals(title)) {
            mApplyStatus = null;
        } else if (mApplyPieceView.getContext().getResources().getString(R.string.apply_piece_popup_pending).equals(title)) {
            mApplyStatus = mApplyPieceView.getContext().getString(R.string.apply_piece_popup_keep);
        } else {
            mApplyStatus = title;
        }
        handleGetApplyPiece();

    }

    //排序申请时间
    public void handleSortWithDate() {
        reSetSelectedConditions();
        // Flips the direction and swaps the arrow icon, and the reload uses the new direction. The
        // final branch returns after the list has already been cleared, without loading.
        if (SORT_WITH_ASC.equals(mCurrentDateSortStatus)) {
            mCurrentDateSortStatus = SORT_WITH_DESC;
            mApplyPieceView.transformArrow(R.mipmap.ic_arrow_unth_normal);
        } else if (SORT_WITH_DESC.equals(mCurrentDateSortStatus)) {
            mCurrentDateSortStatus = SORT_WITH_ASC;
            mApplyPieceView.transformArrow(R.mipmap.ic_arrow_uth_normal);
        } else {
            MimeLogger.logInfo("ApplyPiecePresenter,SortStatus error");
            return;
        }
        handleGetApplyPiece();
    }

    //排序查询条件
    public void handleSortWithSearchCondition(String condition) {
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();
        // A null or blank condition clears the lending-number filter. Otherwise it is trimmed
        // before use.
        if (StringUtils.isNull(condition)) {
            mLendingNo = null;
        } else {
            mLendingNo = condition.trim();
        }
        handleGetApplyPiece();
    }

    //排序门店
    public void handleSortWithStore(String store, String title) {
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();
        // As with status, choosing the title entry clears the store filter.
        if (store.equals(title)) {
            mStore = null;
        } else {
            mStore = title;
        }
        handleGetApplyPiece();
    }

    public void initStoreStatus() {
        if (SessionManager.getInstance().getMerchantBean().getRole() != MerchantBean.ROLE_SHOP)
            mApplyPieceView.initStoreStatus(R.mipmap.ic_arrow_normal);
    }

    /**
     * Draws every button in the unselected colour with its default icon.
     */
    public void resetBtnStatus() {
        dateMipmap = R.mipmap.ic_arrow_date_normal;
        statusMipmap = R.mipmap.ic_arrow_normal;
        storeMipmap = R.mipmap.ic_arrow_normal;
        mApplyPieceView.selectStatusButton(deTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    public void selectedDateBtn() {
        statusMipmap = R.mipmap.ic_arrow_normal;
        storeMipmap = R.mipmap.ic_arrow_normal;
        mApplyPieceView.selectDateButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    public void selectedStatusBtn() {
        dateMipmap = R.mipmap.ic_arrow_date_normal;
        statusMipmap = R.mipmap.ic_arrow_ath_normal;
        storeMipmap = R.mipmap.ic_arrow_normal;
        mApplyPieceView.selectStatusButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    public void selectedStoreBtn() {
        // Shop users have no store filter, so nothing changes for them.
        if (!isShop) {
            dateMipmap = R.mipmap.ic_arrow_date_normal;
            statusMipmap = R.mipmap.ic_arrow_normal;
            storeMipmap = R.mipmap.ic_arrow_ath_normal;
            mApplyPieceView.selectStoreButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, false);
        }
    }

    /**
     * Collects each element's "value", and optString yields "" when it is absent. An element whose
     * get throws JSONException is logged and skipped, so the list may be shorter than the array.
     * A missing array gives an empty list.
     */
    public ArrayList<String> toArrayList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            try {
                JSONObject jo = (JSONObject) jsonArray.get(i);
                list.add(jo.optString("value"));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return list;
    }
}
