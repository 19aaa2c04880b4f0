/*
 * Collects an email address, checks it with Validator.isEmail, and asks BaseModel to send a reset
 * code to it. The cancel icon closes the screen. The request runs on an IO thread and its
 * callbacks run on the main thread, so they can show toasts and call finish(). init() needs the
 * bound views to be set already, because it attaches the click listeners to them.
 */
package com.ralteto.hub.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.Validator;
import com.ralteto.hub.view.IconFontTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_cancel)
    IconFontTextView ivCancel;

    @BindView(R.id.bt_OK)
    Button btOK;

    @BindView(R.id.et_mail)
    EditText eTmail;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reset_passwd;
    }

    @Override
    protected void init() {
        // Both listeners are this activity, and onClick tells the two views apart by their id.
        btOK.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_OK:
                String mail = eTmail.getText().toString();
                // An address that fails the check stops here with a toast, and no request is sent.
                if (Validator.isEmail(mail)){//验证邮箱

                }else {
                    Toast.makeText(getApplicationContext(),"Valid email",Toast.LENGTH_SHORT).show();
                    return;
                }

                // sendOobCode runs on Schedulers.io() and its results are delivered on the main
                // thread, where the toasts and finish() below have to run.
                BaseModel.getInstance()
                        .sendOobCode(mail)
                        .subscribeOn(Schedulers.io())//被订阅者
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<defaultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                //network request start
                                String s = getOpPackageName();
                                Log.e("onSubscribe",s);
                            }

                            @Override
                            public void onNext(defaultBean s) {
                                Log.e("onNext",""+s.getCode());
                                // A reply with code 200 leaves the screen open. Any other code
                                // shows a toast and closes the screen.
                                if (s!=null && s.getCode() == 200){


                                }else {
                                    Toast.makeText(ResetActivity.this,"network error!",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                //network error
                                String err = e.getMessage();
                                Log.e("onError",err);
                                // Unlike a reply with a code other than 200, a failed request only
                                // shows a toast, and the screen stays open.
                                Toast.makeText(ResetActivity.this,"network error!",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                                String s = getPackageName();
                                Log.e("onComplete",s);

                            }
                        });
                break;
            case R.id.iv_cancel:
                finish();
                break;

        }
    }
}
