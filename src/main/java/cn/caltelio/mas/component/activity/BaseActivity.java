/*
 * Gives every screen shared plumbing. A presenter is built reflectively in onCreate and cleared in
 * onDestroy. A lazily bound toolbar routes its back and right taps through BackClickListener and
 * RightClickListener to onBackClick and onRightClick. One loading dialog is reused, and fragments
 * are switched by tag into the container set by setContentLayoutID. Forward and back navigation
 * play matching slide animations. Every toolbar setter calls initViews first, so they can run in
 * any order once the content view holding the toolbar ids is set.
 */
package cn.caltelio.mas.component.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import cn.caltelio.chartanim.AutoScrollPopup;
import cn.caltelio.chartanim.BasePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.fragment.FragmentFactory;

/**
 * Base for screens with a presenter of type T, which is built with the activity as its view
 * argument, so a subclass must be an instance of K. It also manages the shared toolbar, the
 * loading dialog, fragment switching and the transition animations.
 */
public abstract class BaseActivity<T extends BasePresenter, K> extends AppCompatActivity {

    /**
     * Built in onCreate with this activity as its view argument and cleared in onDestroy.
     */
    protected T presenter;
    /**
     * Tag of the fragment last shown by openFragment; the initial value matches no real tag, so
     * the first openFragment with any other tag switches.
     */
    protected String currentFragmentTag = "fragement_none";
    /**
     * Container view id used by openFragment; it stays 0 until setContentLayoutID is called, so
     * set it before opening fragments.
     */
    private int contentLayoutId;

    private RelativeLayout toolbar;

    private TextView messageText;

    private TextView titleText;

    private ImageButton backButton;

    private ImageView rightImage;

    /**
     * Created on the first showLoadView call, reused afterwards and dismissed in onDestroy.
     */
    private AutoScrollPopup loadingDialog;

    // The presenter is built reflectively through its constructor taking the view class.
    private void initPresenter() {
        try {
            // Needs a public constructor on the presenter whose one parameter is getViewClass().
            // On any failure the trace is printed and presenter stays null, which onDestroy allows
            // for.
            Constructor<T> constructor = getPresenterClass().getConstructor(new Class[]{getViewClass()});
            presenter = constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return this;
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getViewClass();

    /**
     * Binds the toolbar views on the first call only, using toolbar as the already-bound flag; the
     * content view with these ids must be set first, otherwise findViewById yields null and the
     * listener setup fails.
     */
    public void initViews() {
        if (toolbar == null) {
            toolbar = (RelativeLayout) findViewById(R.id.toolbar);
            messageText = (TextView) findViewById(R.id.toolbar_left_title_txt);
            titleText = (TextView) findViewById(R.id.toolbar_center_title_txt);
            backButton = (ImageButton) findViewById(R.id.toolbar_back_imgbtn);
            rightImage = (ImageView) findViewById(R.id.toolbar_menu_img);
            backButton.setOnClickListener(new BackClickListener(this));
            rightImage.setOnClickListener(new RightClickListener(this));
        }
    }

    public void onRightClick() {

    }

    /**
     * The default back-button action behaves like the system back key, including its slide-out
     * animation.
     */
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Starts MainActivity with CLEAR_TOP so the screens stacked above an existing MainActivity are
     * closed, broadcasts the finish_self_start_login action, finishes this screen and cancels all
     * notifications posted by the app.
     */
    public void backToMain(){
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        sendBroadcast(new Intent("cn.caltelio.mas.finish_self_start_login"));
        finish();
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    public void dismissLoadView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // Resets the configuration to defaults so system settings do not alter resources.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // setToDefaults sets fontScale to 1 among other fields; since this runs on every
        // getResources call, the reset is reapplied before each lookup.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected void setCurrentFragmentTag(String tag) {
        this.currentFragmentTag = tag;
    }

    /**
     * Switches the toolbar to message mode: left message shown, back button and centred title
     * hidden; showMessageRes does the same from a string resource.
     */
    protected void showMessage(String msg) {
        initViews();
        messageText.setText(msg);
        messageText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }

    /**
     * Shows the centred title and hides the message, but leaves the back button as it was.
     */
    protected void showTitleRes(int resId) {
        initViews();
        titleText.setText(getString(resId));
        titleText.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing transition is the reverse of the slide used by
        // startActivity.
        overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass's own onCreate body continues, so the presenter exists once
        // super.onCreate returns.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
        // Closes the loading dialog together with the screen if it is still showing.
        dismissLoadView();
    }

    public void openFragment(String tag) {
        // Opening the tag already current is a no-op: after openFragment("home"), a second
        // openFragment("home") does nothing, while openFragment("list") replaces the container
        // content.
        if (!currentFragmentTag.equals(tag)) {
            // A fragment the manager already holds under this tag is reused; otherwise
            // FragmentFactory builds a new one.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragment = FragmentFactory.create(tag);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(contentLayoutId, fragment, tag);
            transaction.commit();
            // commit runs asynchronously, but the tag is updated at once, so a repeated call
            // before the commit executes is still skipped.
            setCurrentFragmentTag(tag);
        }
    }

    protected void showMessageRes(int resId) {
        initViews();
        messageText.setText(getString(resId));
        messageText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }

    /**
     * Showing the back button hides the message, mirroring showMessage, which hides the back
     * button.
     */
    protected void setBackButtonVisibility(int visibility) {
        initViews();
        backButton.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            messageText.setVisibility(View.GONE);
        }
    }

    protected void setRightImageVisibility(int visibility) {
        initViews();
        rightImage.setVisibility(visibility);
    }

    public void setContentLayoutID(int id) {
        contentLayoutId = id;
    }

    public void setToolbarBackground(@DrawableRes int resId) {
        initViews();
        toolbar.setBackgroundResource(resId);
    }

    public void setToolbarBackgroundColor(int color) {
        initViews();
        toolbar.setBackgroundColor(color);
    }

    public void showLoadView(int msgID) {
        // The dialog is built with the first message only; later calls with another message show
        // the existing dialog unchanged, and return early while it is already visible.
        if (loadingDialog == null) {
            loadingDialog = UiHelper.createProgressDialog(this, msgID, false);
        }
        if (loadingDialog.isShowing()) {
            return;
        } else {
            loadingDialog.show();
        }


    }

    /**
     * Same lazy, show-once behaviour as the id version, with the message given as text.
     */
    public void showLoadView(String msgStr) {
        if (loadingDialog == null) {
            loadingDialog = UiHelper.createProgressDialog(this, msgStr, false);
        }
        if (loadingDialog.isShowing()) {
            return;
        } else {
            loadingDialog.show();
        }

    }

    public void showTitle(String title) {
        initViews();
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
    }

    /**
     * Toasts go through UiHelper.makeToast, which takes no context here.
     */
    public void showToast(int msgID) {
        UiHelper.makeToast(msgID).show();
    }

    public void showToast(String msg) {
        UiHelper.makeToast(msg).show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Slides the new screen in from the right; onBackPressed plays the reverse.
        overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Gives starts that expect a result the same forward slide.
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
    }
}
