package cn.caltelio.lib.material.dialog;

import android.content.Context;

/**
 * Collects the texts, look and progress range of a {@link ProgressBarDialog}. Every setter returns
 * the builder; {@link #build()} may be called again for a fresh dialog with the same settings.
 */
public class ProgressBarDialogBuilder {
    final Context context;
    CharSequence title;
    TextGravity titleGravity = TextGravity.START;
    CharSequence content;
    CharSequence positiveText;
    DialogTheme theme = DialogTheme.LIGHT;
    boolean cancelable = true;
    ProgressBarDialogCallback callback;
    boolean indeterminate;
    int maxProgress = 100;
    boolean showMinMax = true;

    public ProgressBarDialogBuilder(Context context) {
        this.context = context;
    }

    public ProgressBarDialogBuilder setTitle(int titleRes) {
        this.title = context.getText(titleRes);
        return this;
    }

    public ProgressBarDialogBuilder setTitleGravity(TextGravity gravity) {
        this.titleGravity = gravity;
        return this;
    }

    /**
     * The text above the progress bar.
     */
    public ProgressBarDialogBuilder setContent(int contentRes) {
        this.content = context.getText(contentRes);
        return this;
    }

    /**
     * The text of the positive button. Without it the dialog has no button.
     */
    public ProgressBarDialogBuilder setPositiveText(int positiveTextRes) {
        this.positiveText = context.getText(positiveTextRes);
        return this;
    }

    public ProgressBarDialogBuilder setTheme(DialogTheme theme) {
        this.theme = theme;
        return this;
    }

    public ProgressBarDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ProgressBarDialogBuilder setCallback(ProgressBarDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * @param indeterminate true for a bar that shows activity but no amount
     * @param max           the progress value of a full bar
     * @param showMinMax    whether "progress/max" is shown beside the percentage
     */
    public ProgressBarDialogBuilder setProgress(boolean indeterminate, int max, boolean showMinMax) {
        this.indeterminate = indeterminate;
        this.maxProgress = max;
        this.showMinMax = showMinMax;
        return this;
    }

    public ProgressBarDialog build() {
        return new ProgressBarDialog(this);
    }
}
