/*
 * Feeds the home view's loan summary and its code check. The summary shows either the
 * current-month or the total amount and apply count from the session's merchant bean. Amounts
 * above THRESHOLD are shown in units of REDIES, with matching labels. changeInfo flips
 * isCurrentMonthInfo on every call, so MerchantInfoCallback flips the flag beforehand to redraw
 * the same period. loadData and checkIdentifyingCode start requests handled by
 * MerchantInfoCallback and VerifyCodeCallback.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.fragment.HomeFragment;
import cn.caltelio.mas.component.view.VerifyView;

import java.text.DecimalFormat;

public class HomePresenter implements BasePresenter {

    VerifyView mHomeView;
    MerchantRequest mHomeModel;
    private final int THRESHOLD = 100000;
    private final int REDIES = 10000;//万
    public static final int REQUEST_SCAN_QR_CODE = 1;
    DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
    boolean isCurrentMonthInfo = false;

    public HomePresenter(VerifyView homeView) {
        this.mHomeView = homeView;
        this.mHomeModel = new MerchantRequest();
    }

    public void init(boolean isTotalInfo) {
        isCurrentMonthInfo = !isTotalInfo;
        changeInfo();
    }

    public void changeInfo() {
        // Each call switches the period shown before drawing it.
        isCurrentMonthInfo = !isCurrentMonthInfo;
        if (isCurrentMonthInfo) {
            double monthAmount = SessionManager.getInstance().getMerchantBean().getMonthAmount();
            // Strictly greater than: 250000 shows as "25.00" with ten-thousand labels, while
            // 100000 shows as "100,000.00" in plain units.
            if (monthAmount > THRESHOLD) {
                mHomeView.showMonthLabelsInTenThousands();
                mHomeView.showLoanInfo(moneyFormat.format(monthAmount / REDIES),
                        String.valueOf(SessionManager.getInstance().getMerchantBean().getMonthApply()));
            } else {
                mHomeView.showMonthLabels();
                mHomeView.showLoanInfo(moneyFormat.format(monthAmount),
                        String.valueOf(SessionManager.getInstance().getMerchantBean().getMonthApply()));
            }
        } else {
            double totalAmount = SessionManager.getInstance().getMerchantBean().getTotalAmount();
            if (totalAmount > THRESHOLD) {
                mHomeView.showTotalLabelsInTenThousands();
                mHomeView.showLoanInfo(moneyFormat.format(totalAmount / REDIES),
                        String.valueOf(SessionManager.getInstance().getMerchantBean().getTotalApply()));
            } else {
                mHomeView.showTotalLabels();
                mHomeView.showLoanInfo(moneyFormat.format(totalAmount),
                        String.valueOf(SessionManager.getInstance().getMerchantBean().getTotalApply()));
            }
        }
    }

    @Override
    public void clear() {
        // Cancels both kinds of request this presenter can start.
        mHomeModel.cancelCheckCode();
        mHomeModel.cancelMerchantRequest();
    }

    public void checkIdentifyingCode(final String code) {
        // An empty code only gets a tip, and only while isAttached holds. mHomeView must
        // be a HomeFragment for that cast.
        if (code == null || "".equals(code)) {
            if (mHomeView.isAttached()) {
                mHomeView.showToast(((HomeFragment) mHomeView).getContext().getResources().getString(R.string.invalid_code));
            }
        } else {
            // The dialog is closed before the request goes out. The callback keeps the code so it
            // can show it again.
            mHomeView.cancelCodeDialog();
            mHomeModel.checkCode(code, new VerifyCodeCallback(this,code));
        }
    }

    public void loadData() {
        mHomeModel.loadMerchantInfoFromNet(new MerchantInfoCallback(this));
    }

    public boolean isCurrentMonthInfo() {
        return isCurrentMonthInfo;
    }
}
