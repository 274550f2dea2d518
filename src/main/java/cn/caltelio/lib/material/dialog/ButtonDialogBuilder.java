package cn.caltelio.lib.material.dialog;

import android.content.Context;

/**
 * Collects the title, content, buttons and callback of a {@link ButtonDialog}. Every setter
 * returns the builder, so the calls can be chained and ended with {@link #build()}.
 */
public class ButtonDialogBuilder {
    final Context context;
    String title;
    String content;
    CharSequence positiveText;
    CharSequence negativeText;
    int dialogType;
    boolean cancelable = true;
    ButtonDialogCallback callback;

    public ButtonDialogBuilder(Context context) {
        this.context = context;
    }

    public ButtonDialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The message under the title.
     */
    public ButtonDialogBuilder content(String content) {
        this.content = content;
        return this;
    }

    public ButtonDialogBuilder positiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Shown only with dialog type {@link ButtonDialog#TYPE_TWO_BUTTONS}.
     */
    public ButtonDialogBuilder negativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * {@link ButtonDialog#TYPE_TWO_BUTTONS} shows both buttons; other values only the positive one.
     */
    public ButtonDialogBuilder dialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    /**
     * Whether back and an outside touch close the dialog. True by default.
     */
    public ButtonDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ButtonDialogBuilder callback(ButtonDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public ButtonDialog build() {
        return new ButtonDialog(this);
    }
}
