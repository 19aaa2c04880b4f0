/*
 * Shows a payment-method dialog for one SkuBean and passes the purchase outcome to the caller's
 * PayResult. show() builds the AlertDialog from the dialog_payway layout and stores it in
 * dialogTime, which dismiss() and the button handlers then close. Only the Google Play button
 * starts a purchase, through GooglePayV; the other two buttons just close the dialog.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ralteto.hub.Interface.PayResult;
import com.ralteto.hub.R;
import com.ralteto.hub.bean.SkuBean;

public class PaywayDialog {
    Activity activity;
    /**
     * Null until show() runs, so dismiss() must only be called after show().
     */
    AlertDialog dialogTime;
    public PaywayDialog(Activity activity){
        this.activity=activity;
    }

    public void dismiss(){
        dialogTime.dismiss();
    }

    /**
     * 支付方式弹窗
     */
    public void show(SkuBean skuBean, PayResult payResult) {
        AlertDialog.Builder build = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
        View linearLayout = View.inflate(activity, R.layout.dialog_payway, null);
        build.setView(linearLayout);
        dialogTime=build.create();
        dialogTime.show();
        // This handler leaves the dialog open; the caller can close it with dismiss() from its
        // PayResult callbacks.
        linearLayout.findViewById(R.id.bt_google_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GooglePayV googlePayV=new GooglePayV(activity);
                // On success only the sku reaches PayResult; the original JSON string is dropped.
                googlePayV.pay(skuBean.getSku(), new GooglepayResult() {
                    @Override
                    public void sucess(String sku, String originaljson) {
                        payResult.sucess(sku);
                    }

                    @Override
                    public void fail(String msg) {
                        payResult.fail(msg);
                    }
                },"inapp");
            }
        });

        // Only closes the dialog and starts no payment.
        linearLayout.findViewById(R.id.payPalButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTime.dismiss();
            }
        });

        linearLayout.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTime.dismiss();
            }
        });
    }
}
