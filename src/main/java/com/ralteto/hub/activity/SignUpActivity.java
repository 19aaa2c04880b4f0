/*
 * Signs up a new user with an email and a password. A tap on OK validates the three fields, then
 * sends the email, the password and a JSON description of the device to mailSignUp. The request
 * runs on an io thread and its result is handled on the main thread. A reply with a token and a
 * uid is saved, the profile editor opens and this screen closes. The isloading flag and the
 * loading dialog are set before the request and cleared in onError or onComplete, so further taps
 * do nothing while a request is running.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.EquipmentUtils;
import com.ralteto.hub.utils.Validator;
import com.ralteto.hub.view.IconFontTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.et_mail)
    EditText eTmail;
    @BindView(R.id.et_passwd)
    EditText eTpasswd;

    @BindView(R.id.et_passwd_confirm)
    EditText etPasswdConfirm;

    @BindView(R.id.iv_cancel)
    IconFontTextView ivCancel;

    /**
     * Loading dialog shown while the sign-up request runs; onError and onComplete close it.
     */
    private Dialog tipdialog;
    private boolean isloading=false;

    /**
     * Device description built once in init as JSON and sent unchanged with every sign-up attempt.
     */
    private String deviceinfo="";

    @Override
    protected void init() {
        btOK.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        EquipmentUtils equipmentUtils=new EquipmentUtils();
        deviceinfo=new Gson().toJson(equipmentUtils.getEquipmentInfo(this));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mail_sign_up;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_OK:

                String mail= eTmail.getText().toString();
                String pwd= eTpasswd.getText().toString();
                String pwdc= etPasswdConfirm.getText().toString();
                String toastmsg="";
                // The checks run in this order and only the first failure sets the message: a
                // valid email with "abc" and "abd" reports the mismatch, even if "abc" would also
                // fail the password rule.
                if(!Validator.isEmail(mail)){
                    toastmsg="Valid email";
                }else if(!pwd.equals(pwdc)){
                    toastmsg="Password not matched";
                }else if(!Validator.isPassword(pwd)){
                    toastmsg="Valid password";
                }
                // Any validation message returns here, before the busy check, so bad input never
                // starts a request or changes isloading.
                if(!toastmsg.equals("")){
                    Toast toast= Toast.makeText(getApplicationContext(), toastmsg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // A tap while a request is pending is ignored, which keeps a single request and a
                // single dialog active at a time.
                if (isloading) {
                    return;
                }
                isloading=true;
                tipdialog = DialogUtil.createLoadingDialog(this, "Loading...");
                BaseModel.getInstance().mailSignUp(
                        mail,
                        pwd,
                        deviceinfo
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "SignUpActivity");
                    }

                    @Override
                    public void onNext(UserBean ubean) {
                        Log.e("onNext", ubean.getUid());
                        // An empty token or uid counts as a refused sign-up, and the reply's gmsg
                        // is shown to the user; isloading and the dialog are cleared later by
                        // onComplete.
                        if(ubean==null || "".equals(ubean.getToken()) || "".equals(ubean.getUid())){
                            Toast toast= Toast.makeText(getApplicationContext(), ubean.getGmsg(), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        // The user is stored before the profile editor opens; finish then removes
                        // the sign-up screen, so Back does not return to it.
                        DataCreate.saveMe(getApplicationContext(),ubean);

                        Intent intent = new Intent();
                        intent.setClass(SignUpActivity.this, EditProfileActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                        Toast toast= Toast.makeText(getApplicationContext(), "Sign up failed", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getPackageName());
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                });
                break;

            case R.id.iv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
