/*
 * Drives the account screen: it shows the merchant or shop assistant name, logs out, and runs the
 * version check and download flow. handleVersionUpdate asks VersionRequest for version info
 * through MineVersionCallback, which writes mUrl and isForce back into this presenter before
 * showing the update dialog. The dialog buttons then call handleUpdateDialogPositive or
 * handleUpdateDialogNegative, which read those fields. UpdateManager reports back through the
 * UpdateListener methods, where a cancelled forced update exits the view.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.AppMainView;
import cn.caltelio.mas.model.bean.MerchantBean;

public class MinePresenter implements BasePresenter, UpdateListener {
    private final VersionRequest mVersionUpdateModel;
    private final UpdateManager mVersionUpdate;
    private final int FLAG_NOT_FORCE = 0;
    /**
     * Package-private so MineVersionCallback can compare the server's "forceUpdate" value against
     * it.
     */
    final int FLAG_FORCE_UPDATE = 1;
    /**
     * Both are null/false until a version check finds a newer build, so the dialog handlers must
     * only run after that callback has filled them.
     */
    String mUrl;
    boolean isForce;
    AppMainView mMineView;

    public MinePresenter(AppMainView mineView) {
        this.mMineView = mineView;
        mVersionUpdateModel = new VersionRequest();
        this.mVersionUpdate = new UpdateManager(this.mMineView.getContext(), this);
    }

    @Override
    public void clear() {
        mVersionUpdateModel.cancelVersionRequest();
        // The pending version check is cancelled before all files under the session temp directory
        // are deleted.
        FileUtils.delAllFile(SessionManager.tempDir);
    }

    public void init() {
        // role 3 is a shop assistant
        if (SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP_ASSISTANT) {
            mMineView.updateMerchantName(SessionManager.getInstance().getMerchantBean().getShopAssistantName());
        } else {
            mMineView.updateMerchantName(SessionManager.getInstance().getMerchantBean().getMerchantName());
        }
    }

    final void logout() {
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        mMineView.backToMain();
    }

    /**
     * Returns null for anything the validator rejects; otherwise strips spaces and hyphens, so an
     * accepted "010-1234 5678" becomes "01012345678".
     */
    public String filtTelPhoneNumber(String phoneNumber) {
        if (PhoneNumberValidator.isPhoneNumber(phoneNumber)) {
            phoneNumber = phoneNumber.replaceAll(" ", "");
            phoneNumber = phoneNumber.replaceAll("-", "");
            return phoneNumber;
        } else {
            return null;
        }
    }

    public void handleUpdateDialogPositive() {
        this.startDownload(mUrl);
    }

    public void handleUpdateDialogNegative() {
        // Declining a forced update closes the view; declining an optional one leaves it open.
        if (isForce) {
            mMineView.exit();
        }
    }

    public void handleVersionUpdate() {
        // A download already under way blocks a second check and only shows a toast.
        if (SessionManager.getInstance().isUpdating()) {
            mMineView.showToast(R.string.text_download_in_process);
        } else {
            mVersionUpdateModel.getVersionInfo(new MineVersionCallback(this));
        }
    }

    public void startDownload(String filePath) {
        mVersionUpdate.startUpdateWithDefaultName(filePath, isForce);
    }

    public void onUpdateStart() {

    }

    @Override
    public void onUpdateCancel() {
        if (isForce) {
            mMineView.exit();
        }
    }

    public void onUpdateFail() {

    }

    public void onUpdateSuccess() {

    }
}
