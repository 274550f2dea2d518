/*
 * Shows one loan application. onCreate builds the layout, binds the views and asks the presenter
 * to load the record from the launching intent. The LoanDetailView callbacks initView and
 * addMoreInfo fill the fixed fields and append extra rows. initView also decides whether the
 * buy-back area is visible and whether its image can be tapped, based on the apply status, the
 * buy-back code and status, and the signed-in merchant role. Tapping the image starts
 * BuyBackActivity for a result, and a matching result reloads the record from the returned intent.
 */
package cn.caltelio.mas.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.LoanDetailPresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.view.LoanDetailView;
import cn.caltelio.mas.model.bean.BuyBackResponseBean;
import cn.caltelio.mas.model.bean.LoanDetailResponseBean;
import cn.caltelio.mas.model.bean.MerchantBean;

import java.util.List;

public class LoanDetailActivity extends BaseActivity<LoanDetailPresenter, LoanDetailView> implements LoanDetailView {
    /**
     * Extra key under which the presenter's detail info is passed to BuyBackActivity.
     */
    private static final String LOAN_DETAIL_INFO = "loan_detail_info";

    /**
     * onActivityResult reloads only when the request code matches and the result code equals
     * SECOND_ACTIVITY_RESULT_CODE. Any other result, including a plain back press from the
     * buy-back page, leaves the page unchanged.
     */
    private static final int REQUEST_CODE = 1;
    private static final int SECOND_ACTIVITY_RESULT_CODE = 0x123;

    @Bind(R.id.loan_detail_no_txt)
    TextView mLoanNoTxt;
    @Bind(R.id.loan_detail_name_txt)
    TextView mLoanNameTxt;
    @Bind(R.id.loan_detail_sex_txt)
    TextView mLoanSexTxt;
    @Bind(R.id.loan_detail_goods_name_txt)
    TextView mLoanGoodsNameTxt;
    @Bind(R.id.loan_detail_time_txt)
    TextView mLoanTimeTxt;
    @Bind(R.id.loan_detail_phone_txt)
    TextView mLoanPhoneTxt;
    @Bind(R.id.loan_detail_store_txt)
    TextView mLoanStoreTxt;
    @Bind(R.id.loan_detail_money_txt)
    TextView mLoanMoneyTxt;
    @Bind(R.id.loan_detail_poundage_money_txt)
    TextView mLoanPoundageMoneyTxt;
    @Bind(R.id.loan_detail_periods_txt)
    TextView mLoanPeriodsTxt;
    @Bind(R.id.loan_detail_sell_name_txt)
    TextView mLoanSellNameTxt;
    @Bind(R.id.loan_detail_status_txt)
    TextView mLoanStatusTxt;
    @Bind(R.id.loan_detail_auditing_time_txt)
    TextView mLoanAuditingTimeTet;
    @Bind(R.id.loan_detail_buy_buck_status_img)
    ImageView mLoanBuyBuckStatusImg;
    @Bind(R.id.buy_back_layout)
    RelativeLayout mBuyBackLayout;
    @Bind(R.id.ll_loan_detail)
    LinearLayout mLinearLayout;


    @OnClick(R.id.loan_detail_buy_buck_status_img)
    public void onClickBuyBackImg() {
        // The bound click listener calls this, and it only fires while the image is clickable;
        // initView turns clicking off for the shop assistant role.
        Intent intent = new Intent(this, BuyBackActivity.class);
        intent.putExtra(LOAN_DETAIL_INFO, presenter.getLoanDetailInfo());
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected Class<LoanDetailPresenter> getPresenterClass() {
        return LoanDetailPresenter.class;
    }

    @Override
    protected Class<LoanDetailView> getViewClass() {
        return LoanDetailView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which requires every bound view to exist
        // in it. Binding must finish before requestLoanInfo so the view callbacks find non-null
        // fields.
        setContentView(R.layout.activity_loan_detail);
        ButterKnife.bind(this);
        this.setBackButtonVisibility(View.VISIBLE);
        this.showTitle(getResources().getString(R.string.loan_detail));
        presenter.requestLoanInfo(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound fields are cleared after the base class teardown, so initView and addMoreInfo must
        // not run after this.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == SECOND_ACTIVITY_RESULT_CODE) {
            // 执行刷新当前申请状态页面
            presenter.requestLoanInfo(data);
        }
    }


    /**
     * 隐藏回购views
     */
    private void hideBuyBackLayout() {
        mBuyBackLayout.setVisibility(View.GONE);
    }

    /**
     * 展示申请信息
     *
     * @param responseBean 申请贷款列表详细信息
     */
    @Override
    public void initView(LoanDetailResponseBean responseBean) {
        // The presenter's formatted bean replaces the argument, so every field below reads from
        // the result of formatBean.
        responseBean = presenter.formatBean(responseBean);
        mLoanNoTxt.setText(responseBean.getDetailInfo().getLendingNo());
        mLoanNameTxt.setText(responseBean.getDetailInfo().getApplyName());
        mLoanSexTxt.setText(responseBean.getDetailInfo().getSex());
        mLoanGoodsNameTxt.setText(responseBean.getDetailInfo().getProductName());
        mLoanTimeTxt.setText(responseBean.getDetailInfo().getApplyDate());
        mLoanPhoneTxt.setText(responseBean.getDetailInfo().getPhoneNumber());
        mLoanStoreTxt.setText(responseBean.getDetailInfo().getStore());
        mLoanMoneyTxt.setText(responseBean.getDetailInfo().getApplyAmt());
        mLoanPoundageMoneyTxt.setText(responseBean.getDetailInfo().getMerchantFee());
        mLoanPeriodsTxt.setText(String.valueOf(responseBean.getDetailInfo().getPeriods()));
        mLoanSellNameTxt.setText(responseBean.getDetailInfo().getSalesName());
        String applyStatus = responseBean.getDetailInfo().getApplyStatus();
        // A zero from getColor means no colour applies to this status, so the text keeps its
        // current colour. The status text itself is set in either case.
        int statusColor = presenter.getColor(applyStatus);
        if (statusColor != 0) {
            mLoanStatusTxt.setTextColor(statusColor);
        }
        mLoanStatusTxt.setText(applyStatus);
        mLoanAuditingTimeTet.setText(responseBean.getDetailInfo().getAuditDate());
        String loanStatus = responseBean.getDetailInfo().getApplyStatus();
        String buyBackCode = responseBean.getDetailInfo().getBuybackStatusCode();
        String buyBackStatus = responseBean.getDetailInfo().getBuybackStatus();
        // The buy-back area is hidden for any status other than the loan_detail_success string.
        // For a successful loan it is also hidden when there is no buy-back code, or when the
        // buy-back status equals the success or fail string. Otherwise it stays visible with the
        // presenter's icon. For example, a successful loan whose buy-back status matches neither
        // string shows the icon.
        if (getString(R.string.loan_detail_success).equals(loanStatus)) {
            if (buyBackCode == null || buyBackStatus.equals(getContext().getResources().getString(R.string.buy_back_status_success))
                    || buyBackStatus.equals(getContext().getResources().getString(R.string.buy_back_status_fail))) {
                hideBuyBackLayout();
            } else {
                // If getBuyBackIcon returns 0, the area stays visible but the image and its
                // clickability keep whatever the layout gave them. The shop assistant role gets a
                // non-clickable image, and every other role can tap it.
                int buyBackIcon = presenter.getBuyBackIcon(buyBackStatus);
                if (buyBackIcon != 0) {
                    mLoanBuyBuckStatusImg.setImageResource(buyBackIcon);
                    if (SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP_ASSISTANT) {
                        mLoanBuyBuckStatusImg.setClickable(false);
                    } else {
                        mLoanBuyBuckStatusImg.setClickable(true);
                    }
                }
            }
        } else {
            hideBuyBackLayout();
        }
    }

    /**
     * 展示详情条目
     */
    @Override
    public void addMoreInfo(List<String[]> detailList) {
        // Each array is read as title, value and type, so every entry needs at least three
        // elements. Index 2 picks the row kind, and index 1 is loaded as an image for picture rows
        // or shown as text for the rest. Rows are appended to mLinearLayout in list order, after
        // any rows already there.
        for (String[] info : detailList) {
            if (info[2].equals(getResources().getString(R.string.picture))) {
                // The row is inflated without a parent and is attached by the addView call below.
                View view = LayoutInflater.from(this).inflate(R.layout.loan_pic_detail_item, null);
                TextView moreDetailTitle = (TextView) view.findViewById(R.id.loan_detail_title_pic);
                ImageView moreDetailImg = (ImageView) view.findViewById(R.id.loan_detail_id_img_pic);
                moreDetailTitle.setText(info[0]);

                this.presenter.loadImage(info[1], moreDetailImg);
                mLinearLayout.addView(view);
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.loan_detail_item, null);
                TextView moreDetailTitle = (TextView) view.findViewById(R.id.loan_detail_title);
                TextView moreDetailInfo = (TextView) view.findViewById(R.id.loan_detail_info);
                moreDetailTitle.setText(info[0]);
                moreDetailInfo.setText(info[1]);
                mLinearLayout.addView(view);
            }
        }
    }

    @Override
    public void showByBackErrorDialog(String str) {
        // Both dialogs are built by UiHelper with this activity as context and shown at once.
        UiHelper.createMessageDialog(this, str).show();
    }

    @Override
    public void showBuyBackDialog(BuyBackResponseBean bean) {
        UiHelper.createBuyBackDialog(this, bean).show();
    }
}
