/*
 * Shows a dialog from a custom layout with a tip, a message and two labelled buttons, all fixed by
 * the constructor. Each button press goes to the caller's myCallback and then closes the dialog.
 * show can run more than once, each time building a new dialog.
 */
package com.ralteto.hub.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralteto.hub.R;

public class CommDialogUtils {
    /**
     * Window.setLayout takes these as raw pixels, not dp, so the dialog's size on screen differs
     * with screen density.
     */
    private int width =300;
    private int height =400;
    private String message;
    private String tipstr;
    private String cancelstr;
    private String confirmstr;

    /**
     * Must be non-null: both button handlers call it without a check.
     */
    private CommDialogUtils.myCallback myCallback;
    public interface myCallback{
        void onCancelClick(View Caneclview);
        void onConfirmClick(View Confirmview);
    }


    public CommDialogUtils(String tipstr,String message,String cancelstr,String confirmstr,CommDialogUtils.myCallback myCallback){
        this.message=message;
        this.tipstr=tipstr;
        this.cancelstr=cancelstr;
        this.confirmstr=confirmstr;
        this.myCallback=myCallback;
    }
    public void show(Context context){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        // The layout must contain alert_message, alert_tips, alert_cancel and alert_confirm; a
        // missing id makes the casts below fail with a NullPointerException.
        final View dialogview1 = View.inflate(context, R.layout.dialog_alert,null);
        builder.setView(dialogview1);
        AlertDialog dialogTime= builder.create();
        dialogTime.show();
        // The size is set after show() because showing the dialog sets up its window attributes.
        dialogTime.getWindow().setLayout(width,height);
        ((TextView)dialogview1.findViewById(R.id.alert_message)).setText(message);
        ((TextView)dialogview1.findViewById(R.id.alert_tips)).setText(tipstr);
        ((Button)dialogview1.findViewById(R.id.alert_cancel)).setText(cancelstr);
        ((Button)dialogview1.findViewById(R.id.alert_confirm)).setText(confirmstr);
        dialogview1.findViewById(R.id.alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                myCallback.onCancelClick(v);
                dialogTime.dismiss();
            }
        });
        dialogview1.findViewById(R.id.alert_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallback.onConfirmClick(v);
                dialogTime.dismiss();
            }
        });
    }
}
