/*
 * A dialog with a text field and a confirm button that a tap outside does not close. The
 * constructor sets up the window before inflating the content. The caller attaches the confirm
 * action with setOnVerficationListener and reads the entry with getInputText. When the dialog
 * attaches, its width is set to a share of the screen width.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.caltelio.chartanim.R;

/**
 * 确认进件对话框
 */
public class VerificationDialog extends Dialog {

    private Context mContext;
    private EditText inputField;
    private Button confirmButton;
    private LinearLayout buttonContainer;
    /**
     * Example: a 1080-pixel-wide screen gives (int)993.6 = 993 pixels.
     */
    private final float widthRatio = 0.92f;
    private final DisplayMetrics metrics;

    public VerificationDialog(Context context) {
        super(context);
        mContext = context;
        // Metrics are read once in the constructor and reused at attach time.
        metrics = mContext.getResources().getDisplayMetrics();
        setupWindow(mContext);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the width of the root XML element has no effect;
        // onAttachedToWindow sets the window width instead.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_verification, null);
        inputField = (EditText) rootView.findViewById(R.id.inputField);
        confirmButton = (Button) rootView.findViewById(R.id.confirmButton);
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.buttonContainer);
        // The confirm button's background is set in code to the selector drawable.
        confirmButton.setBackgroundResource(R.drawable.button_selector);
        setContentView(rootView);
        // Only outside taps are ignored; the dialog remains cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);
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
        // 这里是dialog宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (metrics.widthPixels * widthRatio);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Replaces any earlier listener. Nothing here dismisses the dialog on click, so the listener
     * must call dismiss itself if the dialog should close.
     */
    public void setOnVerficationListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Returns the field's current text, an empty string when nothing has been typed.
     */
    public String getInputText() {
        return inputField.getText().toString();
    }
}
