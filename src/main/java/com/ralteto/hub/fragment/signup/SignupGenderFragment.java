/*
 * Collects a gender choice on a signup step, sends it to the server and moves the signup flow on
 * when the server accepts it. The two choice buttons write a code into the gender field (3 or 2)
 * and swap their backgrounds. The submit button refuses while that field is still 0; otherwise it
 * logs an analytics event and calls thirdsignup. thirdsignup runs the request on an IO thread and
 * handles the reply on the main thread, where it saves the returned user and asks the
 * SignUpListener for the SignupHead step. The isloading flag and the loading dialog are shared by
 * the call and its callbacks, which set them up and tear them down in pairs.
 */
package com.ralteto.hub.fragment.signup;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.InteractionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SignupGenderFragment extends BaseFragment {
    @BindView(R.id.bt_male)
    Button  bt_male;
    @BindView(R.id.bt_female)
    Button  bt_female;

    @BindView(R.id.bt_sub_gender)
    Button  bt_sub_gender;

    /**
     * 0 means nothing has been picked yet; the male button sets 3 and the female button sets 2,
     * and submit is blocked while it stays 0.
     */
    private int  gender=0;
    private SignUpListener signUpListener;
    /**
     * Returns this so the listener can be chained onto construction; it must be set before a
     * successful reply arrives, because onNext calls it without a null check.
     */
    public SignupGenderFragment setSignUpListener(SignUpListener listener){
        this.signUpListener=listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_gender;
    }

    private static String TAG=SignupGenderFragment.class.getSimpleName();
    private Dialog tipdialog;
    /**
     * True from the start of thirdsignup until onError or onComplete, so repeated submit taps
     * while a request is in flight are ignored.
     */
    private boolean isloading=false;
    @Override
    protected void init() {
        bt_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender=3;
                bt_male.setBackgroundResource(R.drawable.bt_radius_select_25);
                bt_female.setBackgroundResource(R.drawable.bt_radius_line_25);
            }
        });
        bt_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender=2;
                bt_female.setBackgroundResource(R.drawable.bt_radius_select_25);
                bt_male.setBackgroundResource(R.drawable.bt_radius_line_25);
            }
        });
        bt_sub_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gender==0) {
                    Toast toast = Toast.makeText(getContext(), "Gender is required", 2);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    return;
                }
                Bundle params = new Bundle();
                // Any nonzero code other than 2 is logged as male, which with the two buttons
                // means only 3.
                String value = gender==2 ? "female": "male";
                params.putString("item", value);
                FirebaseLogUtils.write(getContext(), "btn_signup_gender", params);
                thirdsignup(gender);
            }
        });
    }

    /**
     * Only the gender argument carries data into the request; the other three arguments are empty
     * strings.
     */
    public void  thirdsignup(int gender){
        if (isloading)
            return;
        isloading=true;
        tipdialog=DialogUtil.createLoadingDialog(getContext(), "Loading...");
        BaseModel.getInstance().thirdsignup("",gender,"","")
                .subscribeOn(Schedulers.io())                  //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())     //回调到主线程
                .subscribe(new Observer<BaseBean<UserBean> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe",  "thirdsignup");

                    }
                    @Override
                    public void onNext( BaseBean<UserBean>  thirdlogin) {
                        Log.e("onNext", thirdlogin.getMsg());
                        // Only code 200 saves the user and moves on; any other code falls through
                        // to onComplete, which closes the dialog and clears isloading so the user
                        // can submit again.
                        if (thirdlogin.getCode()==200) {
                            InteractionUtils.add(InteractionUtils.AC_SIGN_GENDER);
                            DataCreate.saveMe(getContext(), thirdlogin.getData());
                            signUpListener.selectItem(LoginActivity.FmIndex.SignupHead);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // Both terminal callbacks clear the flag and close the dialog, since the
                        // stream ends with exactly one of them.
                        isloading=false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        isloading=false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                })
        ;

    }
}
