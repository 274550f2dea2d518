/*
 * Binds MsgDetailActivity's title, date, content, picture and jump-link views from the layout
 * source into its fields, looking each one up as required and casting it to the field's type. No
 * click handlers are attached here; the activity sets the jump link's listener itself in onCreate.
 * unbind nulls all five fields, so they must not be used after the activity's onDestroy unbinds.
 */
package cn.caltelio.mas.component.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.caltelio.chartanim.R;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails binding, with the quoted field description in
    // the error.
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'mMsgTitleView'");
    target.mMsgTitleView = finder.castView(view, R.id.tv_msg_title, "field 'mMsgTitleView'");
    view = finder.findRequiredView(source, R.id.tv_msg_datetime, "field 'mMsgDatetimeTextView'");
    target.mMsgDatetimeTextView = finder.castView(view, R.id.tv_msg_datetime, "field 'mMsgDatetimeTextView'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'mMsgContentTextView'");
    target.mMsgContentTextView = finder.castView(view, R.id.tv_msg_content, "field 'mMsgContentTextView'");
    view = finder.findRequiredView(source, R.id.iv_msg_picture, "field 'mMsgImageView'");
    target.mMsgImageView = finder.castView(view, R.id.iv_msg_picture, "field 'mMsgImageView'");
    view = finder.findRequiredView(source, R.id.tv_msg_goto, "field 'mMsgJumpTextView'");
    target.mMsgJumpTextView = finder.castView(view, R.id.tv_msg_goto, "field 'mMsgJumpTextView'");
  }

  @Override public void unbind(T target) {
    target.mMsgTitleView = null;
    target.mMsgDatetimeTextView = null;
    target.mMsgContentTextView = null;
    target.mMsgImageView = null;
    target.mMsgJumpTextView = null;
  }
}
