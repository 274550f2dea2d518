/*
 * Drives the home screen: it binds the header, loan figures and action entries, hands data loading
 * and label switching to HomePresenter, and opens the verification, QR code, web and application
 * screens from taps. Whether month or total figures are shown is kept in MainActivity's
 * MainPresenter. The fragment reads that choice into its own presenter in onCreateView and writes
 * it back in onDestroyView, so the choice survives the view being rebuilt. Callbacks that need a
 * host activity guard on isAdded() or getContext(), so they do nothing once the fragment is
 * detached.
 */
package cn.caltelio.mas.component.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.AppSettingsHelper;
import cn.caltelio.chartanim.ErrorTipResolver;
import cn.caltelio.chartanim.HomePresenter;
import cn.caltelio.chartanim.MainPresenter;
import cn.caltelio.chartanim.PermissionManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.activity.ApplyPieceActivity;
import cn.caltelio.mas.component.activity.LendingPieceActivity;
import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.activity.VerifyInfoActivity;
import cn.caltelio.mas.component.activity.WebActivity;
import cn.caltelio.mas.component.view.VerifyView;
import cn.caltelio.mas.component.widget.QrCodeDialog;
import cn.caltelio.mas.component.widget.VerificationDialog;
import cn.caltelio.mas.model.bean.VerifyResponseBean;

/**
 * 类描述：首页
 */

public class HomeFragment extends BaseFragment<HomePresenter, VerifyView> implements VerifyView {

    @Bind(R.id.image_check_info)
    ImageView mInfoCheckImg;
    @Bind(R.id.txt_loan_tip)
    TextView mLoanTipTxt;
    @Bind(R.id.txt_loan)
    TextView mLoanTxt;
    @Bind(R.id.txt_into_tip)
    TextView mIntoTipTxt;
    @Bind(R.id.txt_into)
    TextView mIntoTxt;
    @Bind(R.id.layout_check_indentifying)
    LinearLayout mCheckIndentifyLayout;
    @Bind(R.id.image_begin_check)
    ImageView mInputImg;
    @Bind(R.id.image_aurora)
    ImageView mShowQrImg;
    @Bind(R.id.layout_qualification_apply)
    RelativeLayout mApplyMnaLayout;
    @Bind(R.id.layout_merchant_apply)
    RelativeLayout mLoanManLayout;
    @Bind(R.id.layout_seller)
    RelativeLayout mShopManLayout;
    @Bind(R.id.freshmen_know)
    ImageView mFreshmenToKnowImg;
    /**
     * Holds only the most recent verification dialog; each tap on the start-check image builds a
     * new one, and cancelCodeDialog() cancels just that latest instance.
     */
    VerificationDialog checkCodeDialog;
    /**
     * Built on first use and kept across view rebuilds, so the merchant name passed to it is read
     * only once.
     */
    private QrCodeDialog qrCodeDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        MainPresenter mainPresenter = ((MainActivity) getActivity()).getPresenter();
        // The presenter field comes from BaseFragment; init receives the saved month-or-total
        // choice before any data is loaded.
        presenter.init(mainPresenter.isShowCurrentMonth());
        // Data is fetched only when MainPresenter reports that a load is needed; otherwise no
        // request is made here.
        if (mainPresenter.isNeedLoad()) {
            presenter.loadData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // 视图销毁时关闭正在显示的二维码对话框
        if(qrCodeDialog != null && qrCodeDialog.isShowing()){
            qrCodeDialog.dismiss();
        }
        ((MainActivity) getActivity()).getPresenter().setIsShowCurrentMonth(presenter.isCurrentMonthInfo());
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected Class<VerifyView> getViewClass() {
        return VerifyView.class;
    }

    @Override
    public void cancelCodeDialog() {
        // Null until inputCheckCode() has run at least once.
        if (null != checkCodeDialog) {
            checkCodeDialog.cancel();
        }
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    /**
     * Month labels use the selected icon. Total labels switch back to the check icon.
     */
    @Override
    public void showMonthLabelsInTenThousands() {
        mInfoCheckImg.setImageResource(R.drawable.main_tab_merchant_icon_selected) ;
        mLoanTipTxt.setText(R.string.image_check_info_txt);
        mIntoTipTxt.setText(R.string.image_check_info_txt_tip);
    }

    @Override
    public void showTotalLabelsInTenThousands() {
        mInfoCheckImg.setImageResource(R.drawable.merchant_check_icon);
        mLoanTipTxt.setText(R.string.has_check_info_txt);
        mIntoTipTxt.setText(R.string.has_check_info_txt_tip);
    }

    /**
     * For a given period, the TenThousands and plain variants set the same icon and the same
     * mIntoTipTxt text; only the mLoanTipTxt string differs.
     */
    @Override
    public void showMonthLabels() {
        mInfoCheckImg.setImageResource(R.drawable.main_tab_merchant_icon_selected);
        mLoanTipTxt.setText(R.string.check_info_txt_select);
        mIntoTipTxt.setText(R.string.image_check_info_txt_tip);
    }

    @Override
    public void showTotalLabels() {
        mInfoCheckImg.setImageResource(R.drawable.merchant_check_icon);
        mLoanTipTxt.setText(R.string.check_info_txt_normal);
        mIntoTipTxt.setText(R.string.has_check_info_txt_tip);
    }

    @Override
    public void startLoginView() {
        // getContext() and getActivity() are null once the fragment is detached, hence the guard;
        // finishing the host keeps Back from returning to it.
        if(isAdded()){
            Intent intent = new Intent();
            intent.setClass(getContext(),LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void showVerifyResult(VerifyResponseBean responseBean, String verifyCode) {
        // VerifyInfoActivity receives the response as a Serializable under verify_response and the
        // code under verify_code.
        Intent intent = new Intent(getActivity(), VerifyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("verify_response", responseBean);
        intent.putExtras(bundle);
        intent.putExtra("verify_code", verifyCode);
        startActivity(intent);
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @OnClick(R.id.freshmen_know)
    public void openFreshToKnow(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        // The page address goes in the URL extra and the heading in title, the same keys
        // MineFragment passes to WebActivity for the help center.
        intent.putExtra("URL",StringHolder.noticeUrl);
        intent.putExtra("title",getString(R.string.freshmen_to_know_txt));
        startActivity(intent);
    }
    @OnClick(R.id.image_check_info)
    public void changeInfo() {
        presenter.changeInfo();
    }

    @OnClick(R.id.layout_qualification_apply)
    public void checkApplyManInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ApplyPieceActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.layout_merchant_apply)
    public void checkLoanManInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(),LendingPieceActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.layout_seller)
    public void checkShopManInfo() {
        // This entry only shows a toast and opens no screen.
        showToast(R.string.advanced_version_tip);
    }

    @Override
    public void showLoanInfo(String loanAmount,String applyCount) {
        mLoanTxt.setText(loanAmount);
        mIntoTxt.setText(applyCount);
    }

    @OnClick(R.id.image_begin_check)
    public void inputCheckCode() {
        checkCodeDialog = (VerificationDialog) UiHelper.createVerificationDialog(getActivity());
        checkCodeDialog.setOnVerficationListener(new CheckIdentifyingCodeClickListener(this));
        checkCodeDialog.show();
    }

    @Override
    public void showInvalidCodeDialog(String codeInfo) {
        // The error dialog needs a live activity, so nothing is shown once the fragment is
        // detached.
        if (isAttached()) {
            UiHelper.createErrorDialog(getActivity(), 2, codeInfo).show();
        }
    }

    @Override
    public void setTitle(String nickName) {
        if(isAdded()){
            ((MainActivity) getActivity()).setMerchantTitle(nickName);
        }
    }

    @OnClick(R.id.image_aurora)
    public void showQrCode() {
        if (isAdded()) {
            // Without READ_EXTERNAL_STORAGE, a confirm dialog with the denial message is shown
            // instead of the QR code.
            if (PermissionManager.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (qrCodeDialog == null) {
                    qrCodeDialog = UiHelper.createQrCodeDialog(getActivity(), SessionManager.getInstance().getMerchantBean().getMerchantName());
                }
                qrCodeDialog.show();
            } else {
                AppSettingsHelper.showConfirmDialog(getActivity(), getResources().getString(R.string.save_btn_qr_code_permission_denied));
            }
        }
    }

    @Override
    public void showErrorInfoToast(int errorCode) {
        // getContext() returns null after detachment; ErrorTipResolver turns the error code into
        // the toast text.
        if(getContext() != null) {
            UiHelper.makeToast(ErrorTipResolver.getErrorTip(getContext() , errorCode)).show();
        }
    }

}
