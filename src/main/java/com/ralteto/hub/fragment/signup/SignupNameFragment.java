/*
 * Takes a name, checks it is not blank, and submits it as one signup step. The button handler
 * validates and calls thirdsignup, which shows a loading dialog and sends the request on the io
 * scheduler; the reply comes back on the main thread. isloading and tipdialog are shared between
 * thirdsignup and its observer, set when a request starts and released in onError or onComplete. A
 * 200 reply saves the returned user, then asks the listener for the gender step.
 */
package com.ralteto.hub.fragment.signup;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.InteractionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signup step for the name. Submit sends it through thirdsignup, and only a 200 reply moves on to
 * the gender step.
 */
public class SignupNameFragment extends BaseFragment {
    EditText et_name;
    Button bt_sub_name;

    /**
     * Used without a null check when a 200 reply arrives, so it must be set before the user can
     * submit.
     */
    private SignUpListener signUpListener;

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    public SignupNameFragment setSignUpListener(SignUpListener listener) {
        this.signUpListener = listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_name;
    }

    private static String TAG = SignupNameFragment.class.getSimpleName();
    private Dialog tipdialog;
    /**
     * True from the start of a request until its onError or onComplete; taps in between are
     * ignored.
     */
    private boolean isloading = false;

    @Override
    protected void init() {
        et_name = rootView.findViewById(R.id.et_name);
        bt_sub_name = rootView.findViewById(R.id.bt_sub_name);
        bt_sub_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so a name of only spaces counts as empty and is rejected below.
                String name = et_name.getText().toString().trim();
                // An empty name shows a centred toast and sends nothing.
                if (name.length() == 0) {
                    Toast toast = Toast.makeText(getContext(), "Name is required", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // The trimmed text is what the server receives.
                thirdsignup(name);
            }
        });
    }

    /**
     * Only the name carries data. Gender is sent as 0 and tags and avatar empty.
     */
    public void thirdsignup(String name) {
        // A second tap while a request is in flight returns here, so one submit sends one request.
        if (isloading)
            return;
        isloading = true;
        // Shown by createLoadingDialog itself; closed by whichever of onError or onComplete ends
        // the request.
        tipdialog = DialogUtil.createLoadingDialog(getContext(), "Loading...");
        BaseModel.getInstance().thirdsignup(name, 0, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "thirdsignup");
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> thirdlogin) {
                        Log.e("onNext", thirdlogin.getMsg());
                        // A non-200 reply keeps the user on this step; onComplete still closes the
                        // dialog and clears isloading.
                        if (thirdlogin.getCode() == 200) {
                            InteractionUtils.add(InteractionUtils.AC_SIGN_NAME);
                            // The returned user is saved before the gender step is selected, so
                            // that step already sees it.
                            DataCreate.saveMe(getContext(), thirdlogin.getData());
                            signUpListener.selectItem(LoginActivity.FmIndex.SignupGender);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                });
    }
}
