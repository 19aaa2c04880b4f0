/*
 * Shows a list of snaps where each row holds a cover image and, for items with an m3u8 address, a
 * video that starts as soon as the row is bound. onBindData either starts playback through
 * autoPlayVideo or resets a recycled row to a still image. playCurVideo makes the same start for a
 * row found by position in the attached list. autoPlayVideo tags each VideoView with its address,
 * so a delayed layout step can tell whether the row still shows that video. It also records the
 * cover it hid in ivCurCover, so the paging listener can show that cover again when its page
 * leaves.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.ralteto.hub.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeSnapAdapter extends BaseRvAdapter<SnapBean, HomeSnapAdapter.ViewHolder> {

    /**
     * The constructor builds this with default settings; setViewPagerLayoutManager replaces it
     * with a horizontal one whose listener drives playback.
     */
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private String video;
    /**
     * Set false when a new address starts loading and true once that player is prepared.
     */
    private boolean prepared=false;
    private ImageView ivCurCover;
    private VideoView videoView;
    private int status;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onBindData(ViewHolder holder, SnapBean bean, final int position) {
        // Every row loads its cover, with the profile mipmap as the fallback image, whether or not
        // it has a video.
        String img = bean.getMedia();
        ImgUtils.img(context,img,holder.civ_img,R.mipmap.ic_profile_2x);
        if (bean.getM3u8() != null && bean.getM3u8().length() >0) {
            holder.spin_kit.setVisibility(View.VISIBLE);
            holder.videoView.setVisibility(View.VISIBLE);
            autoPlayVideo(bean.getM3u8(),holder.videoView,holder.civ_img,holder.iv_play,holder.spin_kit);

            // Tapping toggles playback. Pausing shows the play icon at 40% opacity, and resuming
            // hides it again.
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.videoView.isPlaying()) {
                        holder.iv_play.setAlpha(.4f);
                        holder.iv_play.setVisibility(View.VISIBLE);
                        holder.videoView.pause();
                    } else {
                        holder.iv_play.setVisibility(View.GONE);
                        holder.videoView.start();
                    }

                }
            });
        } else {
            // A recycled holder may still carry the previous item's video. Clearing the tag makes
            // any pending layout timer for that address return early. Stopping playback with the
            // listener removed keeps the old stream from running behind the cover.
            holder.videoView.setOnClickListener(null);
            holder.videoView.stopPlayback();
            holder.videoView.setTag(null);
            holder.videoView.setVisibility(View.GONE);
            holder.spin_kit.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            holder.civ_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_dialog_pro, parent, false);
        return new ViewHolder(view);
    }

    /** The list this adapter is set on; playCurVideo looks its pages up there. */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public HomeSnapAdapter(Context context, List<SnapBean> list) {
        super(context, list);
        viewPagerLayoutManager = new ViewPagerLayoutManager(context);
    }

    private void setViewPagerLayoutManager(){
        viewPagerLayoutManager = new ViewPagerLayoutManager(context);
        // horizontal
        viewPagerLayoutManager.setOrientation(0);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {

                // Playback starts at position 0 only after the layout manager reports its first
                // layout, and only when video is set.
                if(video != null){
                    playCurVideo(0);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if(ivCurCover != null){
                    ivCurCover.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns with no effect for an empty list, an item without m3u8, or a position with no
     * laid-out view in the list. curPosition must lie within mDatas, or get throws.
     */
    public void playCurVideo(int curPosition) {
        if(mDatas == null || mDatas.size() == 0){
            return;
        }
        String m3u8 = mDatas.get(curPosition).getM3u8();
        if(m3u8 == null || m3u8.length()==0) return;
        // recyclerView is only set in onAttachedToRecyclerView, so this needs the adapter to be
        // attached first.
        View view = recyclerView.getLayoutManager().findViewByPosition(curPosition);
        if(view == null) return;
        // The child views are looked up inside rl_container, so the row layout must nest them
        // there.
        ViewGroup rl = view.findViewById(R.id.rl_container);
        ImageView ivPlay = rl.findViewById(R.id.iv_play);
        VideoView videoView = rl.findViewById(R.id.videoView);
        ImageView ivCover = rl.findViewById(R.id.civ_img);
        SpinKitView spinKitView = rl.findViewById(R.id.spin_kit);
        // Dims the play icon to the same opacity a pausing tap uses.
        ivPlay.setAlpha(.4f);
        if(videoView != null){
            autoPlayVideo(m3u8, videoView, ivCover, ivPlay,spinKitView);
        }
    }


    /**
     * Moves the videoView field out of its current parent and into viewGroup at index 0, so it is
     * drawn under that group's other children. Removing it first matters, because a view that
     * still has a parent cannot be added to another.
     */
    private void dettachParentView(ViewGroup viewGroup) {
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeView(videoView);
        }
        viewGroup.addView(videoView, 0);
    }

    private void autoPlayVideo(String m3u8, VideoView videoView, ImageView ivCover, ImageView ivPlay, SpinKitView spinKitView) {
        // The tag records which address this VideoView was last asked to play; onFinish below
        // compares against it.
        videoView.setTag(m3u8);
        videoView.setVideoURI(Uri.parse(m3u8));
        videoView.start();
        prepared = false;
        // Returning true marks the error as handled, so the row keeps its cover and spinner, and
        // no dialog appears.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true; //返回true，不弹出错误提示
            }
        });
        videoView.setOnPreparedListener(mp -> {
            // Looping keeps the clip repeating for as long as the row plays.
            mp.setLooping(true);
            prepared = true;
            // A single 200 ms timer delays the resize; its tick does nothing, and only onFinish
            // acts.
            new CountDownTimer(200, 200) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // If the holder was rebound to another address or reset to a null tag in the
                    // meantime, the row is left untouched.
                    if (!m3u8.equals(videoView.getTag())) return;
                    RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // value[0] and value[4] are the matrix's x and y scale, so the video takes the
                    // cover's on-screen size. For example, a 400×300 drawable shown at scale 2.5
                    // gives a 1000×750 video. This relies on a RelativeLayout parent and on the
                    // cover already holding a drawable.
                    Matrix matrix = ivCover.getImageMatrix();
                    float[] value = new float[10];
                    matrix.getValues(value);
                    Drawable d = ivCover.getDrawable();
                    float rw = d.getIntrinsicWidth(); //得到drawable的原宽高 width 和 heigth
                    float rh = d.getIntrinsicHeight();
                    int twidth = (int) (rw * value[0]); //最后实际的宽度
                    int theight = (int) (rh * value[4]);
                    videoParams.width = twidth; //video的宽度为缩放后的宽度
                    videoParams.height = theight;
                    videoParams.addRule(RelativeLayout.CENTER_IN_PARENT); //把此video放在父控件中间
                    videoView.setLayoutParams(videoParams);

                    // Once sized, the video takes the cover's place, and the cover is remembered
                    // for onPageRelease.
                    ivPlay.setVisibility(View.GONE);
                    ivCover.setVisibility(View.GONE);
                    spinKitView.setVisibility(View.GONE);
                    ivCurCover = ivCover;
                }
            }.start();
        });

    }

    /**
     * Its view fields are filled by HomeSnapAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseRvViewHolder {

        @BindView(R.id.civ_img)
        CircleImageView civ_img;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.spin_kit)
        SpinKitView spin_kit;

        @BindView(R.id.videoView)
        VideoView videoView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
