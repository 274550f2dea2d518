/*
 * Backs the loan detail screen. It reads the loan number from the launching Intent, requests the
 * detail, and keeps the parsed bean that LoanDetailCallback stores for buy-back requests and
 * getters. It also maps status texts to icons and colours by comparing them with localized string
 * resources, fills blank detail fields with the unknown text, and loads images through Universal
 * Image Loader. Network calls go through a LoanDetailRequest that exists only after
 * requestLoanInfo gets a non-empty loan number.
 */
package cn.caltelio.chartanim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.caltelio.mas.component.view.LoanDetailView;
import cn.caltelio.mas.model.bean.LoanDetailInfo;
import cn.caltelio.mas.model.bean.LoanDetailResponseBean;

public class LoanDetailPresenter implements BasePresenter{
    /**
     * True from the start of a buy-back request until it finishes or fails; blocks a second
     * buy-back request meanwhile.
     */
    boolean isRequestBuyBackInfoing;
    /**
     * While true, LoanDetailCallback leaves the loading view up when a detail request finishes; a
     * successful detail response clears it.
     */
    boolean isMoreInfo = false;

    /**
     * Intent extra key under which requestLoanInfo expects the loan number.
     */
    public static final String LENDINGNO_KEY = "lendingNo";

    private LoanDetailRequest mLoanDetailModel;
    LoanDetailView mILoanDetailView;

    /**
     * Last successful detail response; null until one arrives.
     */
    LoanDetailResponseBean mBean;

    public LoanDetailPresenter(LoanDetailView iLoanDetailView) {
        mILoanDetailView = iLoanDetailView;
    }

    @Override
    public void clear() {
        // The request object is created in requestLoanInfo, so it may still be null here.
        if (mLoanDetailModel != null) {
            mLoanDetailModel.cancelRequests();
        }
    }

    /**
     * 防止数据为空显示 null
     */
    public LoanDetailResponseBean formatBean(LoanDetailResponseBean bean){

        // Each String field checked below that is null or empty is replaced in place with the
        // unknown text, and the same bean is returned. bean and its detail info must not be null;
        // fields not listed keep their values.
        if (bean.getDetailInfo().getLendingNo() == null || bean.getDetailInfo().getLendingNo().equals("")){
            bean.getDetailInfo().setLendingNo(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getApplyName() == null || bean.getDetailInfo().getApplyName().equals("")){
            bean.getDetailInfo().setApplyName(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getSex() == null || bean.getDetailInfo().getSex().equals("")){
            bean.getDetailInfo().setSex(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getProductName() == null || bean.getDetailInfo().getProductName().equals("")){
            bean.getDetailInfo().setProductName(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getApplyDate() == null || bean.getDetailInfo().getApplyDate().equals("")){
            bean.getDetailInfo().setApplyDate(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getPhoneNumber() == null || bean.getDetailInfo().getPhoneNumber().equals("")){
            bean.getDetailInfo().setPhoneNumber(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getStore() == null || bean.getDetailInfo().getStore().equals("")){
            bean.getDetailInfo().setStore(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getApplyAmt() == null || bean.getDetailInfo().getApplyAmt().equals("")){
            bean.getDetailInfo().setApplyAmt(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getMerchantFee() == null || bean.getDetailInfo().getMerchantFee().equals("")){
            bean.getDetailInfo().setMerchantFee(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getSalesName() == null || bean.getDetailInfo().getSalesName().equals("")){
            bean.getDetailInfo().setSalesName(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getApplyStatus() == null || bean.getDetailInfo().getApplyStatus().equals("")){
            bean.getDetailInfo().setApplyStatus(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        if (bean.getDetailInfo().getAuditDate() == null || bean.getDetailInfo().getAuditDate().equals("")){
            bean.getDetailInfo().setAuditDate(mILoanDetailView.getContext().getResources().getString(R.string.unknown));
        }

        return bean;
    }

    /**
     * 获取回购状态图标
     */
    public int getBuyBackIcon(String statusText){
        // Returns 0 when the text matches none of the known buy-back statuses; the not-bought-back
        // and wash texts share one icon. statusText must not be null.
        int buyBackStatus = 0;

        if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_no)) ||
                statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buy_back_wash))){
            buyBackStatus = R.mipmap.add_state_1;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buy_back_finish))){
            buyBackStatus = R.mipmap.add_state_8;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_finished))){
            buyBackStatus = R.mipmap.add_state_4;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_finished))){
            buyBackStatus = R.mipmap.add_state_4;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_failed))){
            buyBackStatus = R.mipmap.add_state_2;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_cancel))){
            buyBackStatus = R.mipmap.add_state_5;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_lose))){
            buyBackStatus = R.mipmap.add_state_6;
        }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.buyback_updating))){
            buyBackStatus = R.mipmap.add_state_7;
        }

        return buyBackStatus;
    }

    /**
     * 获取字体颜色
     */
    public int getColor(String statusText){
        // Unlike getBuyBackIcon, a null text is accepted; null or unmatched text returns 0, which
        // as a colour is fully transparent.
        int buyBackStatus = 0;

        if (statusText != null){
            if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.passed)) ||
                    statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.temporary_audit_approval))) {
                // ContextCompat resolves the resource to an ARGB int, so the result is a colour
                // value rather than a resource id.
                buyBackStatus = ContextCompat.getColor(mILoanDetailView.getContext(), R.color.color_1_3E98F9);
            }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.statu_blue))
                    || statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.loan_status_rejected))){
                buyBackStatus = ContextCompat.getColor(mILoanDetailView.getContext(), R.color.color_5_F25832);
            }else if (statusText.equals(mILoanDetailView.getContext().getResources().getString(R.string.loan_status_settled))){
                buyBackStatus = ContextCompat.getColor(mILoanDetailView.getContext(), R.color.color_4_6BAC2F);
            }
        }

        return buyBackStatus;
    }

    /**
     * 获取借款详情
     */
    public void requestLoanInfo(Intent intent){
        // A missing or empty extra sends nothing and leaves mLoanDetailModel null, which makes
        // getBuyBackInfo do nothing.
        String lendingNo = intent.getStringExtra(LENDINGNO_KEY);
        if (lendingNo != null && !lendingNo.equals("")) {
            // A new request object is made on each call.
            mLoanDetailModel = new LoanDetailRequest();
            mLoanDetailModel.getLoanDetail(lendingNo, new LoanDetailCallback(this));
        }
    }

    /**
     * 获取回购信息列表
     */
    public void getBuyBackInfo(){
        // Skipped before requestLoanInfo has sent anything and while a buy-back request is in
        // flight; mBean must already hold a detail response, since its fields form the request.
        if (mLoanDetailModel != null && !isRequestBuyBackInfoing) {
             mLoanDetailModel.getBuyBackInfo(mBean.getDetailInfo().getLendingNo(),
                     mBean.getDetailInfo().getMemberId(),
                     mBean.getDetailInfo().getBuybackStatusCode(),
                     mBean.getDetailInfo().getApplyName(),
                     mBean.getDetailInfo().getStoreCode(),
                     new BuyBackCallback(LoanDetailPresenter.this));
        }
    }

    /**
     * 获取详情页数据
     */
    public LoanDetailInfo getLoanDetailInfo() {
        // mBean must have been set by a successful detail response before this is called.
        return mBean.getDetailInfo();
    }

    /**
     * 加载图片
     */
    public void loadImage(String imagePath, ImageView view) {
        // The placeholder is shown while loading, for an empty path and on failure. Images are
        // cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
        // instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.bg_carousel)
                .showImageForEmptyUri(R.mipmap.bg_carousel)
                .showImageOnFail(R.mipmap.bg_carousel)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imagePath, view, options);
    }

    /**
     * Used by BuyBackCallback to clear the in-flight flag.
     */
    public void setIsRequestBuyBackInfoing(boolean isRequestBuyBackInfoing) {
        this.isRequestBuyBackInfoing = isRequestBuyBackInfoing;
    }
}
