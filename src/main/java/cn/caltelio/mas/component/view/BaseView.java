/*
 * Common screen contract extended by the view interfaces: toasts and a loading view by text or
 * resource id, the context, and a return to main.
 */
package cn.caltelio.mas.component.view;

import android.content.Context;

public interface BaseView {
    void showToast(String text);

    void showToast(int textId);

    void showLoadView(String text);

    void showLoadView(int textId);

    void dismissLoadView();

    Context getContext();

    void backToMain();
}
