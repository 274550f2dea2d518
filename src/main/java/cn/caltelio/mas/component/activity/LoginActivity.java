/*
 * Runs the login screen. The two text fields feed the presenter through txtChange on every edit,
 * and the login button hides the keyboard and sends both texts to presenter.handleLogin. The
 * presenter answers through ProgressView, using setLoginButtonState to switch the button's enabled
 * state and background. Tapping the outer layout hides the keyboard, and going back clears the
 * presenter's data.
 */
package cn.caltelio.mas.component.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.chartanim.LoginPresenter;
import cn.caltelio.chartanim.MimeLogger;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.mas.component.view.ProgressView;

/**
 * Login screen driven by the presenter through ProgressView. exit finishes it, startMainView
 * opens MainActivity, and startChangePasswordView opens the password change page.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ProgressView> implements ProgressView {

    @Bind(R.id.edit_user_name)
    EditText mUserNameEdit;

    @Bind(R.id.edit_password)
    EditText mPasswordEdit;

    @Bind(R.id.btn_login)
    TextView mLoginBtn;

    @Bind(R.id.login_layout)
    LinearLayout mLoginLayout;

    /**
     * The keyboard is hidden only when one of the two fields has focus, using each field's window
     * token. A tap with neither field focused does nothing.
     */
    public void hideSoftKeyboard(EditText userNameEdit,
                                 EditText passwordEdit) {
        if (userNameEdit.hasFocus() || passwordEdit.hasFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.btn_login)
    public void handleLogin() {
        // With no presenter the click is ignored, keyboard included. Texts are passed as plain
        // strings, which are empty when a field is empty.
        if (presenter != null) {
            this.hideSoftKeyboard(mUserNameEdit, mPasswordEdit);
            presenter.handleLogin(mUserNameEdit.getText().toString(), mPasswordEdit.getText().toString());
        }

    }

    @OnClick(R.id.login_layout)
    public void cancelSoftKeyboard() {
        if (presenter != null) {
            this.hideSoftKeyboard(mUserNameEdit, mPasswordEdit);
        }
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ProgressView> getViewClass() {
        return ProgressView.class;
    }


    @OnTextChanged({R.id.edit_user_name, R.id.edit_password})
    public void txtChange() {
        // Runs on each edit in either field and sends both current texts, so the presenter always
        // judges the pair rather than only the field that changed.
        presenter.handleClickOrNot(mUserNameEdit.getText().toString(), mPasswordEdit.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the presenter's data is
        // cleared.
        super.onBackPressed();
        presenter.clearData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The toolbar colour, back button and bold white button text are set only after bind,
        // because mLoginBtn is null before it. The log line records the local database and the
        // session's stored info on each creation.
        this.setToolbarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        this.setBackButtonVisibility(View.VISIBLE);
        mLoginBtn.getPaint().setFakeBoldText(true);
        mLoginBtn.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        MimeLogger.logError("login onCreate : " + LocalDbManager.getInstance().getDatabase() + " allinfo=" + SessionManager.getInstance().getAllInfoBean());
    }


    /**
     * 登录页面 不同情况下按钮的点击与否及背景色
     *
     * @param isEnabled 按钮是否可点击
     * @param id        选取按钮背景的drawable的id
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setLoginButtonState(boolean isEnabled, int id) {
        // TargetApi marks setBackground as needing JELLY_BEAN. The text is reset to white on every
        // call so it stays white whether the button is enabled or disabled.
        mLoginBtn.setEnabled(isEnabled);
        mLoginBtn.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mLoginBtn.setBackground(getResources().getDrawable(id));
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void exit() {
        this.finish();
    }

    /**
     * 跳转主页面
     */
    @Override
    public void startMainView() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
    }

    /**
     * 跳转密码修改页面
     */
    @Override
    public void startChangePasswordView() {
        // The password field is emptied before the change page opens, so returning to login shows
        // the user name with no password.
        showToast(R.string.msg_change_pwd);
        mPasswordEdit.setText("");
        Intent intent = new Intent(this, LoginPwdChangeActivity.class);
        this.startActivity(intent);
    }

}
