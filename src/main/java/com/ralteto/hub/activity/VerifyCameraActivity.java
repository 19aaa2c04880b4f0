/*
 * Sends the camera app a FileProvider uri for a cache file named after the current pose, shows the
 * picture it writes, then uploads it through BaseModel.storage_upload on an io thread. photoFile
 * and photoUri survive recreation through the saved state, because the camera app may run while
 * this activity is destroyed; onCreate restores them before BaseActivity runs init, so a recreated
 * screen waits for the result instead of starting the camera again. isuploading blocks retakes
 * while an upload is open. Only a 200 answer moves on; any other code or an error keeps the screen
 * with a failure message and its retake and close buttons.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UploadBean;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.OnMultiClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Takes the selfie for the current verification pose with the camera app, uploads it, stores its
 * key and picture in DataCreate.curVerifyBean, and reopens VerifyActivity at the Check step.
 */
public class VerifyCameraActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to tell the camera's result apart from any other.
     */
    private static final int REQUEST_CAMERA = 101;

    private ImageView iv_photo;
    private TextView tv_status;
    private TextView tv_retake;
    private TextView tv_close;

    private File photoFile;
    private Uri photoUri;
    private boolean isuploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, because BaseActivity.onCreate calls init, which decides
        // from photoFile whether to open the camera.
        if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
            photoFile = new File(savedInstanceState.getString("photoPath"));
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoPath", photoFile.getPath());
            // The exact uri the camera wrote to is kept, so the restored activity shows and
            // uploads the same file.
            outState.putParcelable("photoUri", photoUri);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verify_camera;
    }

    @Override
    protected void init() {
        iv_photo = findViewById(R.id.iv_photo);
        tv_status = findViewById(R.id.tv_status);
        tv_retake = findViewById(R.id.tv_retake);
        tv_close = findViewById(R.id.tv_close);
        tv_retake.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                openCamera();
            }
        });
        tv_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // Only a fresh start opens the camera at once; after recreation photoFile is already
        // restored and onActivityResult delivers the picture.
        if (photoFile == null)
            openCamera();
    }

    /**
     * One file per pose, so the first pose's picture stays while the second is taken.
     */
    private void openCamera() {
        // A retake is ignored while an upload runs, so the file is not rewritten while it is being
        // sent.
        if (isuploading)
            return;
        // The name depends only on cur_sn, so a retake of the same pose writes over the same file:
        // for example cur_sn 2 always gives verify_2.jpg.
        photoFile = new File(getCacheDir(), "verify_" + DataCreate.curVerifyBean.getCur_sn() + ".jpg");
        // The authority must match a FileProvider declared for this package with the
        // ".fileprovider" suffix, or getUriForFile throws IllegalArgumentException.
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The grant lets the camera app write its picture into this app's cache file through the
        // uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves this screen with its retake and close buttons.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ImgUtils.nocache_img(this, photoUri, iv_photo, R.mipmap.ic_profile_2x);
            upload();
        }
    }

    private void upload() {
        isuploading = true;
        tv_status.setText("Uploading...");
        // Builds the picture's description from the file itself: name, uri, path, modified time,
        // size and a JPEG mime type; the zero arguments are left at 0.
        Photo photo = new Photo(photoFile.getName(), photoUri, photoFile.getPath(), photoFile.lastModified(),
                0, 0, 0, photoFile.length(), 0, "image/jpeg");
        BaseModel.getInstance().storage_upload(photo, getCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UploadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", "storage_upload");
                    }

                    @Override
                    public void onNext(BaseBean<UploadBean> data) {
                        // Any code other than 200 keeps the user here; onComplete then clears
                        // isuploading so retake works again.
                        if (data.getCode() == 200) {
                            DataCreate.curVerifyBean.setIkey(data.getData().getIkey(), photoUri);
                            Intent intent = new Intent(VerifyCameraActivity.this, VerifyActivity.class);
                            intent.putExtra("mindex", VerifyActivity.FmIndex.Check.ordinal());
                            startActivity(intent);
                            finish();
                        } else {
                            tv_status.setText("Upload failed, please try again.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // Cleared here as well as in onComplete, since a failed stream ends with
                        // onError only.
                        isuploading = false;
                        tv_status.setText("Upload failed, please try again.");
                    }

                    @Override
                    public void onComplete() {
                        isuploading = false;
                    }
                });
    }
}
