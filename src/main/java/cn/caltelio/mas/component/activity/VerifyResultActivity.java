/*
 * Shows a fixed verification-success screen with no body logic. onCreate passes the title and the
 * back-button request to the presenter instead of touching the views, and setTitle and showBackBtn
 * are the view callbacks that apply them.
 */
package cn.caltelio.mas.component.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.VerifyResultPresenter;
import cn.caltelio.mas.component.view.TitleView;

public class VerifyResultActivity extends BaseActivity<VerifyResultPresenter, TitleView> implements TitleView {

    @Override
    protected Class<VerifyResultPresenter> getPresenterClass() {
        return VerifyResultPresenter.class;
    }

    @Override
    protected Class<TitleView> getViewClass() {
        return TitleView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_result);

        ButterKnife.bind(this);

        presenter.setTitle(getResources().getString(R.string.verify_success));
        presenter.showBackBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void setTitle(String title) {
        showTitle(title);
    }

    @Override
    public void showBackBtn() {
        setBackButtonVisibility(View.VISIBLE);
    }

}
