/*
 * Connects MineFragment's three view fields and five click handlers to an inflated layout. The
 * name, phone and header image views are stored on the target. Five further views are looked up
 * only to receive a DebouncingOnClickListener forwarding to updateHeader, transferToHelpCenter,
 * dailServiceTel, transferToSetting and checkVersionUpdate. unbind() clears the three fields.
 */
package cn.caltelio.mas.component.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.mHeaderImg = finder.castView(finder.findRequiredView(source, 2131689795, "field 'mHeaderImg'"), 2131689795, "field 'mHeaderImg'");
    target.mMerchantNameTxt = finder.castView(finder.findRequiredView(source, 2131689799, "field 'mMerchantNameTxt'"), 2131689799, "field 'mMerchantNameTxt'");
    target.mMerchantTelText = finder.castView(finder.findRequiredView(source, 2131689802, "field 'mMerchantTelText'"), 2131689802, "field 'mMerchantTelText'");
    // No field is written for this view; view holds it only long enough to attach the listener,
    // and findRequiredView still fails if the id is missing.
    view = finder.findRequiredView(source, 2131689794, "method 'updateHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updateHeader();
        }
      });
    view = finder.findRequiredView(source, 2131689800, "method 'transferToHelpCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.transferToHelpCenter();
        }
      });
    view = finder.findRequiredView(source, 2131689801, "method 'dailServiceTel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.dailServiceTel();
        }
      });
    view = finder.findRequiredView(source, 2131689803, "method 'transferToSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.transferToSetting();
        }
      });
    view = finder.findRequiredView(source, 2131689804, "method 'checkVersionUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkVersionUpdate();
        }
      });
  }

  /**
   * The five click-only views are not referenced by fields, so there is nothing else to clear.
   */
  @Override public void unbind(T target) {
    target.mHeaderImg = null;
    target.mMerchantNameTxt = null;
    target.mMerchantTelText = null;
  }
}
