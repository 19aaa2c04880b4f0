/*
 * Sends the signup profile and uploads the signup avatar through BaseModel, retrying each request
 * after a failure. Each request runs on the io scheduler and delivers its result on the main
 * thread. Each attempt records an InteractionUtils event, and the avatar upload also writes
 * Firebase events. The tryNum argument is decremented before use, so a call with n makes at most
 * n-1 attempts, and a call with 1 makes none. For example, 3 allows an attempt with 2 left, then
 * one with 1 left, then the retry with 1 returns at once.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SignupUtils {
    public  String TAG = "SignupUtils";

    /**
     * Sends the profile once and calls itself again from onError with the reduced count.
     */
    public  void thirdsignup(final Context context, String nickname, int sex, String charging_fee, String logopath, int tryNum){
        final int mtrynum=tryNum-1;
        if(mtrynum<=0){// 重试次数用完
            return;
        }

        BaseModel.getInstance().thirdsignup(nickname,sex,charging_fee,logopath).subscribeOn(Schedulers.io()) //生产在子线程
                .observeOn(AndroidSchedulers.mainThread())//订阅在主线程
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe","thirdsignup");
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> baseBean) {
                        Log.e("onNext",baseBean.getMsg());
                        // A reply that arrives with a code other than 200 is only logged and is
                        // not retried, because retries happen only in onError.
                        if(baseBean.getCode()==200){
                            InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_SUCC);
                            // Stores the returned user through DataCreate only when the server
                            // reports code 200.
                            DataCreate.saveMe(context, baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_FAIL);
                        Log.e("onError",String.valueOf(e.getMessage()));
                        // Retries with every original argument, so the same profile is sent again.
                        thirdsignup(context,nickname,sex,charging_fee,logopath,mtrynum);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"onComplete");
                    }
                });
    }

    /**
     * Uploads only the first photo in the list, so an empty list makes ArrayList.get throw
     * IndexOutOfBoundsException before any request.
     */
    public static void upload(Context context, final ArrayList<Photo> resultPhotos, int tryNum){
        final int mtrynum=tryNum-1;
        if(mtrynum<=0){// 重试次数用完
            return;
        }
        Photo photo = resultPhotos.get(0);
        // Recorded at the start of every attempt, so retries add this event again.
        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD);
        BaseModel.getInstance().upload(photo,"",1,context.getCacheDir())
                .subscribeOn(Schedulers.io()) //生产在子线程
                .observeOn(AndroidSchedulers.mainThread())//订阅在主线程
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe",d.toString());
                    }

                    @Override
                    public void onNext(defaultBean s) {
                        // The response code is sent as a string in the event bundle, which shows
                        // whether the reply was 200.
                        Bundle bundle = new Bundle();
                        bundle.putString("code",String.valueOf(s.getCode()));
                        Log.e("onNext",s.toString());
                        if(s.getCode()==200){
                            InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_SUCC);
                            FirebaseLogUtils.write(context,"btn_signup_avatar_upload_result_ok", bundle);
                        }else{
                            FirebaseLogUtils.write(context,"btn_signup_avatar_upload_result_err", bundle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        InteractionUtils.add(InteractionUtils.AC_SIGN_HEAD_UPLOAD_FAIL);
                        FirebaseLogUtils.write(context,"btn_signup_avatar_upload_err", new Bundle());
                        // Only transport errors retry; a non-200 reply is logged as an error event
                        // and ends the upload.
                        upload(context,resultPhotos,mtrynum);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
