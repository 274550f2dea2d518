/*
 * Passes title and back-button calls straight to the result view; it holds no other state, and
 * clear does nothing.
 */
package cn.caltelio.chartanim;

import cn.caltelio.mas.component.view.TitleView;

public class VerifyResultPresenter implements BasePresenter {

    private TitleView mVerifyResultView;

    public VerifyResultPresenter(TitleView resultView) {
        mVerifyResultView = resultView;
    }

    //---BasePresenter---------------------------------------------------------------------------------
    @Override
    public void clear() {
    }

    public void setTitle(String title) {
        mVerifyResultView.setTitle(title);
    }

    public void showBackBtn() {
        mVerifyResultView.showBackBtn();
    }
}
