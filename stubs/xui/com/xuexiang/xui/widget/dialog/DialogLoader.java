package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for XUI's DialogLoader: shows ready-made dialogs. d() is the shared instance.
 */
public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader d() {
        return INSTANCE;
    }

    /** Shows a confirm dialog with a positive and a negative button, and returns it. */
    public Dialog b(Context context, String content, String positiveText,
                    DialogInterface.OnClickListener positiveListener, String negativeText,
                    DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
