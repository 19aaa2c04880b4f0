/*
 * Shows the user's captured verification photo beside a reference pose image and lets them retake
 * it, move on to the second pose, or submit for review. The shared DataCreate.curVerifyBean
 * carries the capture state. Both onResume and the tv_ok handler branch on getCur_sn(): 0 means
 * the first pose is being checked and any other value means the second. Navigation goes through
 * the VerifyListener given to the one-argument constructor, which the click handlers call without
 * a null check. Submission runs through user_verify, which isHeaduping guards against repeats and
 * onDestroyView can cancel.
 */
package com.ralteto.hub.fragment.verify;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.activity.VerifyCameraActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckFragment extends BaseFragment {

    @BindView(R.id.ll_redo)
    LinearLayout ll_redo;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_close)
    TextView tv_close;

    @BindView(R.id.iv_verify_left)
    ImageView iv_verify_left;


    @BindView(R.id.iv_verify_right)
    ImageView iv_verify_right;


    /**
     * Receives screen changes and close requests. Only the one-argument constructor sets it.
     */
    private VerifyListener verifyListener;
    /**
     * True while a user_verify request is in flight. It blocks further submissions until onError
     * or onComplete clears it.
     */
    private boolean isHeaduping = false;

    /**
     * Kept from onSubscribe so the pending request can be disposed when the view is torn down.
     */
    private Disposable verifyDisposable;

    public CheckFragment() {
    }

    public CheckFragment(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The photo is reloaded on every resume, so the view shows whatever images the bean holds
        // after returning from the camera activity.
        ImgUtils.nocache_img(getContext(), DataCreate.curVerifyBean.getImages(), iv_verify_left, R.mipmap.ic_profile_2x);

        // A gender of 2 selects the female reference images and any other value selects the male
        // ones. With cur_sn 0 the button offers the next pose; otherwise it offers submission.
        if(DataCreate.curVerifyBean.getCur_sn()==0){
            if(DataCreate.me.getGender() == 2){
                iv_verify_right.setBackgroundResource(R.mipmap.verify_female_fir);
            }else{
                iv_verify_right.setBackgroundResource(R.mipmap.verify_male_fir);
            }

            tv_ok.setText("Yes, Next Posture");
        }else{
            if(DataCreate.me.getGender() == 2){
                iv_verify_right.setBackgroundResource(R.mipmap.verify_female_sec);
            }else{
                iv_verify_right.setBackgroundResource(R.mipmap.verify_male_sec);
            }

            tv_ok.setText("Submit to Review");
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the request's callbacks from reaching dismissed dialogs, views or the
        // listener after the view is gone. Clearing the flag lets a recreated view submit again.
        if (verifyDisposable != null) {
            verifyDisposable.dispose();
            verifyDisposable = null;
        }
        isHeaduping = false;
        super.onDestroyView();
    }

    @Override
    protected void init() {
        // Retake opens the camera activity and closes the flow. cur_sn is left as it is, so the
        // retake is for the same pose.
        ll_redo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), VerifyCameraActivity.class);
                getContext().startActivity(intent);

                verifyListener.close();
            }
        });

        tv_ok.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Accepting the first pose sets cur_sn to 1 and shows Preview for the second pose.
                // When cur_sn is already nonzero, the same tap submits instead.
                if(DataCreate.curVerifyBean.getCur_sn()==0){
                    DataCreate.curVerifyBean.setCur_sn(1);
                    verifyListener.selectItem(VerifyActivity.FmIndex.Preview);

                }else{
                    user_verify();
                }
            }
        });


        tv_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                verifyListener.close();
            }
        });
    }

    /**
     * Sends the curVerifyBean key to the server. For example, the first tap sets isHeaduping and
     * shows the loading dialog, and a second tap while waiting returns at once.
     */
    public void user_verify(){
        if(isHeaduping)
            return;

        isHeaduping = true;

        Dialog tipdialog = DialogUtil.createLoadingDialog(getContext(), "Loading...");
        BaseModel.getInstance().user_verify(DataCreate.curVerifyBean.getIkey())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行（请求事件的线程）
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI（发送结果的线程）
                .subscribe(new Observer<defaultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", d.toString());
                        verifyDisposable = d;
                    }

                    @Override
                    public void onNext(defaultBean data) {
                        // Only code 200 moves to the Reviewing screen. With any other code the
                        // user stays here, and onComplete just hides the dialog and re-enables
                        // submission.
                        if (data.getCode() == 200) {
                            verifyListener.selectItem(VerifyActivity.FmIndex.Reviewing);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On failure the dialog is dismissed and the flag is cleared, so a further
                        // tap can retry the request.
                        tipdialog.dismiss();

                        isHeaduping = false;
                    }

                    @Override
                    public void onComplete() {
                        tipdialog.dismiss();
                        isHeaduping = false;
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_verify_check;
    }
}
