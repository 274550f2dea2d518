/*
 * Base fragment that builds a presenter by reflection in onCreate, passing the fragment itself as
 * the presenter's view. The presenter class needs a public constructor that takes the view type K.
 * The fragment keeps one progress dialog, created on first use and shared by both showLoadView
 * overloads and dismissLoadView. When the view is torn down it dismisses that dialog and clears
 * the presenter. Activity launches go through the host activity so a fixed pair of enter and exit
 * animations is applied.
 */
package cn.caltelio.mas.component.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.caltelio.chartanim.AutoScrollPopup;
import cn.caltelio.chartanim.BasePresenter;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.UiHelper;
import cn.caltelio.mas.component.activity.BaseActivity;

import java.lang.reflect.Constructor;

public abstract class BaseFragment<T extends BasePresenter, K> extends Fragment {

    protected T presenter;
    private AutoScrollPopup loadingDialog;

    private void initPresenter() {
        try {
            // Finds the public constructor whose single parameter is the view class, for example
            // MsgPresenter(MsgReadView), and passes this fragment as that view, so a subclass must
            // implement K. Any reflection failure is printed, and presenter stays null.
            Constructor<T> cons = getPresenterClass().getConstructor(getViewClass());
            presenter = cons.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getViewClass();

    /**
     * Does nothing while the fragment is detached, or if no dialog has been created yet.
     */
    public void dismissLoadView() {
        if (isAdded()) {
            if (loadingDialog != null && this.isAdded()) {
                loadingDialog.dismiss();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before onCreateView, so subclasses can use it while
        // building their views. Since onCreate is the only place it is built, a recreated view
        // reuses the same presenter instance.
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a dialog that is still showing is dismissed; the instance is kept for the next
        // showLoadView.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The presenter is cleared each time the view is destroyed, not only when the fragment
        // goes away.
        presenter.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The dialog is created only once. Its text comes from whichever overload ran first, so a
     * later call with a different resId or string still shows the first text.
     */
    public void showLoadView(int resId) {
        if (isAdded()) {
            if (loadingDialog == null) {
                loadingDialog = UiHelper.createProgressDialog(getActivity(), resId, false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }

    /**
     * Shares the same dialog field as the resId overload, with the same create-once behaviour.
     */
    public void showLoadView(String loadingText) {
        if (isAdded()) {
            if (loadingDialog == null) {
                loadingDialog = UiHelper.createProgressDialog(getActivity(), loadingText, false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }

    public void showToast(int resId) {
        UiHelper.makeToast(resId).show();
    }

    public void showToast(String text) {
        UiHelper.makeToast(text).show();
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches through the host activity so overridePendingTransition can apply the pop
        // animations. While detached, the request is dropped without any effect.
        if (isAdded()) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isAdded()) {
            getActivity().startActivityForResult(intent, requestCode);
            getActivity().overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
        }
    }

    /**
     * The host activity must be a BaseActivity, otherwise the cast throws.
     */
    public void backToMain() {
        ((BaseActivity) getActivity()).backToMain();
    }
}
