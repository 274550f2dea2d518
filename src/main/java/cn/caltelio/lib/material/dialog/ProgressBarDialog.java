package cn.caltelio.lib.material.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Modal dialog with a title, a content text and a horizontal progress bar from 0 to the maximum,
 * built by {@link ProgressBarDialogBuilder}. The progress may be set from any thread.
 */
public class ProgressBarDialog extends ProgressDialog {

    private final ProgressBarDialogCallback callback;
    /**
     * Progress updates from a download thread are moved to the main thread through this.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ProgressBarDialog(ProgressBarDialogBuilder builder) {
        super(builder.context, builder.theme.themeRes);
        callback = builder.callback;
        if (builder.title != null) {
            // A title view of its own, so the title can be placed as the builder says.
            TextView titleView = new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getContext().getResources().getDisplayMetrics());
            titleView.setPadding(padding, padding, padding, 0);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(builder.titleGravity.gravity);
            titleView.setText(builder.title);
            setCustomTitle(titleView);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        setProgressStyle(STYLE_HORIZONTAL);
        setIndeterminate(builder.indeterminate);
        setMax(builder.maxProgress);
        if (!builder.showMinMax) {
            // Only the percentage stays under the bar.
            setProgressNumberFormat(null);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onPositive(ProgressBarDialog.this);
                    }
                }
            });
        }
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onNegative(ProgressBarDialog.this);
                }
            }
        });
    }

    public void setMaxProgress(final int max) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setMax(max);
            }
        });
    }

    @Override
    public void setProgress(final int value) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ProgressBarDialog.super.setProgress(value);
            }
        });
    }

    private void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
