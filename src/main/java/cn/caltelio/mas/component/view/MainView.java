package cn.caltelio.mas.component.view;

import android.content.Context;

/**
 * Redeclares getContext from BaseView without changing its signature.
 */
public interface MainView extends BaseView{
    @Override
    Context getContext();
    void requestMustPermissions();
    void startLoginView();
    void showFinishTipAndExit();
    void showLoginCancelToast();
    void onPermissionsGranted();

    void startMainView(boolean needLoad);
}
