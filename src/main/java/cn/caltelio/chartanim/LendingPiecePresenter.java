/*
 * Drives the loan list screen. It keeps the paging counter, the filter values and the date sort
 * order, and sends list and store requests through a LendingPieceRequest whose callbacks write
 * back into its package-visible fields. Each filter or sort action first resets all conditions and
 * clears the view, then fetches page 1. It also picks the colours and icons for the filter
 * buttons, and logs the user out by clearing stored merchants and the session.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.LendingPieceView;
import cn.caltelio.mas.model.bean.LendingPieceDataBean;
import cn.caltelio.mas.model.bean.MerchantBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LendingPiecePresenter implements BasePresenter {

    /**
     * Text colour resources for the selected and the default button, set once in the constructor.
     */
    private int seTxtColor;
    private int deTxtColor;
    /**
     * Icon resources last passed to the view; selectedDateBtn reuses dateMipmap as left by an
     * earlier call.
     */
    private int dateMipmap;
    private int statusMipmap;
    private int storeMipmap;
    /**
     * True when the session role is ROLE_SHOP; store button selection is skipped for such users.
     */
    private boolean isShop;

    LendingPieceView mLendingPieceView;
    /**
     * Last page of rows received, set by LendingPieceListCallback and set back to null when the
     * conditions are reset.
     */
    ArrayList<LendingPieceDataBean> mLendingPieceList;
    /**
     * Store names cached after the first successful store request; isGetStore marks the cache as
     * filled.
     */
    ArrayList<String> mStoreList;
    /**
     * Next page to request. handleGetLendingPiece sends it and then increments it, and the
     * callbacks step it back on failure or on an empty page.
     */
    int mPage = 1;
    public static final String SORT_WITH_ASC = "UP";
    public static final String SORT_WITH_DESC = "DOWN";
    /**
     * Holds SORT_WITH_ASC or SORT_WITH_DESC and is sent as the sort parameter with every list
     * request.
     */
    private String mCurrentDateSortStatus = SORT_WITH_DESC;

    boolean isGetStore;
    /**
     * Set when a page comes back empty; while true, handleGetLendingPiece sends nothing.
     */
    boolean isCompleted;
    /**
     * Filter values sent with each list request; null means no filter on that field.
     */
    private String mLendingNo;
    private String mLendingStatus;
    private String mStore;
    private String mDate;


    private LendingPieceRequest mLendingPieceModel;//控制类

    public LendingPiecePresenter(LendingPieceView lendingPieceView){
        mLendingPieceView = lendingPieceView;
        mLendingPieceModel = new LendingPieceRequest();
        seTxtColor = R.color.standord_orange;
        deTxtColor = R.color.grey_hint_2;
        isShop = SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP;
    }

    @Override
    public void clear() {
        mLendingPieceModel.cancelRequests();
    }

    /**
     * 请求列表
     */
    public void handleGetLendingPiece(){

        // When completed, mPage has been stepped back to the last page asked for, so 1 means the
        // first page itself was empty and the tip is shown in the view rather than as a toast.
        if (isCompleted){
            if (mPage == 1){
                mLendingPieceView.showCompletedTip(R.string.is_completed);
            }else{
                mLendingPieceView.showToast(R.string.is_completed);
            }
        }else{
            // Post-increment: page n is sent and mPage becomes n+1 before any reply arrives.
            mLendingPieceModel.getLendingPieceList(mPage++,
                    mCurrentDateSortStatus,
                    mLendingNo, mDate, mStore, mLendingStatus, new LendingPieceListCallback(LendingPiecePresenter.this));
        }
    }

    public void handleGetLendingStoreList() {
        // Only roles other than shop and shop assistant may filter by store; for those two roles
        // the call does nothing.
        if (SessionManager.getInstance().getMerchantBean().getRole() != MerchantBean.ROLE_SHOP
                && SessionManager.getInstance().getMerchantBean().getRole() != MerchantBean.ROLE_SHOP_ASSISTANT) {
            // The store list is fetched once and then served from the cache.
            if (isGetStore) {
                mLendingPieceView.showStorePopWindow(mStoreList);
            } else {
                mLendingPieceModel.handleGetApplyStoreList(new StoreListCallback(LendingPiecePresenter.this));
            }
        }
    }

    /**传入时间排序方式*/
    public void handleSortWithDate(){

        // Clearing the conditions resets mPage and drops every filter, so a sort change reloads
        // from page 1 without filters while keeping the current order to toggle.
        reSetSelectedConditions();

        // Toggles between the two orders and swaps the arrow icon; an unknown value is logged and
        // nothing is fetched.
        if (SORT_WITH_ASC.equals(mCurrentDateSortStatus)) {
            mCurrentDateSortStatus = SORT_WITH_DESC;
            mLendingPieceView.transformArrow(R.mipmap.ic_sort_up);
        } else if (SORT_WITH_DESC.equals(mCurrentDateSortStatus)) {
            mCurrentDateSortStatus = SORT_WITH_ASC;
            mLendingPieceView.transformArrow(R.mipmap.ic_sort_down);
        } else {
            MimeLogger.logInfo("LendingPiecePresenter,SortStatus error");
            return;
        }

        handleGetLendingPiece();

    }

    /**
     * 放款选中状态
     */
    public void handleSortWithLendingStatus(String selectedStatus, String clickStatus){
        // Each filter action returns the sort to descending and clears the other filters, so only
        // one filter is active at a time.
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();

        // Clicking the already selected status deselects it; selectedStatus must not be null.
        if (selectedStatus.equals(clickStatus)){
            mLendingStatus = null;
        }else{
            mLendingStatus = clickStatus;
        }
        handleGetLendingPiece();
    }

    /**
     * 门店选中状态
     */
    public void handleSortWithStore(String selectedStore, String clickStore){
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();

        // Same toggle as the status filter: clicking the selected store clears it; selectedStore
        // must not be null.
        if (selectedStore.equals(clickStore)){
            mStore = null;
        }else{
            mStore = clickStore;
        }
        handleGetLendingPiece();
    }

    /**
     * 输入搜索框状态
     */
    public void handleSortWithSearchCondition(String searchCondition){
        mCurrentDateSortStatus = SORT_WITH_DESC;
        reSetSelectedConditions();

        // When StringUtils.isNull accepts the text, the loan-number filter is cleared; otherwise
        // the trimmed text is used.
        if (StringUtils.isNull(searchCondition)){
            mLendingNo = null;
        }else{
            mLendingNo = searchCondition.trim();
        }
        handleGetLendingPiece();
    }

    /**
     * Resets paging and all filters and empties the view's list, but leaves the sort order for the
     * caller to set.
     */
    private void reSetSelectedConditions() {

        isCompleted = false;

        mPage = 1;
        mLendingNo = null;
        mDate = null;
        mStore = null;
        mLendingStatus = null;
        mLendingPieceList = null;

        mLendingPieceView.clearList();
    }

    /**
     * 将数组中各对象的 value 字段转为字符串列表
     */
    public ArrayList<String> toArrayList(JSONArray stringArray) {
        // Returns an empty list for an empty array; stringArray must not be null, and an entry
        // without a value key adds an empty string.
        ArrayList<String> stringArrayList = new ArrayList<String>();
        for (int i = 0; i < stringArray.length(); i++) {
            try {
                stringArrayList.add(((JSONObject)stringArray.get(i)).optString("value"));
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
        return stringArrayList;
    }

    public void initStoreStatus() {
        // Non-shop roles get the store button shown in its off state.
        if (SessionManager.getInstance().getMerchantBean().getRole() != MerchantBean.ROLE_SHOP) {
            mLendingPieceView.initStoreStatus(R.mipmap.bt_off);
        }
    }
    /**
     * 重置button状态
     * 传入：mDateMipmap-日期  mStatusMipmap-刷选    storeMipmap-门店
     */
    public void resetBtnStatus(){
        // Puts every button back to its default colour and icon, using the view's status-button
        // method for the reset.
        dateMipmap = R.mipmap.ic_sort_desc;
        statusMipmap = R.mipmap.bt_off;
        storeMipmap = R.mipmap.bt_off;

        mLendingPieceView.selectStatusButton(deTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    /**
     * dateMipmap is not set here, so the date icon keeps whatever the last reset or selection
     * left.
     */
    public void selectedDateBtn() {
        statusMipmap = R.mipmap.bt_off;
        storeMipmap = R.mipmap.bt_off;

        mLendingPieceView.selectDateButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    public void selectedStatusBtn() {
        dateMipmap = R.mipmap.ic_sort_desc;
        statusMipmap = R.mipmap.bt_on;
        storeMipmap = R.mipmap.bt_off;

        mLendingPieceView.selectStatusButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
    }

    public void selectedStoreBtn() {
        // Shop users have no store filter, so nothing changes for them.
        if (!isShop) {
            dateMipmap = R.mipmap.ic_sort_desc;
            statusMipmap = R.mipmap.bt_off;
            storeMipmap = R.mipmap.bt_on;

            mLendingPieceView.selectStoreButton(seTxtColor, deTxtColor, dateMipmap, statusMipmap, storeMipmap, isShop);
        }
    }

    /**
     * Called by both list callbacks on status 10013.
     */
    final void logout() {
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        mLendingPieceView.backToMain();
    }
}
