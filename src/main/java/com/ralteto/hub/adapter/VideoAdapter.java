package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.view.ControllerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-screen pages of the feed (item_video): the cover, the overlay with author, text and
 * counts, and for videos (kind 3) a play icon. The player itself is moved into the selected page
 * by RecommendFragment.
 */
public class VideoAdapter extends BaseRvAdapter<VideoBean, VideoAdapter.VideoViewHolder> {

    public VideoAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(VideoViewHolder holder, VideoBean bean, int position) {
        Picasso.get().load(bean.getMedia()).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivCover);
        // A reused page may have had its cover and play icon hidden by the player.
        holder.ivCover.setVisibility(View.VISIBLE);
        holder.ivPlay.setVisibility(bean.getKind() == 3 ? View.VISIBLE : View.GONE);
        holder.spinKit.setVisibility(View.GONE);
        holder.controller.setVideoData(bean);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends BaseRvViewHolder {
        ImageView ivCover;
        ControllerView controller;
        ImageView ivPlay;
        SpinKitView spinKit;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            controller = itemView.findViewById(R.id.controller);
            ivPlay = itemView.findViewById(R.id.iv_play);
            spinKit = itemView.findViewById(R.id.spin_kit);
        }
    }
}
