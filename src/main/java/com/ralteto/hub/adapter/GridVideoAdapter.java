/*
 * Shows VideoBean items as grid tiles inflated from item_gridvideo, each with a cover, text,
 * distance, avatar and optional play icon. Tapping a tile writes the tapped position, the source
 * "Video" and the whole list into static fields, then starts PlayListActivity. The static fields
 * carry the state to that screen, so they are written before the activity starts.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PlayListActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.VideoBean;
import com.ralteto.hub.view.IconFontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridVideoAdapter extends BaseRvAdapter<VideoBean, GridVideoAdapter.GridVideoViewHolder> {

    public GridVideoAdapter(Context context, ArrayList<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, VideoBean bean, int position) {
        Picasso.get().load(bean.getMedia())
                .placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivCover);
        holder.tvContent.setText(bean.getText());
        // The distance value is shown with a " km" suffix, whatever its numeric type.
        holder.tvDistance.setText(bean.getDistance() + " km");
        Picasso.get().load(bean.getAvatar()).placeholder(new Circle())
                .error(R.mipmap.img_oops).into(holder.ivHead);

        // Only kind 3 shows the play overlay. All other kinds hide it, which also resets recycled
        // holders.
        if (bean.getKind()==3) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The position is captured when the holder is bound and passed as the starting index
            // into the shared list.
            PlayListActivity.initPos = position;
            PlayListActivity.curDataSource = "Video";
            // The cast assumes mDatas is an ArrayList, which is the type the constructor accepts.
            DataCreate.videos = (ArrayList<VideoBean>) mDatas;
            context.startActivity(new Intent(context, PlayListActivity.class));
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridvideo, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_distance)
        IconFontTextView tvDistance;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
