/*
 * Static factory for the app's dialogs, popups and toasts. Dialog methods only construct the
 * widget from the given context and settings, and never show it. Toast methods use the context
 * stored by init, so init must run before any of them. Text toasts reuse one shared Toast: each
 * call replaces its text and re-centers it, and callers must still call show. The load-failure
 * toasts instead inflate a new custom view on every call and show it immediately.
 */
package cn.caltelio.chartanim;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.caltelio.lib.material.dialog.ButtonDialogBuilder;
import cn.caltelio.mas.component.widget.BuyBackDialog;
import cn.caltelio.mas.component.widget.IconMessageDialog;
import cn.caltelio.mas.component.widget.QrCodeDialog;
import cn.caltelio.mas.component.widget.QrDialogBuilder;
import cn.caltelio.mas.component.widget.TextDialog;
import cn.caltelio.mas.component.widget.VerificationDialog;
import cn.caltelio.mas.model.bean.BuyBackResponseBean;

public class UiHelper {

	/**
	 * Set by init and read by every toast method. It stays null until init runs.
	 */
	private static Context appContext;
	/**
	 * Created on the first showToast call and then only updated, so every text toast goes through
	 * this single instance.
	 */
	public static Toast toast;
	
	/**
	 * 创建确认进件窗口
	 */
	public static Dialog createVerificationDialog(Context context) {
		return new VerificationDialog(context);
	}
	
	/**
	 * 创建错误窗口
	 * @param reason 1用户取消 2返回旧页面，其它值返回null
	 */
	public static Dialog createErrorDialog(Context context, int reason, String errCode) {
		// Stays null for any reason other than 1 or 2, so callers must handle a null return.
		Dialog errDialog = null;
	    switch(reason)
	    {
	    	case 1:
	    		// The title is the prompt_reason string with errCode appended directly, with no
	    		// separator. The body explains that the user cancelled.
	    		errDialog = new IconMessageDialog(context, R.drawable.icon_user_cancel, 
	    				context.getResources().getString(R.string.prompt_reason) + errCode,
	    				context.getResources().getString(R.string.prompt_user_cancel));
	    		break;
	    	case 2:
	    		// Same layout as reason 1, but with the old-access icon and message.
	    		errDialog = new IconMessageDialog(context, R.drawable.icon_old_access, 
	    				context.getResources().getString(R.string.prompt_reason) + errCode,
	    				context.getResources().getString(R.string.prompt_old_access));
	    		break;
	    	default:
	    		break;
	    }
	    return errDialog;
	}
	
	/**
	 * Delegates to showToast, which only prepares the toast. The caller must call show on the
	 * returned object.
	 */
	public static Toast makeToast(int resId){
		return showToast(resId);
	}
	
	public static Toast makeToast(String content){
		return showToast(content);
	}
	
	public static ButtonDialogBuilder createMaterialDialog(Context context){
		return new ButtonDialogBuilder(context);
	}
		
	/**
	 * Builds a left-pointing AutoScrollPopup titled from a string resource. The width and margin
	 * ratios are 0.25 and the height ratio is 0.573. The line width comes from the dp_1 dimension
	 * read in pixels.
	 */
	public static AutoScrollPopup createProgressDialog(Context context, int titleId, boolean cancelable) {
		AutoScrollPopup indicatorPopup = new PopupBuilder(context)
	    .setDirection(PopupBuilder.DIRECTION_LEFT)
	    .setHighlightColor(Color.WHITE)
	    .setOffsetRatio(0f)
	    .setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray))
	    .setHeightRatio(0.573f)
	    .setMarginRatio(0.25f)
	    .setWidthRatio(0.25f)
	    .setPadding(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_padding))
	    .setTitleRes(titleId)
	    .setLineWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
	                  context.getResources().getDimensionPixelSize(R.dimen.dp_1),
	                  context.getResources().getDisplayMetrics()))
	    .setTextColor(context.getResources().getColor(android.R.color.white))
	    .setItemColor(context.getResources().getColor(R.color.own_message))
	    .build();
		// The cancelable argument only controls taps outside the popup. setCancelable is always
		// set to true, whatever the argument.
		indicatorPopup.setCanceledOnTouchOutside(cancelable);
		indicatorPopup.setCancelable(true);
		return indicatorPopup;
	}
	
	/**
	 * Same settings as the resource-id overload, but takes the title as a literal string.
	 */
	public static AutoScrollPopup createProgressDialog(Context context, String titile, boolean cancelable) {
		AutoScrollPopup indicatorPopup = new PopupBuilder(context)
	    .setDirection(PopupBuilder.DIRECTION_LEFT)
	    .setHighlightColor(Color.WHITE)
	    .setOffsetRatio(0f)
	    .setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray))
	    .setHeightRatio(0.573f)
	    .setMarginRatio(0.25f)
	    .setPadding(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_padding))
	    .setWidthRatio(0.25F)
	    .setTitle(titile)
	    .setLineWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
	                  context.getResources().getDimensionPixelSize(R.dimen.dp_1),
	                  context.getResources().getDisplayMetrics()))
	    .setTextColor(context.getResources().getColor(android.R.color.white))
	    .setItemColor(context.getResources().getColor(R.color.own_message))
	    .build();
		indicatorPopup.setCanceledOnTouchOutside(cancelable);
		indicatorPopup.setCancelable(true);
		return indicatorPopup;
	}

	/**
	 * Wraps the buy-back response in its dialog as is. No validation happens here.
	 */
	public static BuyBackDialog createBuyBackDialog(Context context, BuyBackResponseBean response) {	
		return new BuyBackDialog(context, response);
	}
	
	public static TextDialog createMessageDialog(Context context, String msg) {
		return new TextDialog(context, msg);
	}
	
	/**
	 * Builds a QR code dialog whose title is the content string and whose subtitle is the
	 * close-button text. The border width comes from the dp_1 dimension.
	 */
	public static QrCodeDialog createQrCodeDialog(Context context, String content) {
		return new QrDialogBuilder(context)
        .setTitle(content)
        .setDirection(100)
        .setHighlightColor(Color.WHITE)
        .setMarginRatio(0f)
        .setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray))
        .setSizeRatio(1f)
        .setIndicatorSize(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_padding))
        .setSubtitle(context.getResources().getString(R.string.btn_close))
        .setBorderWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                  context.getResources().getDimensionPixelSize(R.dimen.dp_1),
                  context.getResources().getDisplayMetrics()))
        .setTextColor(context.getResources().getColor(android.R.color.black))
        .setDividerColor(context.getResources().getColor(R.color.own_message))
        .createDialog();
	}
		
	/**
	 * Creates the shared toast on first use and afterwards only changes its text. Gravity is reset
	 * to center on every call. It needs init to have run, or appContext is null.
	 */
	public static Toast showToast(int resId){
		if (toast == null){
			// The toast is created with the application context, so the long-lived shared toast
			// does not hold whatever context was passed to init.
			toast = Toast.makeText(appContext.getApplicationContext(), appContext.getResources().getString(resId), Toast.LENGTH_SHORT);
		} else {
			toast.setText(appContext.getResources().getString(resId));
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
	
	/**
	 * String version of the resource-id overload above, with the same create-once, update-text
	 * behavior.
	 */
	public static Toast showToast(String content){
		if (toast == null){
			toast = Toast.makeText(appContext.getApplicationContext(), content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
	
	/**
	 * Must run before any toast method. The context is kept for the life of the process, so an
	 * application context is the one to pass.
	 */
	public static void init(Context context) {
		appContext = context;
	}
	
	/**
	 * Unlike showToast, this builds a new toast with a custom view on every call and shows it at
	 * once. The shared toast field is not touched.
	 */
	public static void showLoadFailToast(int resId) {
		LayoutInflater inflater = LayoutInflater.from(appContext);
		// Inflated with no parent, so the view is used as the toast's whole content.
		View viewLayout = inflater.inflate(R.layout.layout_load_fail_toast, null);
		TextView tv = (TextView) viewLayout.findViewById(R.id.id_tv_content);
		tv.setText(resId);
		// This local Toast hides the static toast field inside this method.
		Toast toast = new Toast(appContext);  
        toast.setView(viewLayout);  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        toast.show();
	}

	/**
	 * Same as the resource-id version, except the text is set from the string directly.
	 */
	public static void showLoadFailToast(String forbidMsg) {
		LayoutInflater inflater = LayoutInflater.from(appContext);
		View viewLayout = inflater.inflate(R.layout.layout_load_fail_toast, null);
		TextView tv = (TextView) viewLayout.findViewById(R.id.id_tv_content);
		tv.setText(forbidMsg);
		Toast toast = new Toast(appContext);  
        toast.setView(viewLayout);  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        toast.show();
	}
}
