/*
 * Dialog where the user enters an invite code and submits it to the server, with the outcome shown
 * as a centered toast. The request runs through BaseModel.api_invitecode on an io thread, and its
 * reply is observed on the main thread, where tipshow can build toasts. The dialog is dismissed as
 * soon as the request is sent, so the reply only adds a toast.
 */
package com.ralteto.hub.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.EquipmentUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InviteCoinDialog {

    public static void show(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
        View inflate = View.inflate(activity, R.layout.dialog_invite_coin, null);
        builder.setView(inflate);
        AlertDialog dialogTime = builder.create();
        dialogTime.show();

        EditText et_invite_code = inflate.findViewById(R.id.et_invite_code);
        TextView tv_invite = inflate.findViewById(R.id.tv_invite);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        tv_invite.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                new EquipmentUtils();
                // Current time in milliseconds, sent as a string alongside the typed code.
                String nTimestamp = String.valueOf(System.currentTimeMillis());

                BaseModel.getInstance().api_invitecode(nTimestamp, et_invite_code.getText().toString())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.e("onSubscribe", "InviteCoinDialog");
                            }

                            @Override
                            public void onNext(defaultBean logPay) {
                                Log.e("onNext", logPay.getMsg());
                                dialogTime.dismiss();
                                // Only server code 200 counts as success; any other code, or a
                                // failed request, shows an invalid-code message.
                                if (logPay.getCode() == 200) {
                                    tipshow(activity, "Success");
                                } else {
                                    tipshow(activity, "Invalid Code！");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // String.valueOf turns a null exception message into text, so the
                                // log call always gets a non-null message.
                                Log.e("onError", String.valueOf(e.getMessage()), e);
                                // Dismissing again here has no effect, because the dialog was
                                // already closed right after subscribing.
                                dialogTime.dismiss();
                                tipshow(activity, "Invalid Code");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                // Runs right after subscribing and before any reply, so the dialog closes at once
                // and the callbacks only show the toast.
                dialogTime.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialogTime.dismiss();
            }
        });
    }


    /**
     * Long toast centered on the screen, shared by both outcome paths.
     */
    public static void tipshow(Activity mactivity, String msg) {
        Toast toast = Toast.makeText(mactivity, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
