/*
 * Runs the password change form. The submit button reads the old, new and confirm texts and passes
 * them through two presenter checks before the change is sent. Tapping the outer layout or the
 * back button hides the keyboard first.
 */
package cn.caltelio.mas.component.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.LoginPwdChangePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.view.RefreshView;

/**
 * Password change screen. exit finishes it once the presenter reports the change done.
 */
public class LoginPwdChangeActivity extends BaseActivity<LoginPwdChangePresenter, RefreshView> implements RefreshView {

    @Bind(R.id.edit_old_password)
    EditText oldPwdEdit;

    @Bind(R.id.edit_new_password)
    EditText newPwdEdit;

    @Bind(R.id.edit_confirm_password)
    EditText confirmEdit;

    @Override
    protected Class<LoginPwdChangePresenter> getPresenterClass() {
        return LoginPwdChangePresenter.class;
    }

    @Override
    protected Class<RefreshView> getViewClass() {
        return RefreshView.class;
    }

    @OnClick(R.id.pwd_change_layout)
    public void cancelSoftInput() {
        // Does nothing unless one of the three fields has focus; the keyboard is then hidden using
        // each field's window token.
        if (oldPwdEdit.hasFocus() || newPwdEdit.hasFocus() || confirmEdit.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(oldPwdEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(newPwdEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(confirmEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackClick() {
        // The keyboard is hidden before the base class handles the back click.
        cancelSoftInput();
        super.onBackClick();
    }

    /**
     * 点击事件，校验输入的密码，通知presenter处理数据
     */
    @OnClick(R.id.login_btn)
    public void handleLoginPwdChange() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmEdit.getText().toString();
        // Checks run in order and stop at the first false. isConfirmCorrect gets all three texts,
        // then confirmPwd compares the new and confirm texts. Only when both pass does
        // handleLoginPwdChange receive the old and new passwords. With no presenter nothing
        // happens.
        if (presenter != null) {
            if (presenter.isConfirmCorrect(oldPwd, newPwd, confirmPwd)) {
                if (presenter.confirmPwd(newPwd, confirmPwd)) {
                    presenter.handleLoginPwdChange(oldPwd, newPwd);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which requires every bound view to exist in
        // it.
        setContentView(R.layout.activity_login_pwd_change);
        ButterKnife.bind(this);
        this.showTitle(getResources().getString(R.string.login_pwd_change).toString());
        this.setBackButtonVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 页面结束
     */
    @Override
    public void exit() {
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
