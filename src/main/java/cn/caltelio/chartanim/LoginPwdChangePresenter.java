/*
 * Checks the old, new and confirmation passwords for a login password change, then sends the
 * change through a LoginRequest whose reply goes to LoginPwdChangeCallback. Each failed check
 * shows its own toast on the RefreshView and returns false. The view field is package-visible so
 * the callback can reach it. clear cancels the model's pending requests.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.RefreshView;

public class LoginPwdChangePresenter implements BasePresenter {

    RefreshView mLoginPwdChangView;
    /**
     * The negative lookahead rejects a password made only of digits, only of letters, or only of
     * the listed symbols, so at least two kinds must be mixed. For example "123456" fails and
     * "abc123" passes.
     */
    private final String mPswPattern = "(?!^(\\d+|[a-zA-Z]+|[~!@#$%^&*?\\-_`=+,.;'<>|/(){}\\[\\]\\\\]+)$)^[\\w~!@#$%\\^&*?\\-_`=+,.;'<>|/(){}\\[\\]\\\\]+$";
    /**
     * The whole string must consist of the listed characters. It is checked before mPswPattern, so
     * an illegal character gets its own message.
     */
    private final String mLegalPswPattern = "[0-9a-zA-Z~`@#$%^&*\\-_=+|\\\\?/()<>\\[\\]{}!.\"']+";

    private LoginRequest mLoginModel;

    public LoginPwdChangePresenter(RefreshView view) {
        this.mLoginPwdChangView = view;
        mLoginModel = new LoginRequest();
    }

    @Override
    public void clear() {
        mLoginModel.cancelRequests();
    }

    public boolean confirmPwd(String pwd, String pwdAgain) {

        // pwd must not be null here, and the comparison is case-sensitive.
        if (!pwd.equals(pwdAgain)) {
            mLoginPwdChangView.showToast(R.string.pwd_not_consistent);
            return false;
        }
        return true;
    }

    /**
     * 处理登录密码修改
     */

    public void handleLoginPwdChange(String oldPwd, String newPwd) {
        mLoginModel
                .changePassword(oldPwd, newPwd, new LoginPwdChangeCallback(this));
    }

    /**
     * 检查新密码，旧密码，确认密码是否合法
     */
    public boolean isConfirmCorrect(String oldPasswordInKey, String newPasswordInKey,
                                    String confirmPasswordInKey) {

        // The order of checks decides which message appears: empty fields, then new equal to old,
        // then length 6 to 12 inclusive, then legal characters, then the mix rule. For example
        // "abcdefghijklm" (13 characters) fails on length before the mix rule is tried.
        if (StringUtils.isNull(oldPasswordInKey) || StringUtils.isNull(newPasswordInKey)
            || StringUtils.isNull(confirmPasswordInKey)) {
            mLoginPwdChangView.showToast(R.string.pwd_cannot_be_null);
            return false;
        } else if (oldPasswordInKey.equals(newPasswordInKey)) {
            mLoginPwdChangView.showToast(R.string.new_pwd_cannot_equal_old_pwd);
            return false;
        } else if (newPasswordInKey.length() < 6 || newPasswordInKey.length() > 12) {
            mLoginPwdChangView.showToast(R.string.pwd_set_rule);
            return false;


        } else if (!newPasswordInKey.matches(mLegalPswPattern)) {
            mLoginPwdChangView.showToast(R.string.login_pwd_invalid);
            return false;
        } else if (!newPasswordInKey.matches(mPswPattern)) {
            mLoginPwdChangView.showToast(R.string.pwd_combina_illegal);
            return false;
        }

        return true;
    }

    /**
     * Called by LoginPwdChangeCallback on code 10013. It clears the stored merchants and the
     * session before sending the view back to main.
     */
    final void logout() {
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        mLoginPwdChangView.backToMain();
    }
}
