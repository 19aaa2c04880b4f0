/*
 * Builds a loading dialog in code, with a spinner above a centred message, shows it and hands it
 * back, and closes it again on request. Callers keep the returned Dialog and pass it to
 * closeDialog when their work ends.
 */
package com.ralteto.hub.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with a message.
 */
public class DialogUtil {

    /**
     * Builds the dialog, shows it and returns it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 20 dp, converted for the screen's density, on every side.
        int padding = DensityUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        layout.addView(tv);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A tap outside does not close it; Dialog's default still lets the back key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already hidden dialog is skipped, so calling this twice, or before one was
        // made, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
