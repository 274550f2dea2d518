/*
 * Hosts the main screen, where three tab buttons switch the content area. A presenter picks which
 * fragment tag to show and calls back into the MerchantView methods here to open it, select tabs,
 * set titles, show the update dialog or report a scanned code. onCreate binds the views, sets the
 * unread icon from the session count, configures and starts the presenter, and registers a global
 * finish-login receiver and a local unread-message receiver, which onDestroy unregisters. onStart
 * sends the user to LoginActivity whenever no access token is stored. Storage and camera
 * permissions gate the mine tab and the scanner.
 */
package cn.caltelio.mas.component.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.lib.material.dialog.ButtonDialog;
import cn.caltelio.lib.scan.CaptureActivity;
import cn.caltelio.chartanim.AppSettingsHelper;
import cn.caltelio.chartanim.FileUtils;
import cn.caltelio.chartanim.HomePresenter;
import cn.caltelio.chartanim.MainPresenter;
import cn.caltelio.chartanim.PermissionManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.broadcast.FinishLoginReceiver;
import cn.caltelio.mas.component.broadcast.UnreadMsgReceiver;
import cn.caltelio.mas.component.view.MerchantView;
import cn.caltelio.mas.component.widget.TabButton;
import cn.caltelio.mas.model.bean.VerifyResponseBean;

public class MainActivity extends BaseActivity<MainPresenter, MerchantView> implements MerchantView {

    @Bind(R.id.btn_main_tab)
    TabButton mMainTabBtn;

    @Bind(R.id.btn_msg_tab)
    TabButton mMsgTabBtn;

    @Bind(R.id.btn_mine_tab)
    TabButton mMineTabBtn;

    /**
     * Built once by showUpdateDialog and reused. It is cancelled in cancelUpdateDialog and dismissed in
     * onDestroy if still showing.
     */
    private ButtonDialog updateDialog;
    /**
     * Registered through the context's global registerReceiver, while unreadMsgReceiver goes
     * through LocalBroadcastManager, which only delivers broadcasts sent inside this app.
     * onDestroy unregisters each through the same mechanism it was registered with.
     */
    FinishLoginReceiver finishSelfReceiver;
    UnreadMsgReceiver unreadMsgReceiver;

    public MainPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected Class<MainPresenter> getPresenterClass() {
        return MainPresenter.class;
    }

    /**
     * 展示验证结果
     */
    @Override
    public void showVerifyResult(VerifyResponseBean response, String verifyCode) {
        // The keys "verify_response" and "verify_code" are the ones VerifyInfoActivity.onCreate
        // reads. Renaming one side alone leaves that screen uninitialized, because it only starts
        // its presenter when both are present.
        Intent intent = new Intent(this, VerifyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("verify_response", response);
        intent.putExtras(bundle);
        intent.putExtra("verify_code", verifyCode);
        startActivity(intent);
    }

    /**
     * 设置菜单栏的状态
     */
    @Override
    public void setMenuVisibility(boolean isMain, boolean isMsg, boolean isMine) {
        // Each tab's selected state is set independently, so passing two true values selects two
        // tabs at once.
        mMainTabBtn.setSelected(isMain);
        mMsgTabBtn.setSelected(isMsg);
        mMineTabBtn.setSelected(isMine);
    }

    @Override
    protected Class<MerchantView> getViewClass() {
        return MerchantView.class;
    }

    /**
     * Closes the whole activity.
     */
    @Override
    public void exit() {
        finish();
    }

    @Override
    public void changeContent(String fragmentTag) {
        openFragment(fragmentTag);
    }

    @OnClick(R.id.btn_main_tab)
    public void changeToMainContent() {
        presenter.changeToMainContent();
    }

    @OnClick(R.id.btn_mine_tab)
    public void changeToMineContent() {
        // Without READ_EXTERNAL_STORAGE the explanation dialog is shown and the presenter is not
        // asked to switch tabs.
        PermissionManager manager = PermissionManager.getInstance();
        if(!manager.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            String content = getResources().getString(R.string.storage_permission_explain);
            AppSettingsHelper.showConfirmDialog(this, content);
            return;
        }
        presenter.changeToMineContent();
    }

    @OnClick(R.id.btn_msg_tab)
    public void changeToMsgContent() {
        presenter.changeToMsgContent();
    }

    @Override
    public void onRightClick() {
        presenter.handleMenuClick();
    }

    @Override
    public void hideMenuImage() {
        setRightImageVisibility(View.GONE);
    }

    @Override
    public void cancelUpdateDialog() {
        // The dialog is null until showUpdateDialog first runs, so a cancel before any dialog was
        // shown does nothing.
        if (updateDialog != null) {
            updateDialog.cancel();
        }
    }

    /**
     * With camera permission this opens the scanner, CaptureActivity
     * under request code 1; otherwise it shows an explanation dialog.
     */
    @Override
    public void startScan(String name, String qrCodeUrl) {
        PermissionManager manager = PermissionManager.getInstance();
        boolean hasPermission = manager.hasPermission(Manifest.permission.CAMERA);
        if (hasPermission) {
            Intent intent = new Intent();
            intent.setClass(this, CaptureActivity.class);
            startActivityForResult(intent, HomePresenter.REQUEST_SCAN_QR_CODE);
            return;
        } else{
            String content = getResources().getString(R.string.camera_permission_explain);
            AppSettingsHelper.showConfirmDialog(this, content);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the scan started in startScan, and its "capture_data" string is sent
        // for checking. Other codes are passed to the fragment tagged "fragment_mine" and are
        // dropped if it is not attached.
        if (requestCode == HomePresenter.REQUEST_SCAN_QR_CODE) {
            // A cancelled scan, or one with any other result code, is ignored.
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("capture_data");
                presenter.checkIdentifyingCode(code);
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_mine");
            if(fragment != null){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether this press counts as the confirming second one. Until it
        // returns true, back presses are swallowed and the activity stays open.
        if (!presenter.isSecondClick()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be inflated before ButterKnife.bind can find the tab
        // buttons, and binding must come before updateTabMsgIcon, which uses mMsgTabBtn.
        setContentView(R.layout.activity_main);
        setContentLayoutID(R.id.fl_container);
        ButterKnife.bind(this);
        PermissionManager.bind(this);

        // For example, an unread count of 3 gives true and the unread icon pair, while a count of
        // 0 gives the normal icons.
        boolean msgUnread = SessionManager.getInstance().getUnreadCount() > 0;
        updateTabMsgIcon(msgUnread);

        // The need-load flag comes from the launching intent, defaults to false, and is set before
        // init runs.
        presenter.setNeedLoad(getIntent().getBooleanExtra(MainPresenter.EXTRA_NEED_LOAD, false));
        presenter.init();
        presenter.handleVersionUpdate();

        finishSelfReceiver = new FinishLoginReceiver(this);
        IntentFilter finishLoginFilter = new IntentFilter();
        finishLoginFilter.addAction("cn.caltelio.mas.finish_self_start_login");
        registerReceiver(finishSelfReceiver, finishLoginFilter);

        unreadMsgReceiver = new UnreadMsgReceiver(this);
        IntentFilter unreadIntentFilter = new IntentFilter();
        unreadIntentFilter.addAction("cn.caltelio.mas.update_unread_msg");
        LocalBroadcastManager.getInstance(this).registerReceiver(unreadMsgReceiver, unreadIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still on screen so it is not left attached to the destroyed
        // activity's window.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        PermissionManager.unbind(this);
        if(finishSelfReceiver !=null) {
            unregisterReceiver(finishSelfReceiver);
        }
        if(unreadMsgReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadMsgReceiver);
        }
        // Deletes the files under the session's temp directory each time this activity is
        // destroyed.
        FileUtils.delAllFile(SessionManager.tempDir);
        // UiHelper.toast is a shared static field; cancelling it stops a pending toast from
        // appearing after the main screen is gone.
        if (UiHelper.toast != null) {
            UiHelper.toast.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent pushIntent) {
        super.onNewIntent(pushIntent);
        // Re-runs init and rebinds PermissionManager for the new intent. setNeedLoad and setIntent
        // are not called, so getIntent still returns the intent from creation.
        presenter.init();
        PermissionManager.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        PermissionManager manager = PermissionManager.getInstance();
        // Forwards all permission results to the shared PermissionManager that onCreate and
        // onNewIntent bind.
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null or empty token counts as logged out. LoginActivity then starts with NEW_TASK and
        // CLEAR_TASK, which removes this task's existing activities, and this activity finishes
        // too. The check runs on every start, including returns from the background.
        if (SessionManager.getInstance().getAccessToken() == null ||
                "".equals(SessionManager.getInstance().getAccessToken())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setMerchantTitle(int resId) {
        showMessageRes(resId);
    }

    @Override
    public void setMerchantTitle(String title) {
        showMessage(title);
    }

    @Override
    public void setTabTitle(int resId) {
        showTitleRes(resId);
    }

    @Override
    public void setTabTitle(String title) {
        showTitle(title);
    }

    @Override
    public void showInvalidCodeDialog(String msg) {
        UiHelper.createErrorDialog(this, 2, msg).show();
    }

    @Override
    public void showMenuImage() {
        setRightImageVisibility(View.VISIBLE);
    }

    @Override
    public void showUpdateDialog(String versionInfo) {
        // The dialog is built only on the first call. Later calls show the same instance, which
        // keeps the versionInfo content from that first build.
        if (updateDialog == null) {
            String title = getString(R.string.dialog_title_version_update);
            String next = getString(android.R.string.cancel);
            String update = getString(android.R.string.yes);
            updateDialog = UiHelper.createMaterialDialog(this)
                    .content(versionInfo)
                    .title(title)
                    .positiveText(update)
                    .dialogType(ButtonDialog.TYPE_TWO_BUTTONS)
                    .cancelable(false)
                    .negativeText(next)
                    .callback(new MainUpdateDialogListener(this))
                    .build();
        }
        updateDialog.show();
    }

    public void updateTabMsgIcon(boolean msgUnread) {
        // Each state sets both the normal and the selected icon, so the button shows the right
        // image whether or not its tab is selected. invalidate then requests a redraw with the new
        // images.
        if (msgUnread) {
            mMsgTabBtn.setIconRes(R.mipmap.main_tab_msg_unread_normal);
            mMsgTabBtn.setSelectedIconRes(R.mipmap.main_tab_msg_unread_selected);
        } else {
            mMsgTabBtn.setIconRes(R.mipmap.main_tab_msg_normal);
            mMsgTabBtn.setSelectedIconRes(R.mipmap.main_tab_msg_selected);
        }
        mMsgTabBtn.invalidate();
    }

    @Override
    public void updateUnReadMsg(boolean msgUnread) {
        // Applies the same icon switch as onCreate, for unread changes reported after the screen
        // has started.
        updateTabMsgIcon(msgUnread);
    }
}
