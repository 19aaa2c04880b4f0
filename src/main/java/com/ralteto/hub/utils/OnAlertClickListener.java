/*
 * A click listener that opens a two-button confirm dialog, using texts given at construction, and
 * hands the outcome to the subclass. Each click inflates a fresh dialog_alert layout and fills in
 * the message, the tip and both button labels. Each button calls onCancelClick or onConfirmClick
 * and then dismisses the dialog.
 */
package com.ralteto.hub.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralteto.hub.R;

public abstract class OnAlertClickListener implements View.OnClickListener {

    private String tipstr;
    private String message;
    private String cancelstr;
    private String confirmstr;

    /**
     * Arguments are stored as given, and a null shows as empty text when the dialog opens.
     */
    public OnAlertClickListener(String tip, String msg, String cancelstr, String confirmstr) {
        this.message = msg;
        this.tipstr = tip;
        this.cancelstr = cancelstr;
        this.confirmstr = confirmstr;
    }

    public abstract void onConfirmClick(View v);

    public abstract void onCancelClick(View v);

    @Override
    public void onClick(View v) {
        AlertDialog.Builder ab = new AlertDialog.Builder(v.getContext(), R.style.MyDialogStyle);
        View view = View.inflate(v.getContext(), R.layout.dialog_alert, null);
        ab.setView(view);

        AlertDialog dialogTime = ab.create();
        dialogTime.show();
        TextView tv_coins_wheel = view.findViewById(R.id.alert_message);
        TextView tips = view.findViewById(R.id.alert_tips);
        Button cancelbtn = view.findViewById(R.id.alert_cancel);
        Button confirmbtn = view.findViewById(R.id.alert_confirm);

        tv_coins_wheel.setText(message);
        tips.setText(tipstr);
        cancelbtn.setText(cancelstr);
        confirmbtn.setText(confirmstr);



        /**
         * 设置取消按钮点击监听
         */
        view.findViewById(R.id.alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks receive the dialog button that was pressed, not the view that
                // opened the dialog, and run before the dismiss.
                onCancelClick(v);
                dialogTime.dismiss();
            }
        });
        view.findViewById(R.id.alert_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
                dialogTime.dismiss();
            }
        });
    }
}
