/*
 * Pages through the images in DataCreate.show_imgs, starting at the position extra, with an "n of
 * total" title, and plays DataCreate.video in page 0. One FullScreenVideoView is created in init()
 * and moved into the container of whichever page plays it. The layout manager's listener starts
 * playback when the first layout completes and again whenever page 0 is selected. Once the player
 * is prepared, a short timer sizes the video to the cover image's on-screen size and hides the
 * cover, play icon and spinner. onResume, onPause and onStop start, pause and stop that same view.
 */
package com.ralteto.hub.activity;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.ImgAdapter;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.view.FullScreenVideoView;
import com.ralteto.hub.view.IconFontTextView;
import com.ralteto.hub.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.ralteto.hub.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import java.util.ArrayList;

public class ShowImgsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.iv_cancel)
    protected IconFontTextView ivCancel;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    protected ImgAdapter adapter;
    private ArrayList<String> list;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private FullScreenVideoView videoView;
    private boolean prepared = false;
    /**
     * The cover of the page whose video was last shown. onPageRelease makes it visible again.
     */
    private ImageView ivCurCover;
    private String video;

    private int status = 0;//1:是否解锁; 0:未检查解锁信息
    private int position = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_imgs;
    }

    @Override
    protected void init() {
        // status is passed on to ImgAdapter unchanged. Both extras default to 0, so a missing
        // position opens the first page.
        status = getIntent().getIntExtra("status",0);
        position = getIntent().getIntExtra("position",0);
        videoView = new FullScreenVideoView(getApplicationContext());

        // On the first init both fields are still null, so they take the values shared through
        // DataCreate's static fields.
        if (list == null){
            list = DataCreate.show_imgs;
        }
        if (video == null){
            video = DataCreate.video;
        }
        setViewPagerLayoutManager();
        adapter = new ImgAdapter(this, list);
        adapter.setstatus(status);//0:未检查解锁信息;1:是否解锁
        recyclerView.setAdapter(adapter);
        // Opens at the requested page, and the title names it.
        recyclerView.scrollToPosition(position);
        if (list != null){
            // The title counts from one. For example, position 0 in a list of 5 images shows 1 of
            // 5.
            tvTitle.setText(position+1+" of "+list.size()+"");
        }

        ivCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shared player when the screen returns to the foreground. onPause and onStop
        // use the same view without a null check.
        if (videoView != null){
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);
        viewPagerLayoutManager.setOrientation(0);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // The video plays only in page 0: once after the first layout, and again each time
                // page 0 is selected after a swipe.
                if (video != null) {
                    playCurVideo(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (ivCurCover != null) {
                    ivCurCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (tvTitle != null) {
                    // Keeps the title in step with the selected page. For example, index 2 shows 3
                    // of n.
                    tvTitle.setText(position+1+" of "+list.size());
                }
                if (position == 0 && video != null) {
                    playCurVideo(0);
                }
            }

        });
    }

    /**
     * 自动播放视频
     */
    private void playCurVideo(int position) {
        // Returns early when there is no list or when the page's view is not laid out yet;
        // findViewByPosition gives null for a position that is not attached.
        if (list == null || list.size() == 0) return;
        //item 的 view
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) return;
        ViewGroup rlContainer = itemView.findViewById(R.id.rl_container);
        ImageView ivPlay = (ImageView) rlContainer.findViewById(R.id.iv_play);
        final ImageView ivCover = (ImageView) rlContainer.findViewById(R.id.iv_cover);
        SpinKitView spinKit = (SpinKitView) rlContainer.findViewById(R.id.spin_kit);
        // Dims the play icon to 40% opacity before the video takes over the page.
        ivPlay.setAlpha(0.4f);

        if (video != null) {
            ivPlay.setVisibility(View.VISIBLE);
            //将ViewVideo从他的父view中剥离
            dettachParentView(rlContainer);
            autoPlayVideo(video, ivCover, ivPlay, spinKit);
        }
    }

    /**
     * 将{@link #videoView} 从当前的父View中移除
     */
    private void dettachParentView(ViewGroup rlContainer) {
        // A view can have only one parent, so the player is removed from its previous page first.
        // It is then added at index 0, so it is drawn behind the page's other children.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        rlContainer.addView(videoView, 0);
    }

    /**
     * 自动播放视频
     */
    private void autoPlayVideo(String videoUri, final ImageView ivCover,
                               final ImageView ivPlay, final SpinKitView spinKit) {

        // A new URI is set and started on each call, and prepared is reset until the prepared
        // listener sets it again.
        Uri uri = Uri.parse(videoUri);
        videoView.setVideoURI(uri);
        videoView.start();
        prepared = false;

        // Returning true marks every playback error as handled.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
        videoView.setOnPreparedListener((MediaPlayer mediaPlayer) -> {// video is ready to play
            // Looping makes the video repeat until the page is released or playback is stopped.
            mediaPlayer.setLooping(true);
            prepared = true;




            // One 200 ms countdown delays the resize for a moment after preparation. Only onFinish
            // does any work.
            new CountDownTimer(200, 200) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // The cast requires rl_container to be a RelativeLayout, because
                    // CENTER_IN_PARENT is a RelativeLayout rule.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();

                    Matrix mMatrix = ivCover.getImageMatrix();
                    // getValues fills the first nine slots. MSCALE_X and MSCALE_Y hold the cover's
                    // display scale.
                    float[] mMatrixValues= new float[10];
                    mMatrix.getValues(mMatrixValues);
                    Drawable mDrawable = ivCover.getDrawable();
                    float mRealImageWidth = mDrawable.getIntrinsicWidth();
                    float mRealImageHeight = mDrawable.getIntrinsicHeight();

                    // The video takes the cover's on-screen size, which is the intrinsic size
                    // times the matrix scale. For example, a 1000x800 drawable at scale 0.5 gives
                    // a 500x400 video, centred in its container.
                    int width = (int)(mRealImageWidth*mMatrixValues[Matrix.MSCALE_X]);
                    int height = (int)(mRealImageHeight*mMatrixValues[Matrix.MSCALE_Y]);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(layoutParams);

                    // Hiding the cover reveals the video underneath. The cover is kept in
                    // ivCurCover so that onPageRelease can show it again.
                    ivPlay.setVisibility(View.GONE);
                    ivCover.setVisibility(View.GONE);
                    spinKit.setVisibility(View.GONE);
                    ivCurCover = ivCover;

                }
            }.start();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_cancel:
                finish();
            break;
        }
    }
}
