/*
 * Runs the start-up screen. It makes the window full screen, binds the permission service and sets
 * up the database, and then waits for permissions to be granted. Once they are, it adds a device
 * "uuid" header to every request, starts the push SDK, and either loads data or handles the
 * no-network case through the presenter. The presenter then calls back into startMainView,
 * startLoginView or showFinishTipAndExit. Each of these ends this screen: the first two open the
 * next screen with a slide animation and finish at once, and the last one shows a toast and
 * finishes one second later through WelcomeExitRunnable.
 */
package cn.caltelio.mas.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import cn.caltelio.chartanim.DeviceInfoUtil;
import cn.caltelio.chartanim.PermissionManager;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.RequestManager;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.chartanim.WelcomePresenter;
import cn.caltelio.mas.component.view.MainView;

import com.igexin.sdk.PushManager;

public class WelcomeActivity extends BaseActivity<WelcomePresenter, MainView> implements MainView {
    @Override
    public void startMainView(boolean needLoad) {
        Intent intent = new Intent();
        intent.putExtra("need_load", needLoad);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.set_animation_right_enter, R.anim.set_animation_left_exit);
        // Finishing here takes the welcome screen off the back stack, so back from the main screen
        // does not return to it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Every permission result goes to PermissionManager, which decides whether
        // onPermissionsGranted should follow.
        PermissionManager.getInstance()
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Package-private so that WelcomeExitRunnable can close the screen after its delay.
     */
    final void finishActivity() {
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, to whoever asks through the MainView
        // interface.
        return getApplicationContext();
    }

    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        // The presenter type is WelcomePresenter, and this activity itself acts as its MainView.
        return WelcomePresenter.class;
    }

    @Override
    protected Class<MainView> getViewClass() {
        return MainView.class;
    }

    @Override
    public void startLoginView() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.set_animation_right_enter, R.anim.set_animation_left_exit);
        finish();
    }

    @Override
    public void requestMustPermissions() {
        // Delegates to the presenter, which decides which permissions are required.
        presenter.requestMustPermissions();
    }

    @Override
    public void onPermissionsGranted() {
        // The device ID is turned into a string and sent as the "uuid" header on later requests,
        // before any data is loaded.
        RequestManager.addHeader("uuid", String.valueOf(DeviceInfoUtil.getDeviceId(this)));
        PushManager.getInstance().initialize(this.getApplicationContext());
        // Data is requested only when the presenter reports a working network; otherwise the
        // presenter's no-network handling runs.
        if (presenter.checkNetwork()) {
            presenter.loadData();
        } else {
            presenter.handleNetless();
        }
    }

    @Override
    public void showLoginCancelToast() {
        UiHelper.makeToast(R.string.toast_welcome_login_cancel).show();
    }

    @Override
    public void showFinishTipAndExit() {
        // show a notice, then close the screen after one second
        UiHelper.makeToast(getResources().getString(R.string.toast_welcome_finish_terminal)).show();
        // The Handler is created on the calling thread's looper and runs WelcomeExitRunnable 1000
        // ms later, which closes the screen.
        new Handler()
            .postDelayed(new WelcomeExitRunnable(this), 1000L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // full-screen layout with translucent navigation and status bars
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // All three window flags are added before super.onCreate and before the content view is
        // set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The presenter is used only after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        // After the layout is set, the permission service is bound and the database is set up, in
        // that order.
        setContentView(R.layout.component_welcome_activity);
        //permission service
        PermissionManager.bind(this);
        //database service
        presenter.initDataBase();
    }

    @Override
    protected void onDestroy() {
        // The permission service is unbound after the base class has finished its own destroy
        // steps.
        super.onDestroy();
        //permission service
        PermissionManager.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The permission service is bound again whenever the activity receives a new intent.
        super.onNewIntent(intent);
        //permission service
        PermissionManager.bind(this);
    }
}
