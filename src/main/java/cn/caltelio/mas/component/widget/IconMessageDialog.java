/*
 * Shows a dim-backed dialog with no title bar, holding an icon, a title line and a message body.
 * The constructor stores its arguments and configures the window before it builds the content
 * view, because the no-title feature has to be requested before setContentView. When the dialog
 * attaches to its window, the width is set to a fixed share of the screen width. A tap outside the
 * dialog closes it.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.caltelio.chartanim.R;

public class IconMessageDialog extends Dialog {

    private View view;
    private Context mContext;
    private int mIcon;
    private String title;
    private String message;
    private ImageView iconView;
    private NewLineTextView contentView;
    private TextView messageView;

    /**
     * icon is a drawable resource id, passed to setImageResource; title goes to the
     * NewLineTextView and message to the plain TextView.
     */
    public IconMessageDialog(Context context,int icon,String title,String message) {
        super(context);
        mContext=context;
        mIcon=icon;
        this.title=title;
        this.message=message;
        setupWindow(mContext);
        initView();
    }

    /**
     * The layout is inflated with a null parent, so the width of the root XML element has no
     * effect here; onAttachedToWindow sets the dialog width on the window instead.
     */
    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_icon_message, null);
        iconView= (ImageView) view.findViewById(R.id.iconView);
        contentView= (NewLineTextView) view.findViewById(R.id.msgView);
        messageView= (TextView) view.findViewById(R.id.msgBody);
        iconView.setImageResource(mIcon);
        contentView.setNewLineText(title);
        messageView.setText(message);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // The slide animation is set on the window before show(), so it applies to both entering
        // and leaving.
        getWindow().setWindowAnimations(R.style.dialog_slide_animation);
    }

    private void setupWindow(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里是设置window背景为全透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 这里是设置window背后变暗
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The screen metrics are read when the dialog attaches rather than in the constructor, so
        // the width follows the metrics at show time.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 这里是dialog宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.92) = (int)993.6 = 993 pixels,
        // with the fraction truncated.
        lp.width = (int) (dm.widthPixels * 0.92f);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
