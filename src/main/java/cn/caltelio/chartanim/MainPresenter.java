/*
 * Coordinates the main merchant screen. It switches between home, message and mine content, checks
 * scanned codes, runs version checks and downloads, and handles press-twice-to-exit.
 * VersionUpdateCallback fills mUrl and isForce, which the dialog handlers and onUpdateCancel later
 * read, and a forced update that is declined or cancelled exits the view. mLastClickTime is shared
 * with MainHandler, which clears it two seconds after a first click.
 */
package cn.caltelio.chartanim;

import android.os.Handler;

import cn.caltelio.mas.component.view.MerchantView;
import cn.caltelio.mas.model.bean.MerchantBean;

public class MainPresenter implements BasePresenter, UpdateListener {

    long mLastClickTime; // 记录上次点击时的系统毫秒数
    MerchantView mMainView;
    private MerchantRequest mHomeModel;
    private VersionRequest mVersionUpdateModel;
    /**
     * Compared with the server's "forceUpdate" value in VersionUpdateCallback.
     */
    final int FLAG_FORCE_UPDATE = 1;
    /**
     * isForce and mUrl are set by VersionUpdateCallback only when a newer version is found. Until
     * then isForce is false and mUrl is null.
     */
    boolean isForce;
    String mUrl;
    private UpdateManager mVersionUpdate;
    private boolean isShowCurrentMonth = true; // 默认显示当前的数据
    private int msgIndex = 0;
    private boolean needLoad = false;
    public static final String EXTRA_NEED_LOAD = "need_load";
    private String mCurrentFragmentTag;


    /**
     * Built with this presenter so MainHandler can reset mLastClickTime.
     */
    private Handler mHandler = new MainHandler(this);

    public MainPresenter(MerchantView merchantView) {
        this.mMainView = merchantView;
        mVersionUpdateModel = new VersionRequest();
        mVersionUpdate = new UpdateManager(mMainView.getContext(), this);
        mHomeModel = new MerchantRequest();
    }

    public void setCurrentFragmentTag(String fragmentTag) {
        this.mCurrentFragmentTag = fragmentTag;
    }

    public void setNeedLoad(boolean needLoad) {
        this.needLoad = needLoad;
    }

    public boolean isNeedLoad() {
        return needLoad;
    }

    public void startDownload(String url) {
        mMainView.cancelUpdateDialog();
        mVersionUpdate.startUpdateWithDefaultName(url, isForce);
    }

    public void changeToMainContent() {
        // Each of the three content switches passes a different single true flag to
        // setMenuVisibility.
        mMainView.setMenuVisibility(true, false, false);
        //init title
        mMainView.setMerchantTitle(SessionManager.getInstance().getMerchantBean().getMerchantName());
        mMainView.changeContent("fragment_home");
        mMainView.showMenuImage();

    }

    public void changeToMineContent() {
        mMainView.setMenuVisibility(false, false, true);
        mMainView.changeContent("fragment_mine");
        mMainView.setTabTitle(R.string.mine);
        mMainView.hideMenuImage();

    }

    public void changeToMsgContent() {

        //change content
        mMainView.setMenuVisibility(false, true, false);
        mMainView.changeContent("fragment_msg");
        mMainView.setTabTitle(SessionManager.getInstance().getMerchantBean().getMerchantName());
        mMainView.hideMenuImage();

    }

    /**
     * 验证码扫码校验,校验成功,显示确认验证结果
     *
     * @param code 待校验的验证码.
     */
    public void checkIdentifyingCode(final String code) {

        // A null or empty code shows the invalid-QR toast without any request. Otherwise
        // MainVerifyCodeCallback receives both the presenter and the code.
        if (code == null || code.equals("")) {

            mMainView.showToast(mMainView.getContext().getResources().getString(R.string.invalid_qr_code_hint));

        } else {
            mHomeModel.checkCode(code, new MainVerifyCodeCallback(this, code));
        }
    }

    /**
     * 处理普通版本升级
     */
    public void handleVersionUpdate() {
        mVersionUpdateModel.getVersionInfo(new VersionUpdateCallback(this));
    }

    public void onUpdateSuccess() {
    }

    public void onUpdateFail() {

    }

    public void onUpdateStart() {
    }

    @Override
    public void onUpdateCancel() {
        // A forced update that is cancelled also closes the main screen.
        if (isForce) {
            mMainView.exit();
        }
    }

    @Override
    public void clear() {
        mVersionUpdateModel.cancelVersionRequest();
        mVersionUpdate.cancelUpdate();
        // Removes any pending reset message, so MainHandler does not change mLastClickTime after
        // clear.
        mHandler.removeMessages(0);
    }

    public void handleMenuClick() {
        //fill data
        MerchantBean bean = SessionManager.getInstance().getMerchantBean();
        //call view method
        mMainView.startScan(bean.getMerchantName(), bean.getQrCodeUrl());
    }

    public void handleUpdateDialogPositive() {

        // Uses the URL stored by the last version check.
        startDownload(mUrl);

    }

    public void handleUpdateDialogNegative() {

        // Declining a forced update exits the view, while declining an optional one does nothing
        // here.
        if (isForce) {
            mMainView.exit();
        }
    }


    public int getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(int index) {
        this.msgIndex = index;
    }

    public boolean isShowCurrentMonth() {
        return isShowCurrentMonth;
    }

    public void setIsShowCurrentMonth(boolean isShowCurrentMonth) {
        this.isShowCurrentMonth = isShowCurrentMonth;
    }

    /**
     * Resets the message index and the month flag to their defaults before showing home content.
     */
    public void init() {
        msgIndex = 0;
        isShowCurrentMonth = true;

        changeToMainContent();
    }


    /**
     * A click counts as a first click when at least 2000 ms have passed since mLastClickTime,
     * including when it is 0. A first click records the time, shows the tip, schedules message 0
     * to reset the time after 2000 ms, and returns false. For example, clicks at 10000 and 11500
     * ms make the second return true, while 10000 and 12000 differ by exactly 2000 and count as a
     * new first click.
     */
    public boolean isSecondClick() {

        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mLastClickTime) >= 2000) {
            mLastClickTime = mNowTime;
            mMainView.showToast(R.string.exit_app_tip);
            mHandler.sendEmptyMessageDelayed(0, 2000);
            return false;
        } else {
            mLastClickTime = 0;
            return true;
        }
    }
}
