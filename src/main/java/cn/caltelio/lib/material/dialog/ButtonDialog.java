package cn.caltelio.lib.material.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Message dialog with a title and up to two buttons, built by {@link ButtonDialogBuilder}. The
 * button clicks go to the builder's {@link ButtonDialogCallback}.
 */
public class ButtonDialog extends AlertDialog {

    /**
     * Dialog type with both a positive and a negative button; any other type shows only the
     * positive one.
     */
    public static final int TYPE_TWO_BUTTONS = 3;

    private final ButtonDialogCallback callback;

    ButtonDialog(ButtonDialogBuilder builder) {
        super(builder.context);
        callback = builder.callback;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        // A button exists only when its text was given.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new ButtonClickListener());
        }
        if (builder.negativeText != null && builder.dialogType == TYPE_TWO_BUTTONS) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new ButtonClickListener());
        }
    }

    /**
     * Hands a button click to the callback, as positive or negative.
     */
    private final class ButtonClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback == null) {
                return;
            }
            if (which == BUTTON_POSITIVE) {
                callback.onPositive(ButtonDialog.this);
            } else if (which == BUTTON_NEGATIVE) {
                callback.onNegative(ButtonDialog.this);
            }
        }
    }
}
