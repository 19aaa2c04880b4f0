/*
 * Opens the image gallery as soon as it starts and uploads the first picked image through
 * uploadV13 under the name "my_head_icon". Every stage of the upload reply is only written to the
 * log. The picker's result listener starts the upload, which runs on an io thread and reports back
 * on the main thread.
 */
package com.ralteto.hub.activity;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TestaActivity extends BaseActivity {

    private final String TAG = "TestActivity";
    @BindView(R.id.tv_testopen)
    TextView tv_testopen;

    @BindView(R.id.tv_fly_num)
    TextView tv_fly_num;

    @BindView(R.id.ll_fly_num)
    LinearLayout ll_fly_num;

    private RewardedAd rewardedAd;

    @Override
    protected void init() {
        // PictureSelector shows images only and loads them through the Glide engine; forResult
        // hands the user's choice to the listener below.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Only list.get(0) is sent, so when several images are picked the rest are
                        // ignored; the values 2 and 1 and the app's cache directory are passed
                        // through as given.
                        BaseModel.getInstance()
                                .uploadV13(list.get(0),"my_head_icon",2,1,getCacheDir())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<defaultBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Log.e("onSubscribe", "getActivity().getPackageName()");
                                    }

                                    @Override
                                    public void onNext(defaultBean bean) {
                                        Log.e("onNext", bean.toString());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Upload failures are only logged with their stack trace;
                                        // the screen shows nothing to the user.
                                        Log.e("onError", String.valueOf(e.getMessage()), e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.e("onComplete", "");
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_testa;
    }
}
