/*
 * Splash screen for a logged-in user. It loads app settings and the user's profile, checks
 * notification and location permission, then opens the main screen. init starts both loads and
 * calls go_home, which first goes through goCheckNotify. Once isPermis is set, by callback when
 * the location upload succeeds or by a permission result, go_home starts a three-second timer. The
 * timer opens MainActivity only if isLoadMe is still true. The profile load clears isLoadMe and
 * opens a login page when the profile has no real avatar or when the load fails.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.utils.DeviceUtils;
import com.ralteto.hub.utils.LocationUtils;
import com.ralteto.hub.utils.Notify;

public class SplashActivity extends BaseActivity {

    private boolean isLoadConf=false;
    /**
     * Starts true, so the main screen opens unless the profile load has already sent the user to a
     * login page.
     */
    private boolean isLoadMe=true;

    private boolean isPermis=false;


    @Override
    protected void init() {
        // Without a login, nothing else here runs, and the splash closes behind the login page.
        if(!isLogined()) {
            finish();
            return;
        }

        DeviceUtils.initappconf(this, 3, new CallBackInterface() {
            @Override
            public void success() {
                super.success();
                isLoadConf=true;
            }
        });

        DeviceUtils.initMeProfile(this, 3, new CallBackInterface() {
            @Override
            public void success() {
                super.success();
                // A missing profile, an empty avatar, or an avatar naming one of the three
                // noavatar images sends the user to the login page at the SignupHead step.
                if(DataCreate.me==null
                        || DataCreate.me.getAvatar().equals("")
                        || DataCreate.me.getAvatar().contains("noavatar.jpeg")
                        || DataCreate.me.getAvatar().contains("noavatar2.jpeg")
                        || DataCreate.me.getAvatar().contains("noavatar3.jpeg")
                ){
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.putExtra("mindex", LoginActivity.FmIndex.SignupHead.ordinal());
                    // CLEAR_TASK together with NEW_TASK starts the login page in a fresh task and
                    // removes this splash and everything beneath it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    isLoadMe=false;
                }
            }

            @Override
            public void fail() {
                super.fail();
                // On a failed profile load the stored user is replaced with null, and the login
                // page opens at the SignupLogin step.
                DataCreate.saveMe(getBaseContext(),null);
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                intent.putExtra("mindex", LoginActivity.FmIndex.SignupLogin.ordinal());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isLoadMe=false;
            }
        });
        go_home();
    }

    private void goCheckNotify(){
        setFullScreen();

        Notify.check(this,  new Notify.myCallBack() {
            @Override
            public void ok() {
                callback();
            }
        },false,Notify.FROM_HOME);
    }

    private void callback(){
        // Only a true result from LocationUtils.upload moves the flow on; otherwise the splash
        // stays until onRestart or a permission result tries again.
        if (LocationUtils.upload(this)) {
            isPermis=true;
            go_home();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Notify.check(this,  new Notify.myCallBack() {
            @Override
            public void ok() {
                callback();
            }
        },false,Notify.FROM_HOME);
    }

    public void go_home() {
        if (!isPermis) {
            goCheckNotify();
        }else{
            // Waits 3000 ms in total; the 1000 ms ticks do nothing, and only onFinish acts.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // If the profile load has cleared isLoadMe, the login page has already been
                    // started and the main screen is skipped.
                    if(isLoadMe){
                        startActivity(new Intent(SplashActivity.this,MainActivity.class));
                        finish();
                    }
                }
            }.start();
        }


    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, granted or not and for any request code, sets isPermis and
        // continues to go_home.
        isPermis=true;
        go_home();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }
}
