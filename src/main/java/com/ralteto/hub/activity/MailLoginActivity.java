/*
 * Collects an e-mail and password, checks only the address format on the device, and signs in
 * through BaseModel.mailSignIn on an io thread, with the answer handled on the main thread. The
 * isloading flag and a loading dialog bracket each request: signIn sets both, and onComplete or
 * onError clears them, so only one sign-in runs at a time. An accepted answer stores the user with
 * DataCreate.saveMe, records the AC_SIGN_GETUID interaction and calls DeviceUtils.InitToken before
 * the next screen starts. A refused answer shows the server's message and leaves the form as it
 * is.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.Validator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * E-mail sign-in. A signed-in user goes on as after a Google sign-in: to the name step when the
 * account has no name yet, else to the splash screen in a fresh task. Links open the e-mail
 * sign-up and the password reset.
 */
public class MailLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText eTmail;
    private EditText eTpasswd;
    private Button btOK;
    private TextView tvSignup;
    private TextView tvForget;
    private TextView ivCancel;

    private Dialog tipdialog;
    /**
     * True while a sign-in request is open; taps on OK in that time return early from signIn until
     * onComplete or onError sets it back to false.
     */
    private boolean isloading = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mail_login;
    }

    @Override
    protected void init() {
        eTmail = findViewById(R.id.et_mail);
        eTpasswd = findViewById(R.id.et_passwd);
        btOK = findViewById(R.id.bt_OK);
        tvSignup = findViewById(R.id.tv_signup);
        tvForget = findViewById(R.id.tv_forget);
        ivCancel = findViewById(R.id.iv_cancel);
        btOK.setOnClickListener(this);
        tvSignup.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_OK:
                String mail = eTmail.getText().toString();
                String pwd = eTpasswd.getText().toString();
                // Only the address is checked here; the password is sent as typed, even when
                // empty, and the server decides.
                if (!Validator.isEmail(mail)) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Valid email", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                signIn(mail, pwd);
                break;
            case R.id.tv_signup:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ResetActivity.class));
                break;
            case R.id.iv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void signIn(String mail, String pwd) {
        // Guards against a second request while one is open, such as a double tap on OK before the
        // first answer arrives.
        if (isloading) {
            return;
        }
        isloading = true;
        // The dialog is kept in a field because the observer's onComplete or onError closes it
        // later.
        tipdialog = DialogUtil.createLoadingDialog(this, "Loading...");
        BaseModel.getInstance().mailSignIn(mail, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "MailLoginActivity");
                    }

                    @Override
                    public void onNext(UserBean ubean) {
                        // As in SignUpActivity: no token or uid means the sign-in was refused.
                        if (ubean.getToken() == null || "".equals(ubean.getToken()) || "".equals(ubean.getUid())) {
                            // The server's gmsg is shown and the form stays; returning only ends
                            // this onNext, and the stream's onComplete or onError still closes the
                            // dialog and clears isloading.
                            Toast toast = Toast.makeText(getApplicationContext(), ubean.getGmsg(), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        // Stores the signed-in user for later DataCreate.getMe calls, such as the
                        // token check in BaseActivity.isLogined.
                        DataCreate.saveMe(getApplicationContext(), ubean);
                        InteractionUtils.add(InteractionUtils.AC_SIGN_GETUID);
                        DeviceUtils.InitToken(getApplicationContext());
                        Intent intent;
                        // Both "" and "-" count as no name: for example a name of "-" opens
                        // LoginActivity with "mindex" set to the SignupName ordinal.
                        if (ubean.getName().equals("") || ubean.getName().equals("-")) {
                            intent = new Intent(MailLoginActivity.this, LoginActivity.class);
                            intent.putExtra("mindex", LoginActivity.FmIndex.SignupName.ordinal());
                        } else {
                            intent = new Intent(MailLoginActivity.this, SplashActivity.class);
                        }
                        // NEW_TASK with CLEAR_TASK removes this activity and everything below it,
                        // so Back cannot return to the sign-in form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf logs the text "null" when the error carries no message.
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On failure no toast is shown: the dialog closes and the user may tap OK
                        // again with the same input.
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }

                    @Override
                    public void onComplete() {
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                });
    }
}
