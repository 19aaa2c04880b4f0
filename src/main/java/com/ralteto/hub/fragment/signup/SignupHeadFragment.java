/*
 * Drives the avatar step of signup: picking a picture, showing it and storing it on the current
 * user before moving on to the SignupInterest step. Tapping the select area opens ImgUtils.upload.
 * Its selected callback marks a pick, shows the picture in iv_head in place of the placeholder
 * ic_head and saves it as the avatar of DataCreate.me. The submit button only advances once such a
 * pick has happened. thirdsignup and upload are separate server paths; each guards itself with its
 * own flag, and both share the one tipdialog field, which they close in their error and completion
 * callbacks.
 */
package com.ralteto.hub.fragment.signup;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.Interface.ImgUploadCallBack;
import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.LoginActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.InteractionUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SignupHeadFragment  extends BaseFragment {

    @BindView(R.id.ll_select)
    RelativeLayout ll_select;

    @BindView(R.id.bt_sub_head)
    Button  bt_sub_head;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ic_head)
    ImageView ic_head;

    /**
     * Counts taps on the select area; each tap adds one.
     */
    private int tip_num=0;
    /**
     * Set only by the selected callback, and it gates the submit button; nothing in this class
     * sets it back to false.
     */
    private boolean  isSelected=false;
    private ArrayList<Photo> photoArrayList = new ArrayList<>();

    private SignUpListener signUpListener;
    public SignupHeadFragment setSignUpListener(SignUpListener listener){
        this.signUpListener=listener;
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_head;
    }
    private boolean isloading=false;


    private static String TAG=SignupHeadFragment.class.getSimpleName();


    private String key="";


    /**
     * Shared by thirdsignup and upload; each call replaces it with a new loading dialog, so the
     * callbacks close whichever dialog was created last.
     */
    private Dialog tipdialog;

    /**
     * Guards upload the way isloading guards thirdsignup, so a second upload is ignored until the
     * first ends.
     */
    private boolean isHeaduping=false;

    @Override
    protected void init() {
        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_BEGIN);
        ll_select.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_CLICK);
                FirebaseLogUtils.write(getContext(), "btn_signup_avatar_select_1", new Bundle());
                tip_num++;

                // Both selected and sucess overwrite the avatar of DataCreate.me and save it, so
                // whichever runs last decides the stored value; only selected also updates the
                // views and isSelected.
                ImgUtils.upload(getActivity(), 1, 1, true,new ImgUploadCallBack(){
                    @Override
                    public void selected(String img) {
                        isSelected=true;
                        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_PICK);
                        iv_head.setVisibility(View.VISIBLE);
                        ic_head.setVisibility(View.GONE);
                        ImgUtils.img(getContext(), img, iv_head,R.mipmap.ic_profile_2x);
                        // Changes the shared DataCreate.me object in place before saving it, so
                        // every holder of that object sees the new avatar at once.
                        UserBean userBean=DataCreate.me;
                        userBean.setAvatar(img);
                        DataCreate.saveMe(getContext(), userBean);
                    }

                    @Override
                    public void sucess(String img) {
                        UserBean userBean=DataCreate.me;
                        userBean.setAvatar(img);
                        DataCreate.saveMe(getContext(), userBean);
                    }

                    @Override
                    public void fail(String err) {

                    }
                });

            }
        });
        bt_sub_head.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Advances without any server call here; the avatar reaches the user record only
                // through the picker callbacks above.
                if (isSelected)
                    signUpListener.selectItem(LoginActivity.FmIndex.SignupInterest);
                else
                {
                    Toast  toast=Toast.makeText(getContext(),"Avatar is required",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }

            }
        });

    }

    /**
     * Sends code as the fourth argument, with gender 0 and empty strings in the other places. On
     * code 200 it saves the returned user and moves to SignupInterest; otherwise the dialog just
     * closes and the flag clears in onComplete.
     */
    public void thirdsignup(String code){
        if (isloading)
            return;
        isloading=true;
        tipdialog=DialogUtil.createLoadingDialog(getContext(), "Loading...");
        BaseModel.getInstance().thirdsignup("",0,"",code)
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
                        if (thirdlogin.getCode()==200) {
                            InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_SUCC);
                            DataCreate.saveMe(getContext(), thirdlogin.getData());
                            signUpListener.selectItem(LoginActivity.FmIndex.SignupInterest);

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_FAIL);
                        Log.e("onError", String.valueOf(e.getMessage()));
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

    /**
     * selectList must hold at least one photo, because get(0) on an empty ArrayList throws
     * IndexOutOfBoundsException; only the first photo is sent.
     */
    public void upload(final ArrayList<Photo> selectList){
        if (isHeaduping)
            return;
        isHeaduping=true;
        tipdialog=DialogUtil.createLoadingDialog(getContext(), "Loading...");
        final Photo photo=selectList.get(0);
        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD);
        BaseModel.getInstance().upload(photo, "",1,getContext().getCacheDir())
                .subscribeOn(Schedulers.io())                  //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())     //回调到主线程
                .subscribe(new Observer<defaultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe",  d.toString());

                    }
                    @Override
                    public void onNext(defaultBean create) {
                        // The reply code goes into the analytics bundle for both the ok and the
                        // err events.
                        Bundle params = new Bundle();
                        params.putString("code", String.valueOf(create.getCode()));
                        Log.e("onNext", create.toString());
                        // On 200 the local photo uri is what gets shown and stored as the avatar;
                        // nothing from the reply body is used.
                        if (create.getCode()==200) {
                            InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_SUCC);
                            iv_head.setVisibility(View.VISIBLE);
                            ic_head.setVisibility(View.GONE);
                            ImgUtils.img(getContext(),photo.uri,iv_head,R.mipmap.ic_profile_2x);
                            UserBean userBean=DataCreate.me;
                            userBean.setAvatar(photo.uri.toString());
                            DataCreate.saveMe(getContext(), userBean);
                            FirebaseLogUtils.write(getContext(), "btn_signup_avatar_upload_result_ok", params);

                        }else {
                            FirebaseLogUtils.write(getContext(), "btn_signup_avatar_upload_result_err", params);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_FAIL);
                        Log.e("onError", String.valueOf(e.getMessage()));
                        Toast  toast=Toast.makeText(getContext(),"Upload failed, please try again.",Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        // Dismisses the dialog directly rather than through
                        // DialogUtil.closeDialog, then clears the flag so the user can retry.
                        tipdialog.dismiss();
                        isHeaduping=false;
                        FirebaseLogUtils.write(getContext(), "btn_signup_avatar_upload_err", new Bundle());
                    }
                    @Override
                    public void onComplete() {
                        // A non-200 reply also ends here, closing the dialog and allowing another
                        // upload without showing a toast.
                        tipdialog.dismiss();
                        isHeaduping=false;
                    }
                })
        ;

    }
}
