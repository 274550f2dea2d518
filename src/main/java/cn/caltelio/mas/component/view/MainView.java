package cn.caltelio.mas.component.view;

import android.content.Context;

/**
 * Redeclares getContext from BaseView without changing its signature.
 */
public interface MainView extends BaseView{
    @Override
    Context getContext();
    void showHomePage();
    void showLoanPage();
    void showMessagePage();
    void showLoginPage();
    void showMinePage();

    void startMainView(boolean isMainLoan);
}
