package com.ralteto.hub.fragment.signup;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.SplashActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.Notify;

/**
 * Last signup step: asks for notifications through Notify, then opens the app through
 * SplashActivity in a fresh task, as SignupCreateFragment does for a known user.
 */
public class SignupNoticeFragment extends BaseFragment {
    Button bt_sub_notice;

    private SignUpListener signUpListener;

    public SignupNoticeFragment setSignUpListener(SignUpListener listener) {
        this.signUpListener = listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_notice;
    }

    @Override
    protected void init() {
        bt_sub_notice = rootView.findViewById(R.id.bt_sub_notice);
        bt_sub_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_SIGN_NOTIIFY);
                // ok() comes when notifications are on or the user picks "Later". "Open" goes to
                // the system settings, and a tap here on return finds them on.
                Notify.check(getActivity(), new Notify.myCallBack() {
                    @Override
                    public void ok() {
                        InteractionUtils.add(InteractionUtils.AC_SIGN_SUCC);
                        Intent intent = new Intent(getContext(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, true, Notify.FROM_SIGNUP);
            }
        });
    }
}
