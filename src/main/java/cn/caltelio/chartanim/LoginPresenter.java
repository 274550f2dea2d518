/*
 * Drives the login screen. It toggles the login button from the input, checks the password length,
 * and sends the login through a LoginRequest whose LoginTokenCallback takes over. Follow-up
 * requests for merchant info and the unread message count use their own request objects, and the
 * callbacks reach back into the package-visible fields. clear cancels only login requests.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.ProgressView;

public class LoginPresenter implements BasePresenter {

	boolean isLoginSuccess;
	String mAccessToken;
	String mLoginAccount;
	final ProgressView mLoginView;
	final MerchantHomeRequest mMerchantModel;

	private final LoginRequest mLoginModel;
	private final MessageListRequest mMsgSubModel;

	public LoginPresenter(ProgressView loginView) {
		mLoginView = loginView;
		mLoginModel = new LoginRequest();
		mMerchantModel = new MerchantHomeRequest();
		mMsgSubModel = new MessageListRequest();
	}

	@Override
	public void clear() {
		mLoginModel.cancelRequests();
	}

	public void handleClickOrNot(String account, String password) {
		// Both fields must be non-null and non-empty to enable the button.
		if (account == null || "".equals(account) || password == null || "".equals(password)) {
			mLoginView.setLoginButtonState(false, R.drawable.login_btn_gray_bg);
		} else {
			mLoginView.setLoginButtonState(true, R.drawable.login_btn_bg);
		}
	}

	public void handleLogin(String account, String password) {
		// Only passwords of 6 to 12 characters reach the server. Others fail locally with the
		// generic login-failed toast. password must not be null.
		if (password.length() < 6 || password.length() > 12) {
			mLoginView.showToast(R.string.default_login_failed);
			return;
		}

		mLoginAccount = account;
		// Drops any merchant_id header left from an earlier session before the login request is
		// sent.
		RequestManager.removeHeader("merchant_id");
		mLoginModel.login(account, password, new LoginTokenCallback(LoginPresenter.this));
	}

	final void hasUnReadMsg() {
		mMsgSubModel.handleReuestUnreadSize(new UnreadCountCallback(LoginPresenter.this));
	}

	public void loadData() {
		mMerchantModel.loadMerchantInfoFromNet(new LoginMerchantInfoCallback(LoginPresenter.this));
	}

	public void clearData() {
		// Removes stored merchants and the session, the same pair of steps the other presenters
		// use on logout.
		LocalDbManager.getInstance().clearMerchants();
		SessionManager.getInstance().clearSession();
	}

	public void checkCid() {
		// Adds the stored push client id as a header only when none is set and a non-empty value
		// was saved under push_cid.
		String clientId = RequestManager.getHeaders().get("clientid");
		if (clientId == null || "".equals(clientId)) {
			String cid = SharedPrefUtil.getString(mLoginView.getContext(), "push_cid", "");
			if (!"".equals(cid)) {
				RequestManager.addHeader("clientid", cid);
			}
		}
	}
}
