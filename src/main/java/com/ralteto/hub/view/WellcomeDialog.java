/*
 * Shows a full-screen, non-cancelable welcome dialog with an optional invite-code field and a
 * submit button. Submitting logs an analytics event and calls vvip, and also posts the code
 * through invite if one was typed. vvip shows a loading dialog and, on a 200 response, chains
 * send, which posts the same field's text. The welcome dialog closes when vvip's request completes
 * or fails. The dialog and field references are shared between show and the request callbacks, so
 * show must run before vvip.
 */
package com.ralteto.hub.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.EquipmentUtils;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WellcomeDialog {
    /**
     * The welcome dialog, created in show and dismissed by vvip's callbacks.
     */
    private Dialog dialog;
    /**
     * Loading indicator that stays up while vvip's request is in flight.
     */
    private Dialog tipdialog;
    private EditText et_invitecode;
    /**
     * True from the start of a vvip request until it completes or errors, so a repeat call in
     * between returns at once.
     */
    private boolean isloading = false;

    View view;

    public void show(Context context) {
        RelativeLayout mainView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_wellcome, null);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(mainView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        et_invitecode = mainView.findViewById(R.id.et_invitecode);
        //点击背景，隐藏键盘
        RelativeLayout rl_wellcom_main = mainView.findViewById(R.id.rl_wellcom_main);
        // Touching the background clears focus from the invite field and hides the keyboard;
        // returning false leaves the touch unconsumed.
        rl_wellcom_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText et_invitecode = mainView.findViewById(R.id.et_invitecode);
                et_invitecode.clearFocus();
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_invitecode.getWindowToken(), 0);
                return false;
            }
        });

        //提交
        Button bt_sub = mainView.findViewById(R.id.bt_sub);
        bt_sub.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                FirebaseLogUtils.write(context, "btn_signup_success",bundle);
                // vvip and invite are started independently, so the invite request runs whether or
                // not vvip succeeds, and a missing or empty code skips it.
                vvip(context);
                if (et_invitecode.getText()!=null && !et_invitecode.getText().toString().equals("")){
                    invite(context, et_invitecode.getText().toString());
                }
            }
        });
    }

    public void vvip(Context context) {
        if (isloading){
            return;
        }

        isloading = true;
        // Closed in onError or onComplete, together with the welcome dialog.
        tipdialog = DialogUtil.createLoadingDialog(context, "Loading...");
        Bundle bundle = new Bundle();
        FirebaseLogUtils.write(context, "btn_signup_vvip",bundle);
        // The request runs on the IO scheduler and its callbacks on the main thread, so dialogs
        // and views can be touched inside them.
        BaseModel.getInstance().vvip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "thirdsignup");
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> baseBean) {
                        Log.e("onNext", baseBean.getMsg());
                        // Only code 200 triggers send; other codes just log the message.
                        if (baseBean.getCode() == 200) {
                            send(context);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", String.valueOf(throwable.getMessage()));
                        // A failure closes both dialogs the same way success does, so the user
                        // also leaves the welcome screen on error.
                        isloading=false;
                        DialogUtil.closeDialog(tipdialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        isloading=false;
                        DialogUtil.closeDialog(tipdialog);
                        dialog.dismiss();
                    }
                });

    }

    private void send(Context context) {
        // Falls back to an empty string when the field has no text, so send posts a value even
        // without an invite code.
        String m = "";
        if (et_invitecode.getText()!=null){
            m = et_invitecode.getText().toString();
        }
        // The response body is ignored; only completion or failure is recorded as an analytics
        // event.
        BaseModel.getInstance()
                .api_recommend("1",m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean defaultBean) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Bundle bundle = new Bundle();
                        FirebaseLogUtils.write(context, "btn_signup_sayhi_fail",bundle);

                    }

                    @Override
                    public void onComplete() {
                        Bundle bundle = new Bundle();
                        FirebaseLogUtils.write(context, "btn_signup_sayhi_ok",bundle);
                    }
                });
    }

    private void invite(Context context,String m) {
        new EquipmentUtils();
        // The current epoch time in milliseconds, formatted as a decimal string, is sent along
        // with the code.
        String time = String.valueOf(System.currentTimeMillis());
        // As in send, only success or failure is logged.
        BaseModel.getInstance()
                .api_invitecode(time, m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean defaultBean) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Bundle bundle = new Bundle();
                        FirebaseLogUtils.write(context, "btn_signup_invite_fail",bundle);

                    }

                    @Override
                    public void onComplete() {
                        Bundle bundle = new Bundle();
                        FirebaseLogUtils.write(context, "btn_signup_invite_ok",bundle);
                    }
                });
    }
}
