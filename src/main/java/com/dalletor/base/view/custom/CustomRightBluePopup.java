package com.dalletor.base.view.custom;

import android.app.AlertDialog;
import android.content.Context;

import com.dalletor.base.R;

/**
 * A confirm dialog: a title, a message, cancel on the left and confirm on the right.
 */
public class CustomRightBluePopup extends AlertDialog {
    private OnConfirmClickListener listener;

    public CustomRightBluePopup(Context context, String title, String content) {
        super(context);
        setTitle(title);
        setMessage(content);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.ps_cancel), (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, context.getString(R.string.ps_confirm), (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs when confirm is pressed.
     */
    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
