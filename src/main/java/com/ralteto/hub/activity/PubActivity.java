/*
 * Publish screen: the user writes text and attaches either up to nine photos or one video, then
 * submits both in a single upload. Picks come from the EasyPhotos album picker and are stored in
 * PubContentAdapter, whose horizontal list is shown or hidden as items come and go. The isVideo
 * flag records which picker filled the list and goes with the upload. The uploading flag blocks
 * new submits while a request is in flight. A loading dialog stays up until the response arrives,
 * and the activity finishes only after a response with code 200 followed by stream completion.
 */
package com.ralteto.hub.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.PubContentAdapter;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.defaultBean;
import com.ralteto.hub.easyphotos.GlideEngine;
import com.ralteto.hub.utils.DialogUtil;
import com.ralteto.hub.utils.OnCallBackListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PubActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_message)
    EditText etContent;
    @BindView(R.id.cv_imgs)
    CardView cvImgs;
    @BindView(R.id.cv_video)
    CardView cvVideo;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.recyclerview_container)
    protected ConstraintLayout recyclerview_container;
    /**
     * Holds the selected Photo items. The button handlers and upload read its list as the current
     * attachment set.
     */
    protected PubContentAdapter adapter;

    /**
     * True from the moment upload subscribes until onNext, onError or onComplete resets it. A
     * second tap on OK is ignored during that time.
     */
    boolean uploading = false;
    /**
     * Set by the picker callbacks: true after a video pick, false after a photo pick. Passed to
     * uploads so the server knows which kind of media it receives.
     */
    boolean isVideo = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pub;
    }

    @Override
    protected void init() {
        toolbar.setContentInsetsAbsolute(0, 0);
        initRecyclerView();

        ivReturn.setOnClickListener(this);
        btOK.setOnClickListener(this);
        cvImgs.setOnClickListener(this);
        cvVideo.setOnClickListener(this);
    }


    /**
     * Lays the attachments out horizontally. The adapter callback hides the container once its
     * list is empty, which is what frees the picker buttons again.
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PubContentAdapter(this, null);
        adapter.setListener(new OnCallBackListener() {
            @Override
            public void callback() {
                if (adapter.getDatas().size() == 0) {
                    recyclerview_container.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.bt_OK:
                String content = etContent.getText().toString();
                if (!uploading) {
                    upload((ArrayList<Photo>) adapter.getDatas(), content);
                }
                break;
            case R.id.cv_imgs:
                // Photos may be added while the list holds photos and fewer than nine items, or
                // after a video was removed (isVideo still true but list empty). For example, with
                // 4 photos already picked the album allows 5 more, since setCount is 9 minus the
                // current size.
                if ((!isVideo && adapter.getDatas().size() < 9) || (isVideo && adapter.getDatas().size() <= 0)) {
                    EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .setCount(9 - adapter.getDatas().size())
                            .setVideo(false)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Resetting isVideo here means a list that once held a video
                                    // counts as photos again after this pick.
                                    isVideo = false;
                                    // Appends to the existing photos instead of replacing them, so
                                    // repeated picks add up toward nine.
                                    adapter.addDatas(photos);
                                    adapter.notifyDataSetChanged();
                                    recyclerview_container.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    Toast.makeText(this, "Please remove pictures or video first!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cv_video:
                // A video may be chosen only when nothing is attached, so photos and a video never
                // mix.
                if (adapter.getDatas().size() <= 0) {
                    EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority(getPackageName() + ".fileprovider")
                            .setCount(1)
                            .setVideo(true)
                            .filter("video")
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    isVideo = true;
                                    // Replaces the list. It is empty at this point, so the result
                                    // is exactly the one chosen video.
                                    adapter.setDatas(photos);
                                    adapter.notifyDataSetChanged();
                                    recyclerview_container.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    Toast.makeText(this, "Please remove pictures or video first!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The flag is checked again here so the method refuses to run twice even when called from
     * outside onClick.
     */
    private void upload(ArrayList<Photo> photoArrayList, String content) {
        if (uploading) {
            Toast.makeText(getApplicationContext(), "Waiting for the last upload operation to complete!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text alone or media alone is accepted. Only empty text together with no attachments is
        // rejected.
        if ("".equals(content) && photoArrayList.size() == 0) {
            Toast.makeText(getApplicationContext(), "Content cannot be empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request starts, so taps arriving while it runs hit the guard above.
        uploading = true;
        final Dialog mdialog = DialogUtil.createLoadingDialog(this, "Publishing...");
      // The upload runs on the io scheduler, and the callbacks run on the main thread, where the
      // toasts, dialog closing and finish can touch the UI.
      BaseModel.getInstance()
                .uploads(photoArrayList, content, isVideo, getCacheDir())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    // Carries the result of onNext over to onComplete, which decides whether to
                    // close the screen.
                    boolean succeeded = false;

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", getPackageName());
                    }

                    @Override
                    public void onNext(defaultBean o) {
                        Log.e("onNext", o.toString());
                        DialogUtil.closeDialog(mdialog);
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // and leaves the screen open for another try.
                        if (o.getCode() == 200) {
                            succeeded = true;
                            Toast.makeText(getApplicationContext(), "Success!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Upload failed for " + o.getMsg() + "!", Toast.LENGTH_SHORT).show();
                        }
                        uploading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On error the dialog is closed and the flag cleared, but the activity
                        // stays open with the user's content intact.
                        DialogUtil.closeDialog(mdialog);
                        Toast.makeText(getApplicationContext(), "Upload failed!", Toast.LENGTH_SHORT).show();
                        uploading = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", getPackageName());
                        uploading = false;
                        // Closes the screen once the stream ends, only if onNext saw code 200.
                        if (succeeded) {
                            finish();
                        }
                    }
                });
    }

}
