/*
 * Shows one loan's buy-back request. The presenter loads the details from the starting intent.
 * This view then fills in the reason and the applicant info, decides from the status whether the
 * reason may be edited, and sends a checked reason to the presenter on submit. Calls go both ways:
 * the presenter drives the title, submit button and fields through the BuyBackView callbacks, and
 * the activity reads the loaded loan and buy-back info back from the presenter. The caller gets
 * code 291 with the loan id after a successful submit, or code 292 on cancel.
 */
package cn.caltelio.mas.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.BuyBackPresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.view.BuyBackView;
import cn.caltelio.mas.model.bean.BuyBackDetailInfo;
import cn.caltelio.mas.model.bean.LoanDetailInfo;

import java.util.List;

public class BuyBackActivity extends BaseActivity<BuyBackPresenter, BuyBackView> implements TextWatcher, BuyBackView {

    @Bind(R.id.tv_buy_back_apply_declare)
    TextView mBuyBackDeclareText;

    @Bind(R.id.tv_buy_back_account)
    TextView mAccountText;

    @Bind(R.id.tv_buy_back_register_bank)
    TextView mRegistBankText;

    @Bind(R.id.tv_buy_back_account_name)
    TextView mRegistNameText;

    @Bind(R.id.edt_buy_back_reason)
    EditText mBuyBackReasonEdit;

    @Bind(R.id.ll_buy_back_info_container)
    LinearLayout mInfoContainer1;

    @Bind(R.id.ll_buy_back_info_container1)
    LinearLayout mInfoContainer2;

    @Bind(R.id.btn_buy_back_cancel)
    Button mCancelBtn;

    @Bind(R.id.btn_buy_back_submit)
    Button mSubmitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back);
        ButterKnife.bind(this);
        setBackButtonVisibility(View.VISIBLE);
        //初始化默认标题
        showTitle(getResources().getString(R.string.buy_back_title));
        //获取买回信息
        presenter.getBuyBackInfo(getIntent());
    }

    /**
     * Result 292 is set before going back, so the caller can tell a cancel apart from a success,
     * which returns 291.
     */
    @OnClick(R.id.btn_buy_back_cancel)
    public void onCancelClick() {
        setResult(292);
        onBackPressed();
    }

    @OnClick(R.id.btn_buy_back_submit)
    public void onSubmitClick() {
        LoanDetailInfo loanDetailInfo = presenter.getmLoanDetailInfo();
        BuyBackDetailInfo buyBackDetailInfo = presenter.getmBuyBackDetailInfo();
        // Submit does nothing until the presenter holds both the loan info and the buy-back info.
        if (loanDetailInfo == null || buyBackDetailInfo == null) {
            return;
        }
        String reason = mBuyBackReasonEdit.getText().toString();
        // Only a reason that passes the presenter's format check is sent. It goes with the loan's
        // lending number, member id and store code and the buy-back info's apply sn.
        if (presenter.checkReasonFormat(reason)) {
            presenter.submitBuyBack(loanDetailInfo.getLendingNo(), loanDetailInfo.getMemberId(),
                    buyBackDetailInfo.getApplySn(), reason, loanDetailInfo.getStoreCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<BuyBackPresenter> getPresenterClass() {
        return BuyBackPresenter.class;
    }

    @Override
    protected Class<BuyBackView> getViewClass() {
        return BuyBackView.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit once the watcher is attached, passing the trimmed reason to the
        // presenter's empty check.
        presenter.checkReasonNull(mBuyBackReasonEdit.getText().toString().trim());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void updateUIByBuyBackStatus(String status) {
        // A null status changes nothing. Three statuses (confirm loan, audit pass, lending
        // success) attach the watcher and keep the default title. Any other status disables submit
        // and shows the edit title. Editing is allowed only for confirm loan and audit pass, so
        // with lending success the watcher is attached but the field stays disabled.
        if (null != status) {
            if (status.equals(getResources().getString(R.string.buy_back_status_confirm_loan))
                    || status.equals(getResources().getString(R.string.buy_back_status_audit_pass))
                    || status.equals(getResources().getString(R.string.buy_back_status_lending_success))) {
                //可编辑状态
                presenter.checkReasonNull(mBuyBackReasonEdit.getText().toString().trim());
                mBuyBackReasonEdit.addTextChangedListener(this);
                showTitle(getResources().getString(R.string.buy_back_title));
            } else {
                updateSubmitButton(false);
                showTitle(getResources().getString(R.string.buy_back_title_edit));
            }

            if (!(status.equals(getResources().getString(R.string.buy_back_status_confirm_loan)) ||
                    status.equals(getResources().getString(R.string.buy_back_status_audit_pass)))) {
                //不可编辑状态
                mBuyBackReasonEdit.setEnabled(false);
                mBuyBackReasonEdit.setFocusable(false);
            } else {
                mBuyBackReasonEdit.setEnabled(true);
                mBuyBackReasonEdit.setFocusable(true);
            }
        }
    }

    @Override
    public void updateSubmitButton(boolean enable) {
        mSubmitBtn.setEnabled(enable);
    }

    @Override
    public void onSubmitBuyBackSuccess(BuyBackDetailInfo buyBackDetailInfo) {
        showToast(R.string.enter_success_tip);
        Intent intent = new Intent();
        // The result carries the loan id under "lendingNo" with result code 291.
        intent.putExtra("lendingNo", buyBackDetailInfo.getLoanId());
        setResult(291, intent);
        onBackPressed();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showBuyBackInfo(BuyBackDetailInfo buyBackDetailInfo) {
        //买回原因
        mBuyBackReasonEdit.setText(buyBackDetailInfo.getReason());
        //申请信息
        List<View> infolist = presenter.handlerInfoToViews(buyBackDetailInfo);
        for (int i = 0; i < infolist.size(); i++) {
            View view = infolist.get(i);
            // Views alternate between the two columns: even indexes go to the first container, odd
            // indexes to the second. From index 2 on, each view gets a top margin, so every row
            // after the first is spaced. With five views, indexes 2, 3 and 4 get the margin.
            if (i % 2 == 0) {
                mInfoContainer1.addView(view);
            } else {
                mInfoContainer2.addView(view);
            }
            if (i > 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.view_margin_screen_edge_8);
            }
        }
    }
}
