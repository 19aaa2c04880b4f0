/*
 * Runs the sign-up and sign-in screen. Google accounts and mobile numbers are first signed in with
 * Firebase. Then the Firebase user id, a JSON snapshot of device info and a login type go to the
 * backend through __afterGoogleLogin__, whose reply is saved and picks the next screen. The global
 * DataCreate.CurAction picks the sign-up or sign-in wording and analytics events. The phone panel
 * is a small state machine kept in loginState and shown by the submit button's text: "Login" sends
 * a code, "wait" runs a per-second countdown, and "Submit" trades the typed code for a credential.
 */
package com.ralteto.hub.fragment.signup;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthMissingActivityForRecaptchaException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.activity.MailLoginActivity;
import com.ralteto.hub.activity.SplashActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.EquipmentUtils;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.phoneUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The host must supply a SignUpListener before the back arrow is tapped or a login reply without a
 * name arrives, because both call it without a null check.
 */
public class SignupCreateFragment extends BaseFragment {
    /**
     * Returns this, so creating the fragment and wiring the listener can be chained in one
     * expression.
     */
    public SignupCreateFragment setSignUpListener(SignUpListener signUpListener) {
        this.signUpListener = signUpListener;
        return this;
    }

    private SignUpListener signUpListener;
    private static final String TAG = "SignupCreateFragment";

    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.tv_google)
    TextView tv_google;

    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.rl_telephone)
    RelativeLayout rl_telephone;

    @BindView(R.id.rl_google)
    RelativeLayout rl_google;

    @BindView(R.id.rl_email)
    RelativeLayout rl_email;

    @BindView(R.id.end_text)
    TextView end_text;

    @BindView(R.id.tv_terms)
    TextView tv_terms;

    @BindView(R.id.tv_policy)
    TextView tv_policy;


    @BindView(R.id.rl_telephone_tip)
    RelativeLayout rl_telephone_tip;
    @BindView(R.id.et_phone_text)
    EditText et_phone_text;

    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_phone_msg)
    TextView tv_phone_msg;
    @BindView(R.id.tv_phone_submit)
    TextView tv_phone_submit;
    @BindView(R.id.iv_tele_tip_close)
    ImageView iv_tele_tip_close;
    private String curAction = "";
    /**
     * Blocks a second Google Firebase sign-in while one is in flight; it is cleared on Firebase
     * failure, backend error or completion.
     */
    private boolean isloading = false;
    private String fromGoogle = "Google";
    private String fromFacebook = "Facebook";
    /**
     * JSON of EquipmentUtils' device info, built once in init and sent with each backend login.
     */
    private String deviceinfo = "";
    /**
     * Prefilled into the number field by showLoginTelephone; holds the SIM line number when
     * readable, then the formatted number handed to Firebase.
     */
    public String phoneNumber = "";
    /**
     * Phone panel state: "Login" for entering a number, "wait" while a request or countdown runs,
     * "Submit" for entering the code; empty until the panel first opens.
     */
    public String loginState = "";
    /**
     * Set by onCodeSent and paired with the typed code on Submit.
     */
    public String mVerificationId = "";
    public String mResendToken = "";

    @Override
    public void onResume() {
        super.onResume();
        Log.w("SigonResume", "CurAction:" + DataCreate.CurAction);
    }

    /**
     * Re-applies the CurAction wording when the mode changes, and unlike init it also relabels the
     * mobile button. Returns early when rl_email is null, which is the case after unbind clears
     * the bound views.
     */
    public void ResetButton() {
        if(rl_email==null){
            return ;
        }
        Log.w("ResetButton", "CurAction:" + DataCreate.CurAction);
        if (DataCreate.CurAction.equals("Create")) {
            rl_email.setVisibility(View.GONE);
            tv_google.setText("SIGN UP WITH GOOGLE");
            tv_telephone.setText("SIGN UP WITH MOBILE");
        } else {
            rl_email.setVisibility(View.VISIBLE);
            tv_google.setText("SIGN IN WITH GOOGLE");
            tv_telephone.setText("SIGN IN WITH MOBILE");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_create;
    }

    private Activity mactivity;

    @Override
    protected void init() {

        mactivity = getActivity();
        // Requesting an ID token for the web client id is what gives onActivityResult a token to
        // hand to GoogleAuthProvider; without it getIdToken returns null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);

        mAuth = FirebaseAuth.getInstance();
        mAuth.getCurrentUser();

        EquipmentUtils util = new EquipmentUtils();
        // Computed once here, so every backend login reuses the same snapshot.
        deviceinfo = new Gson().toJson(util.getEquipmentInfo(getContext()));


        //创建账号流程中隐藏邮箱登录
        if (DataCreate.CurAction.equals("Create")) {
            rl_email.setVisibility(View.GONE);
            tv_google.setText("SIGN UP WITH GOOGLE");
        } else {
            rl_email.setVisibility(View.VISIBLE);
            tv_google.setText("SIGN IN WITH GOOGLE");
        }
        rl_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the analytics events depend on the mode; both modes then run the same
                // Google flow.
                if (DataCreate.CurAction.equals("Create")) {
                    InteractionUtils.add(InteractionUtils.AC_CREATE_GOOGLE);
                    Bundle bundle = new Bundle();
                    FirebaseLogUtils.write(getContext(), "btn_signup_google",bundle);
                } else {
                    InteractionUtils.add(InteractionUtils.AC_LOGIN_GOOGLE);
                    Bundle bundle = new Bundle();
                    FirebaseLogUtils.write(getContext(), "btn_signin_google",bundle);
                }
                signIn();
            }
        });
        rl_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataCreate.CurAction.equals("Create")) {
                    Bundle bundle = new Bundle();
                    FirebaseLogUtils.write(getContext(), "btn_signup_email",bundle);
                } else {
                    InteractionUtils.add(InteractionUtils.AC_LOGIN_EMAIL);
                    Bundle bundle = new Bundle();
                    FirebaseLogUtils.write(getContext(), "btn_signin_email",bundle);
                }
                // Email sign-in happens entirely in MailLoginActivity; this fragment only launches
                // it.
                Intent intent = new Intent(getActivity(), MailLoginActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpListener.selectItem(LoginActivity.FmIndex.SignupHome);
            }
        });
        // The phone panel starts hidden; rl_telephone opens it through LonginTelephone, which
        // first asks for phone permissions if they are missing.
        rl_telephone_tip.setVisibility(View.GONE);
        rl_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LonginTelephone(true);
            }
        });
        iv_tele_tip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_telephone_tip.setVisibility(View.GONE);
                iv_tele_tip_close.setVisibility(View.GONE);
            }
        });
        tv_phone_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a code request or credential check is pending; during that
                // time the button shows the countdown.
                if (loginState == "wait") {
                    return;
                }
                // The button's current label, set by showLoginTelephone or showLogincode, decides
                // which step runs.
                String phoneAction = tv_phone_submit.getText().toString();
                String fillText = et_phone_text.getText().toString();
                if (fillText == null || fillText.length() <= 0) {
                    tv_phone_msg.setText("Fill in cannot be empty");
                    return;
                }
                if (phoneAction.equals("Login")) {
                    // Normalised by phoneUtils before it goes to Firebase; the stored phoneNumber
                    // is what reappears in the field if the flow falls back to number entry.
                    phoneNumber = phoneUtils.formatPhone(fillText, getContext());
                    Log.w("onClick", phoneNumber);
                    // Firebase answers through mCallbacks. Instant or automatic verification signs
                    // in at once, a 60 s auto-retrieval timeout switches the panel to code entry,
                    // and a failure returns it to number entry.
                    PhoneAuthOptions options =
                            PhoneAuthOptions.newBuilder(mAuth)
                                    .setPhoneNumber(phoneNumber)       // Phone number to verify
                                    .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                    .setActivity(getActivity())                 // Activity (for callback binding)
                                    .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                    .build();
                    PhoneAuthProvider.verifyPhoneNumber(options);
                    loginState = "wait";
                    // Countdown trace: the first tick after 1 s shows "60s" and leaves 59. The
                    // tick at about 61 s shows "0s", drops to -1 and reopens number entry with
                    // "Please retry", unless loginState has left "wait" before then.
                    waitCount = 60;
                    handler.postDelayed(runnable, 1000);

                } else if (phoneAction.equals("Submit")) {
                    // Pairs the id from onCodeSent with the typed text, which is taken as the SMS
                    // code.
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, fillText);
                    signInWithPhoneAuthCredential(credential);
                    loginState = "wait";
                }
            }
        });
        // Each of these three links opens a page through the host's showTerms.
        end_text.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(View v) {
                // The host activity must be a BaseActivity; otherwise the cast throws.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.showTerms("https://www.signupapp.example/accountfaq.html");
            }
        });
        tv_terms.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(View v) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.showTerms("https://www.signupapp.example/terms.html");
            }
        });
        tv_policy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.showTerms("https://www.signupapp.example/policy.html");
            }
        });
    }


        /* 谷歌登录代码
     *
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that ties the Google sign-in intent to its result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth;
    /**
     * Loading dialog for the Google round trip, closed on each failure, error or completion path
     * of it.
     */
    private Dialog tipdialog;

    /**
     * Opens the Google account picker; the chosen account comes back through onActivityResult with
     * RC_SIGN_IN.
     */
    private void signIn() {
        Bundle bundle = new Bundle();
        FirebaseLogUtils.write(getContext(), "login_bt_google",bundle);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the user cancels or Google sign-in fails,
                // which leads to the catch and its toast; on success the ID token goes on to
                // Firebase.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                InteractionUtils.add(InteractionUtils.AC_GOOGLE_OK);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                InteractionUtils.add(InteractionUtils.AC_GOOGLE_ERR);
                FirebaseLogUtils.loginerr(getContext(), fromGoogle, TAG + ":onActivityResult:" + e.toString());
                Toast toast = Toast.makeText(getContext(), "Google sign in failed", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    /**
     * Trades a Google ID token for a Firebase session, then hands the user to the backend login
     * with type 3.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        // A second call while one is in flight is dropped, so repeated results can't open two
        // dialogs or start two backend logins.
        if (isloading == true) {
            return;
        }
        isloading = true;

        tipdialog = DialogUtil.createLoadingDialog(getContext(), "Loading...");
        // Only the ID token is used; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // The listener is scoped to the activity, so it is removed when that activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            __afterGoogleLogin__(user, 3);
                        } else {
                            // If sign in fails, log the error and close the loading dialog.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            FirebaseLogUtils.loginerr(getContext(), fromGoogle, TAG + ":firebaseAuthWithGoogle:" + task.toString());
                            // Failure resets the guard and closes the dialog; on success both are
                            // left to the backend observer.
                            isloading = false;
                            DialogUtil.closeDialog(tipdialog);
                        }

                    }
                });
    }

    /**
     * Shared by both sign-in paths: Google passes loginType 3 and phone passes 5. The request runs
     * on an io thread and its reply is handled on the main thread.
     */
    public void __afterGoogleLogin__(FirebaseUser user, int loginType) {
        BaseModel model = BaseModel.getInstance();
        Log.w("__afterGoogleLogin__", user.getUid());
        model.googlev3(user.getUid(), deviceinfo, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "__afterGoogleLogin__");
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> value) {
                        // The fragment may have been detached while the request ran; without a
                        // context nothing here can be shown or saved.
                        if (getContext() == null) {
                            return;
                        }
                        UserBean data = value.getData();
                        Log.e("onNext", data == null ? "null" : data.getName());
                        // A reply counts as a login only with data and a non-empty token; the user
                        // is then saved and the push token set up before routing.
                        if (data != null && !"".equals(data.getToken())) {
                            DataCreate.saveMe(getContext(), data);
                            InteractionUtils.add(InteractionUtils.AC_SIGN_GETUID);
                            DeviceUtils.InitToken(getContext());
                            // A blank or "-" name sends the host to the name step; otherwise the
                            // splash screen starts in a fresh task, so Back can't return to login.
                            if (data.getName().equals("") || data.getName().equals("-")) {
                                signUpListener.selectItem(LoginActivity.FmIndex.SignupName);
                            } else {
                                Intent intent = new Intent(getContext(), SplashActivity.class);
                                //清空任务栈并新建任务
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else if ("wait".equals(loginState)) {
                            // A rejected phone login reopens number entry with a retry message; a
                            // rejected Google login shows nothing here and simply ends in
                            // onComplete.
                            showLoginTelephone("Verify fail please retry");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // Errors and completion both clear the Google guard and close the dialog,
                        // so either outcome frees the button.
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                        FirebaseLogUtils.loginerr(getContext(), fromGoogle, TAG + ":__afterGoogleLogin__:" + e.toString());
                        if ("wait".equals(loginState)) {
                            showLoginTelephone("Verify fail please retry");
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                        isloading = false;
                        DialogUtil.closeDialog(tipdialog);
                    }
                });

    }

    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 450;

    /**
     * Opens the phone panel, prefilled with the SIM line number when both phone permissions are
     * granted.
     */
    public void LonginTelephone(boolean reqPer) {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            // With reqPer true, a missing permission only triggers the request and the panel stays
            // closed; with false the panel opens with whatever phoneNumber already holds.
            if (reqPer) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            } else {
                showLoginTelephone("");
            }
        } else {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);  //gets the current TelephonyManager
            String number = tm.getLine1Number();
            // getLine1Number can return null, and in that case the earlier phoneNumber is kept.
            if (number != null) {
                phoneNumber = number;
            }
            showLoginTelephone("");
        }
    }

    /**
     * Resets the panel to number entry; each failure path and the end of the countdown come back
     * here, which also ends the "wait" state.
     */
    public void showLoginTelephone(String string) {
        iv_tele_tip_close.setVisibility(View.VISIBLE);
        rl_telephone_tip.setVisibility(View.VISIBLE);
        loginState = "Login";
        tv_phone_submit.setText("Login");
        tv_phone_msg.setText(string);
        et_phone_text.setHint("Fill in mobile number");
        et_phone_text.setText(phoneNumber);
    }

    /**
     * Switches to code entry and clears the field, so the phone number isn't sent as a code.
     */
    public void showLogincode(String string) {
        loginState = "Submit";
        tv_phone_submit.setText("Submit");
        tv_phone_msg.setText(string);
        et_phone_text.setText("");
        et_phone_text.setHint("Fill in verification code");
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                // Called when Firebase verifies without a typed code, so the credential goes
                // straight to sign-in.
                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    Log.d(TAG, "onVerificationCompleted:" + credential);
                    signInWithPhoneAuthCredential(credential);
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    Log.w(TAG, "onVerificationFailed", e);
                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    } else if (e instanceof FirebaseTooManyRequestsException) {
                    } else if (e instanceof FirebaseAuthMissingActivityForRecaptchaException) {
                    }
                    // Every exception type gets the same toast, and the panel returns to number
                    // entry.
                    Toast.makeText(getContext(), "please enter a new phone", Toast.LENGTH_LONG).show();
                    showLoginTelephone("please enter a new phone");
                }

                @Override
                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                    Log.d(TAG, "onCodeSent:" + verificationId);
                    // Only the verification id is kept, for the Submit step.
                    mVerificationId = verificationId;
                }

                @Override
                public void onCodeAutoRetrievalTimeOut(String verificationId) {
                    // Auto-retrieval gave up after the 60 s timeout, so the user now has to type
                    // the code.
                    super.onCodeAutoRetrievalTimeOut(verificationId);
                    showLogincode("");
                }
            };

    /**
     * Signs in with a phone credential from either auto-verification or the typed code, and passes
     * the user to the backend with type 5. On failure it shows a toast and returns to number
     * entry.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            __afterGoogleLogin__(user, 5);
                        } else {
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            }
                            Toast.makeText(getContext(), "Verify fail please retry", Toast.LENGTH_LONG).show();
                            showLoginTelephone("Verify fail please retry");
                        }
                    }
                });
    }

    /**
     * Seconds left in the countdown, reset to 60 on each Login tap.
     */
    private int waitCount = 60;
    private Handler handler = new Handler();
    /**
     * Ticks once a second while loginState is "wait"; any other state stops it at the next tick
     * because it is not posted again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!loginState.equals("wait")) {
                return;
            }
            String string = waitCount + "s";
            tv_phone_submit.setText(string);
            waitCount--;
            if (waitCount < 0) {
                showLoginTelephone("Please retry");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
}
