/*
 * When a popup closes, sets the host activity window's alpha back to 1f so the window is fully
 * opaque again. It needs the fragment to still be attached, since it calls getActivity().
 */
package cn.caltelio.mas.component.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
  private final MineFragment target;

  WindowAlphaResetListener(MineFragment target) {
    this.target = target;
  }

  @Override
  public void onDismiss() {

    WindowManager.LayoutParams params = target.getActivity().getWindow().getAttributes();
    params.alpha = 1f;
    target.getActivity().getWindow().setAttributes(params);
  }
}
