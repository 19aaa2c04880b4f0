/*
 * An overlay for one video that shows its author, text, like and share counts and forwards taps to
 * an OnVideoControllerListener. The constructor inflates view_controller into this view, binds the
 * children and makes this view the click handler for the avatar, chat, share and like controls.
 * setVideoData must run before any like tap, because like reads the stored video. A like tap first
 * notifies the listener and then updates the icon and the animation locally.
 */
package com.ralteto.hub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.utils.AutoLinkHerfManager;
import com.ralteto.hub.utils.ImgUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnVideoControllerListener;
import com.ralteto.hub.utils.autolinktextview.AutoLinkTextView;

public class ControllerView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_sharecount)
    TextView tvSharecount;
    @BindView(R.id.tv_likecount)
    public TextView tvLikecount;
    @BindView(R.id.iv_like)
    IconFontTextView ivLike;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.iv_share)
    IconFontTextView ivShare;
    @BindView(R.id.iv_go_chat)
    ImageView ivGochat;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    AutoLinkTextView autoLinkTextView;
    @BindView(R.id.lottie_anim)
    LottieAnimationView animationView;

    /**
     * Optional; while it is null, taps on the controls do nothing.
     */
    private OnVideoControllerListener listener;

    private VideoBean videoData;

    /**
     * This is the only constructor, so the view is created by XML inflation with attributes.
     */
    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
        ButterKnife.bind(this, view);
        ivHead.setOnClickListener(this);
        ivGochat.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlLike.setOnClickListener(this);
    }

    public void setVideoData(VideoBean videoData) {

        this.videoData = videoData;
        // The avatar is loaded with the application context rather than this view's context.
        ImgUtils.img(getContext().getApplicationContext(), videoData.getAvatar(), ivHead, R.mipmap.ic_profile_2x);
        tvNickname.setText("@" + videoData.getName());
        AutoLinkHerfManager.setContent(videoData.getText(), autoLinkTextView);
        tvLikecount.setText(NumUtils.numberFilter(videoData.getDig()));
        tvSharecount.setText(NumUtils.numberFilter(videoData.getShareCount()));
        animationView.setAnimation("like.json");
        // A favorite of 1 shows the red liked colour; any other value, not only 0, shows white.
        if (videoData.getFavorite() == 1) {
            ivLike.setTextColor(getResources().getColor(R.color.color_FF0041));
        } else {
            ivLike.setTextColor(getResources().getColor(R.color.white));
        }


    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before setListener are dropped, including the like animation.
        if (listener == null) {
            return;
        }
        // Only the four views registered in init send clicks here; any other id matches no case
        // and is ignored.
        switch (v.getId()) {
            case R.id.iv_head:
                listener.onHeadClick();
                break;
            case R.id.rl_like:
                listener.onLikeClick();
                // like runs after the listener, so it reads favorite as the listener left it.
                this.like();
                break;
            case R.id.iv_share:
                listener.onShareClick();
                break;
            case R.id.iv_go_chat:
                listener.onMessage();
                break;


        }
    }

    /**
     * When favorite is 0, this plays the animation and colours the icon red; otherwise it hides the
     * animation and colours it white. It only shows the like: the favorite requests it builds are
     * not subscribed, so RecommendFragment.onLikeClick alone sends it and flips favorite.
     */
    public void like() {
        if (videoData.getFavorite() == 0) {
            // The animation view is made visible before playAnimation so the animation can be
            // seen.
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            ivLike.setTextColor(getResources().getColor(R.color.color_FF0041));
            BaseModel.getInstance().favorite(videoData.getId(), videoData.getUid(), videoData.getKind(), 1);
        } else {
            animationView.setVisibility(View.INVISIBLE);
            ivLike.setTextColor(getResources().getColor(R.color.white));
            BaseModel.getInstance().favorite(videoData.getId(), videoData.getUid(), videoData.getKind(), 0);
        }
        // setLiked stores nothing.
        videoData.setLiked(1 - videoData.getFavorite());
    }


}
