/*
 * Shows the first signup screen, with entry buttons and links to text pages. Create account and
 * sign in each record an interaction and write their own action word into DataCreate.CurAction.
 * Both then ask the SignUpListener for the same SignupLogin step, so that string is the only trace
 * of which path was chosen. The three text views open pages through the host's showTerms, which
 * needs the activity to be a BaseActivity or the cast throws ClassCastException.
 */
package com.ralteto.hub.fragment.signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

public class SignupHomeFragment  extends BaseFragment {
    @BindView(R.id.bt_sign_in)
    Button bt_sign_in;

    @BindView(R.id.bt_create_account)
    Button bt_create_account;

    @BindView(R.id.end_text)
    TextView end_text;
    @BindView(R.id.tv_terms)
    TextView   tv_terms;
    @BindView(R.id.tv_policy)
    TextView tv_policy;



    /**
     * Must be set before either entry button is tapped, since both click handlers call it without
     * a null check.
     */
    private SignUpListener signUpListener;

    public SignupHomeFragment setSignUpListener(SignUpListener listener){
        this.signUpListener=listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_home;
    }

    @Override
    protected void init() {
        bt_create_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_LOGIN_SIGN);
                DataCreate.CurAction="Create";
                signUpListener.selectItem(LoginActivity.FmIndex.SignupLogin);
            }
        });
        bt_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractionUtils.add(InteractionUtils.AC_LOGIN_BT);
                DataCreate.CurAction="Login";
                signUpListener.selectItem(LoginActivity.FmIndex.SignupLogin);

            }
        });

        // end_text, tv_terms and tv_policy each pass a fixed page address; only the address
        // differs between the three handlers.
        end_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((BaseActivity)getActivity()).showTerms("https://www.app-site.example/accountfaq_light.html");
            }
        });
        tv_terms.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((BaseActivity)getActivity()).showTerms("https://www.app-site.example/terms_light.html");

            }
        });
        tv_policy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ((BaseActivity)getActivity()).showTerms("https://www.app-site.example/policy_light.html");

            }
        });
    }


}
