/*
 * Binds the login screen's views onto a LoginActivity. Both text fields, the login button and the
 * outer layout are stored on the target, and each one also gets a listener. A text change in
 * either field calls txtChange, the button calls handleLogin, and a tap on the layout calls
 * cancelSoftKeyboard. unbind nulls the four fields.
 */
package cn.caltelio.mas.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689705, "field 'mUserNameEdit' and method 'txtChange'");
    target.mUserNameEdit = finder.castView(view, 2131689705, "field 'mUserNameEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, 2131689706, "field 'mPasswordEdit' and method 'txtChange'");
    target.mPasswordEdit = finder.castView(view, 2131689706, "field 'mPasswordEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.txtChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Clicks on the button and on the layout go through DebouncingOnClickListener, so a second tap
    // in quick succession is ignored.
    view = finder.findRequiredView(source, 2131689707, "field 'mLoginBtn' and method 'handleLogin'");
    target.mLoginBtn = finder.castView(view, 2131689707, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleLogin();
      }
    });
    view = finder.findRequiredView(source, 2131689704, "field 'mLoginLayout' and method 'cancelSoftKeyboard'");
    target.mLoginLayout = finder.castView(view, 2131689704, "field 'mLoginLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelSoftKeyboard();
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mUserNameEdit = null;
    target.mPasswordEdit = null;
    target.mLoginBtn = null;
    target.mLoginLayout = null;
  }
}
