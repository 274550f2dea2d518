/*
 * Backs the buy-back screen. getBuyBackInfo reads the loan from the Intent, updates the view for
 * its buy-back status and requests the detail, which BuyBackInfoCallback stores in
 * mBuyBackDetailInfo. handlerInfoToViews turns a detail into title and value rows, submitBuyBack
 * sends the request handled by BuyBackSubmitCallback, and the check methods validate the reason
 * text. getBuyBackInfo must run first, because handlerInfoToViews reads the mBuyBackStatus it
 * sets.
 */
package cn.caltelio.chartanim;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.caltelio.mas.component.view.BuyBackView;
import cn.caltelio.mas.model.bean.BuyBackDetailInfo;
import cn.caltelio.mas.model.bean.LoanDetailInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyBackPresenter implements BasePresenter {
    BuyBackView mBuyBackView;
    BuyBackRequest mBuyBackModel;
    private String mBuyBackStatus;
    private LoanDetailInfo mLoanDetailInfo;
    BuyBackDetailInfo mBuyBackDetailInfo;
    /**
     * A yuan sign, grouping and two decimals: 12345.6 becomes "¥12,345.60", and 0 becomes "¥0.00".
     */
    DecimalFormat moneyFormat = new DecimalFormat("¥#,##0.00");//使用DecimalFormat对象输出数值
    public final static String FLAG_LOAN_DETAIL_INFO = "loan_detail_info";

    public BuyBackPresenter(BuyBackView buyBackView) {
        this.mBuyBackView = buyBackView;
        this.mBuyBackModel = new BuyBackRequest();
    }

    @Override
    public void clear() {
        mBuyBackModel.cancelRequests();
    }

    public void getBuyBackInfo(Intent intent) {
        // The Intent must carry a LoanDetailInfo under FLAG_LOAN_DETAIL_INFO. The status is
        // applied to the view before the detail request returns.
        mLoanDetailInfo = (LoanDetailInfo) intent.getSerializableExtra(FLAG_LOAN_DETAIL_INFO);
        mBuyBackStatus = mLoanDetailInfo.getBuybackStatus();
        mBuyBackView.updateUIByBuyBackStatus(mBuyBackStatus);
        mBuyBackModel.getBuyBackInfo(mLoanDetailInfo.getLendingNo(), mLoanDetailInfo.getMemberId(), mLoanDetailInfo.getBuybackStatusCode(),
                mLoanDetailInfo.getApplyName(), mLoanDetailInfo.getStoreCode(), new BuyBackInfoCallback(this));
    }

    /**
     * Inflates one row with no parent and fills its title and content.
     */
    private View inflateViewByInfo(LayoutInflater layoutInflater, String titleString, String content) {
        View singleView = layoutInflater.inflate(R.layout.include_buy_back_single, null);
        TextView leftTitle = (TextView) singleView.findViewById(R.id.info_single_tv_title);
        TextView leftContent = (TextView) singleView.findViewById(R.id.info_single_tv_content);
        leftTitle.setText(titleString);
        leftContent.setText(content);
        return singleView;
    }

    /**
     * A null detail gives null, not an empty list. Rows come in this order: applicant and
     * application number; paid and rest only for the buy-backed status; total and undue principal;
     * principal, interest and return only when each is above 0; the fee last.
     */
    public List<View> handlerInfoToViews(BuyBackDetailInfo infoBean) {
        List<View> viewList = new ArrayList<>();
        View infoView;
        if (infoBean == null) {
            viewList = null;
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(mBuyBackView.getContext());
            Resources res = mBuyBackView.getContext().getResources();
            infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.apply_applicant), infoBean.getApplyName());
            viewList.add(infoView);
            infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.label_applation_number), infoBean.getApplySn());
            viewList.add(infoView);
            /**
             * 已回购
             */
            if (mBuyBackStatus.equals(mBuyBackView.getContext().getResources().getString(R.string.buy_backed))) {
                infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_paid), formatMoney(infoBean.getBuybackPaidAmt()));
                viewList.add(infoView);
                infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_rest), formatMoney(infoBean.getBuybackRestAmt()));
                viewList.add(infoView);
            }
            infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_total), formatMoney(infoBean.getSumAmt()));
            viewList.add(infoView);
            infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_paid_due), formatMoney(infoBean.getUnduePrincipal()));
            viewList.add(infoView);
            // Zero or negative amounts drop their row. Example: a principalSum of 0 omits the
            // unpaid-principal row.
            if (infoBean.getPrincipalSum() > 0) {
                infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.not_repay_principal), formatMoney(infoBean.getPrincipalSum()));
                viewList.add(infoView);
            }

            if (infoBean.getInterests() > 0) {
                infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back__interest), formatMoney(infoBean.getInterests()));
                viewList.add(infoView);
            }
            if (infoBean.getReturnAmt() > 0) {
                infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_no_overdue), formatMoney(infoBean.getReturnAmt()));
                viewList.add(infoView);
            }

            infoView = inflateViewByInfo(layoutInflater, res.getString(R.string.buy_back_fee), formatMoney(infoBean.getSettleFee()));
            viewList.add(infoView);

        }
        return viewList;
    }

    /**
     * 提交回购
     */
    public void submitBuyBack(String lendingNo, String memberId, String applySn,
                              String reason, String storeCode) {
        mBuyBackModel.submitBuyBack(lendingNo, memberId, applySn, reason, storeCode, new BuyBackSubmitCallback(this));
    }

    /**
     * 检查输入的原因 格式
     *
     * @param reason 申请原因
     */
    public boolean checkReasonFormat(String reason) {
        // Null or empty text gives the empty tip, more than 80 characters gives the format tip,
        // and 1 to 80 characters returns true. Example: 81 characters returns false.
        // Whitespace-only text passes.
        if ((reason != null) && !"".equals(reason)) {
            if (reason.length() > 80) {
                mBuyBackView.showToast(R.string.buy_back_error_reason_format);
            } else {
                return true;
            }
        } else {
            mBuyBackView.showToast(R.string.reason_can_not_be_empty);
        }
        return false;
    }
    public void checkReasonNull(String reason){
        // Enables submit for any non-empty text. Length is checked only by checkReasonFormat.
        if(reason != null && !reason.isEmpty()){
            mBuyBackView.updateSubmitButton(true);
        }else {
            mBuyBackView.updateSubmitButton(false);
        }
    }

    public String formatMoney(double money) {
        return moneyFormat.format(money);
    }

    public BuyBackDetailInfo getmBuyBackDetailInfo() {
        return mBuyBackDetailInfo;
    }

    public String getmBuyBackStatus() {
        return mBuyBackStatus;
    }

    public LoanDetailInfo getmLoanDetailInfo() {
        return mLoanDetailInfo;
    }
}
