/*
 * Plays a single video inside a one-page horizontal pager. The constructor stores the address as
 * the only list entry, and init builds the pager and its ImgAdapter. When the layout manager
 * reports init complete, playCurVideo moves one shared VideoView, created in code, into the page's
 * container and starts it. Once the player is prepared and a short delay passes, the video is
 * resized to the cover image's displayed size and the cover, play icon and spinner are hidden. The
 * lifecycle methods start, pause and stop that same VideoView.
 */
package com.ralteto.hub.fragment;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.adapter.ImgAdapter;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.ralteto.hub.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import java.util.ArrayList;

public class HomeItemVideoFragment extends BaseFragment {

    protected ImgAdapter adapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Created in init and reused for every page; it is not part of the inflated layout, so it must
     * be added to a container before it shows anything.
     */
    private VideoView videoView;
    /**
     * Cover hidden by the last finished prepare; null until then, and made visible again when a
     * page is released.
     */
    private ImageView ivCurCover;
    private boolean prepared = false;
    private ArrayList<String> list = new ArrayList<>();

    private int status=0;
    private int position = 0;

    private String video;

    public HomeItemVideoFragment(String video) {
        list.add(0, video);
        this.video = video;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_home_video_dialog;
    }

    @Override
    protected void init() {
        videoView = new VideoView(getContext());
        setViewPagerLayoutManager();
        adapter = new ImgAdapter(getContext(), list);
        adapter.setstatus(status);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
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
        viewPagerLayoutManager = new ViewPagerLayoutManager(getContext());
        viewPagerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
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

            }
        });
    }

    private void playCurVideo(int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        // findViewByPosition returns null when the page is not attached, and in that case nothing
        // plays.
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        ViewGroup rlContainer = (ViewGroup) itemView.findViewById(R.id.rl_container);
        ImageView ivPlay = (ImageView) rlContainer.findViewById(R.id.iv_play);
        ImageView ivCover = (ImageView) rlContainer.findViewById(R.id.iv_cover);
        SpinKitView spinKitView = (SpinKitView) rlContainer.findViewById(R.id.spin_kit);
        ivPlay.setAlpha(0.4f);


        if (video != null) {
            ivPlay.setVisibility(View.VISIBLE);
            dettachParentView(rlContainer);

            autoPlayVideo(video, ivCover, ivPlay, spinKitView);


        }
    }

    /**
     * A view can have only one parent, and addView throws if it already has one, so the shared
     * VideoView is removed from its previous container first. Index 0 places it beneath the
     * container's other children, so the cover and icons draw over it.
     */
    private void dettachParentView(ViewGroup rlContainer) {
        ViewGroup parentVideoView = (ViewGroup) videoView.getParent();
        if (parentVideoView != null) {
            parentVideoView.removeView(videoView);
        }
        rlContainer.addView(videoView, 0);
    }

    private void autoPlayVideo(String path, ImageView ivCover, ImageView ivPlay, SpinKitView spinKitView) {
        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.start();
        prepared = false;

        // Returning true marks the error as handled, so VideoView shows no error dialog and no
        // completion callback follows.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        videoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setLooping(true);
            prepared = true;
            // One-shot 200 ms timer: the interval equals the duration, so only onFinish does work.
            new CountDownTimer(200, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The cast needs the container to be a RelativeLayout, whose params addView
                    // produced, and the cover's drawable must be non-null. values[0] and values[4]
                    // are the matrix's x and y scale, so a 540x960 drawable drawn at scale 2.0
                    // gives a 1080x1920 video.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    Matrix imageViewMatrix = ivCover.getImageMatrix();
                    float[] values = new float[10];
                    imageViewMatrix.getValues(values);
                    Drawable drawable = ivCover.getDrawable();
                    float intrinsicWidth = drawable.getIntrinsicWidth();
                    float intrinsicHeight = drawable.getIntrinsicHeight();
                    int width = (int) (values[0] * intrinsicWidth);
                    int height = (int) (values[4] * intrinsicHeight);
                    params.width = width;
                    params.height = height;
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(params);
                    ivPlay.setVisibility(View.GONE);
                    ivCover.setVisibility(View.GONE);
                    spinKitView.setVisibility(View.GONE);
                    // Remembered so onPageRelease can make this cover visible again.
                    ivCurCover=ivCover;
                }
            }.start();
        });
    }
}
