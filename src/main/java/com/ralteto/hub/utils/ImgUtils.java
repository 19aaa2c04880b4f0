/*
 * Static helpers that load images into an ImageView with Picasso, and that pick and upload a
 * profile photo. The Picasso loaders use a spinning Circle placeholder, a centre crop fitted to
 * the view and an error image. imgCache prefers a readable file cached locally for the url over
 * the network. upload opens a gallery picker, passes the picked path to the callback, optionally
 * checks for a face, and after a short delay hands the photo to tryupload, which posts it through
 * BaseModel.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.Interface.ImgUploadCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.defaultBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 通过picasso显示图片  此工具无法把调用处对象置空 注意调用方式
 */
public class ImgUtils {

    /**
     * Decodes the whole file into a Bitmap. Any IOException, including a missing file, yields
     * null, and so does content that BitmapFactory cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The local copy is decoded on the calling thread at full size, while the network image is
     * loaded by Picasso in the background and fitted to the view.
     */
    public static void imgCache(Context context, String imgurl, ImageView imageView) {
        File bitmap = new File(CacheUtils.getProfilePath(context, imgurl));
        if (bitmap.exists() && bitmap.canRead()) {
            imageView.setImageBitmap(getLoacalBitmap(bitmap.getAbsolutePath()));
        } else {
            Picasso.get().load(imgurl).placeholder(new Circle()).error(R.mipmap.img_oops)
                    .fit().centerCrop().into(imageView);
        }
    }

    public static void img(Context context, int imgresid, ImageView imageView) {
        Picasso.get().load(imgresid).placeholder(new Circle()).error(R.mipmap.img_oops)
                .fit().centerCrop().into(imageView);
    }

    public static void img(Context context, String imgurl, ImageView imageView) {
        Picasso.get().load(imgurl).placeholder(new Circle()).error(R.mipmap.img_oops)
                .fit().centerCrop().into(imageView);
    }

    /**
     * A null or empty url falls back to the resource id, because Picasso rejects an empty path.
     */
    public static void img(Context context, String imgurl, ImageView imageView, int imgresid) {
        if (imgurl == null || "".equals(imgurl))
            img(context, imgresid, imageView);
        else img(context, imgurl, imageView);
    }

    /**
     * Unlike the String variants, these Uri loaders show the caller's resource on error instead of
     * img_oops.
     */
    public static void img(Context context, Uri imgurl, ImageView imageView, int imgresid) {
        Picasso.get().load(imgurl).placeholder(new Circle()).error(imgresid)
                .fit().centerCrop().into(imageView);
    }

    /**
     * NO_CACHE skips Picasso's disk cache and forces a network load; the memory cache is not
     * bypassed.
     */
    public static void nocache_img(Context context, Uri imgurl, ImageView imageView, int imgresid) {
        Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(new Circle()).error(imgresid)
                .fit().centerCrop().into(imageView);
    }

    /**
     * slot and kind are passed unchanged to the upload request. A face check runs only when
     * checkface is true and the app config's face-detect value is non-zero.
     */
    public static void upload(final Context context, final int slot, final int kind, final boolean checkface,
                              final ImgUploadCallBack selcetfinlse) {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(final ArrayList<LocalMedia> result) {
                        // 结果回调
                        //显示ui
                        selcetfinlse.selected(result.get(0).getPath());
                        //检测人像
                        LocalMedia photo = result.get(0);
                        // The callback has already received the picked path, so a photo rejected
                        // here has still been shown.
                        if (DataCreate.getAppconf(context).getFaceDetect() != 0 && checkface) {
                            BitmapFactory.Options properties = new BitmapFactory.Options();
                            Bitmap pt = BitmapFactory.decodeFile(photo.getRealPath().toString(), properties);
                            // A photo with no face found stops here with a toast; neither the
                            // upload nor the fail callback follows.
                            if (!FaceUtils.checkFace(pt)) {
                                Toast.makeText(context, "please upload profile image", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        //上传
                        //100毫秒后调用，达到阻尼消抖效果
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A trynum of 3 allows at most two requests, as traced in
                                // tryupload.
                                tryupload(context, photo, 3, slot, kind, selcetfinlse);
                            }
                        }, 100);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Only errors raised by the request trigger a retry. A reply with a code other than 200 goes
     * straight to fail without retrying. An error on the last attempt goes to fail with its
     * message.
     */
    public static void tryupload(final Context context, final LocalMedia photo, final int trynum, final int slot, final int kind,
                                 final ImgUploadCallBack callBack) {
        // Each call spends one try before sending. With trynum 3, the first request runs with
        // mtrynum 2. An error retries with 2, so the second request runs with mtrynum 1, and an
        // error there ends in fail. A trynum of 1 or less sends nothing and calls neither
        // callback.
        final int mtrynum = trynum - 1;
        if (mtrynum <= 0)
            return;
        // The request runs on the io scheduler and the callbacks run on the main thread, so
        // callBack may update views.
        BaseModel.getInstance().uploadV13(photo, "my_head_icon", slot, kind, context.getCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean baseBean) {
                        if (baseBean.getCode() == 200) {//成功
                            callBack.sucess(baseBean.getUrl());

                        } else {//失败
                            callBack.fail(baseBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        if (mtrynum <= 1)
                            callBack.fail(e.getMessage());
                        else tryupload(context, photo, mtrynum, slot, kind, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
