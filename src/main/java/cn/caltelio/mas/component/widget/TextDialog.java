/*
 * Shows a given message in a dialog with no title, a transparent background and a dimmed backdrop.
 * The constructor sets up the window before inflating the layout. onAttachedToWindow then sets the
 * width to 60% of the screen.
 */
package cn.caltelio.mas.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.caltelio.chartanim.R;

/**
 * 余额冻结
 */
public class TextDialog extends Dialog {
	private Context mContext;
	private String message;

	private TextView messageView;
	
	public TextDialog(Context context, String message) {
		super(context);
		this.mContext = context;
		this.message = message;
		setupWindow(this.mContext);
		populateViews();
	}
	
	private void populateViews() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dailog_money_freeze, null);
		messageView = (TextView) contentView.findViewById(R.id.message_view);
		messageView.setText(message);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
	}

	private void setupWindow(Context context) {
		// requestWindowFeature must run before setContentView, so setupWindow is called ahead of
		// populateViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		DisplayMetrics size = mContext.getResources().getDisplayMetrics();
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		// A 1080 px wide screen gives a 648 px dialog. The height keeps its layout value.
		p.width = (int) (size.widthPixels*0.6f);
		window.setAttributes(p);
	}
}
