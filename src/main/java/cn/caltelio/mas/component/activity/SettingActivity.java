/*
 * Settings screen that shows the signed-in account name, opens the login-password change screen,
 * and asks the presenter to sign out; the presenter can report back through showLogoutToast.
 */
package cn.caltelio.mas.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.SettingPresenter;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.view.ConfirmView;
import cn.caltelio.mas.component.widget.MarqueeTextView;
import cn.caltelio.mas.model.bean.MerchantBean;

public class SettingActivity extends BaseActivity<SettingPresenter, ConfirmView> implements ConfirmView{

    @Bind(R.id.tv_account)
    MarqueeTextView mAccountTxt;

    @Override
    protected Class<SettingPresenter> getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class<ConfirmView> getViewClass() {
        return ConfirmView.class;
    }

    @Override
    public void showLogoutToast() {
        UiHelper.makeToast(R.string.logout_message).show();
    }

    @OnClick(R.id.rl_login_password)
    public void handleStartNewActivity() {
        startActivity(new Intent(this, LoginPwdChangeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        showTitle(getResources().getString(R.string.setting_title));
        setBackButtonVisibility(View.VISIBLE);
        // Shop assistants see their own assistant name, and every other role sees the merchant
        // name. The session's merchant bean is read with no null check, so it must be set before
        // this screen opens.
        if (SessionManager.getInstance().getMerchantBean().getRole() == MerchantBean.ROLE_SHOP_ASSISTANT) {
            mAccountTxt.setText(SessionManager.getInstance().getMerchantBean().getShopAssistantName());
        } else {
            mAccountTxt.setText(SessionManager.getInstance().getMerchantBean().getMerchantName());
        }
    }

    @OnClick(R.id.btn_sign_out)
    public void loginOut(){
        presenter.loginOut();
    }
}
