/*
 * Shows the reference pose the user should copy before taking a verification photo. On each resume
 * it picks the first or second pose from curVerifyBean's cur_sn and the user's gender. go_camera
 * waits two seconds on a java.util.Timer thread, then opens VerifyCameraActivity and closes the
 * flow through the listener. init attaches no handlers, so nothing within this class calls
 * go_camera.
 */
package com.ralteto.hub.fragment.verify;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyCameraActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;

import java.util.Timer;
import java.util.TimerTask;

public class PreviewFragment extends BaseFragment {

    @BindView(R.id.tv_go_camera)
    TextView tv_go_camera;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    private VerifyListener verifyListener;

    public PreviewFragment() {
    }

    public PreviewFragment(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    protected void init() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_verify_preview;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same choice as in CheckFragment: cur_sn 0 gives the first-pose background and label, and
        // any other value gives the second. Gender 2 picks the female image; anything else picks
        // the male one.
        if(DataCreate.curVerifyBean.getCur_sn()==0){
            if(DataCreate.me.getGender() == 2){
                rl_main.setBackgroundResource(R.mipmap.verify_female_fir);
            }else{
                rl_main.setBackgroundResource(R.mipmap.verify_male_fir);
            }

            tv_go_camera.setText("First Pose");
        }else{
            if(DataCreate.me.getGender() == 2){
                rl_main.setBackgroundResource(R.mipmap.verify_female_sec);
            }else{
                rl_main.setBackgroundResource(R.mipmap.verify_male_sec);
            }

            tv_go_camera.setText("Second Pose");
        }
    }

    /**
     * The task fires once, 2000 ms after the call, on the Timer's own thread rather than the main
     * thread. getContext() is read only at that moment.
     */
    public void go_camera(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling from inside the task lets the Timer's thread end after this single
                // run instead of idling.
                timer.cancel();
                Intent intent = new Intent(getContext(), VerifyCameraActivity.class);
                getContext().startActivity(intent);

                verifyListener.close();
            }
        }, 2000);
    }
}
