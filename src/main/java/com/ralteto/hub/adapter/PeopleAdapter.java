/*
 * Fills a grid of user cards from UserBean items, each with a square avatar sized to a third of
 * the screen width less a fixed margin. Each card also gets a name, a pulsing crown for VIP users,
 * an optional pendant frame, an unread badge, a distance label and an online marker. Every
 * optional view is hidden first and shown only when its condition holds, because RecyclerView
 * reuses holders and a row would otherwise keep the previous user's state.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PersonalHomeActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.AnimUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.PendantTransformation;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PeopleAdapter extends BaseRvAdapter<UserBean, PeopleAdapter.GridVideoViewHolder> {
    /**
     * Side in pixels of each square avatar, computed once in the constructor; it also sets the
     * distance label's width and, scaled, its height.
     */
    private int headMaxWidth;
    private Activity activity;

    public PeopleAdapter(Activity activity, List<UserBean> list) {
        super(activity, list);
        this.activity = activity;
        headMaxWidth = getHead(activity);
    }

    /**
     * Divides by 3 in int arithmetic, so any remainder is dropped before Math.round. For example,
     * a 1080 px wide screen with 72 px subtracted gives 1008 / 3 = 336.
     */
    public int getHead(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        //在左右边距24dp的情况下的Item宽度
        return Math.round((screenWidth - DensityUtils.dip2px(activity, 24)) / 3);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, UserBean bean, int position) {
        // The cast requires ivHead to sit directly in a RelativeLayout in item_people.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivHead.getLayoutParams();
        layoutParams.width = headMaxWidth;
        layoutParams.height = headMaxWidth;
        holder.ivHead.setLayoutParams(layoutParams);

        Picasso.get().load(bean.getAvatar()).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivHead);
        holder.tvNickName.setText(bean.getName());

        holder.ivIsvip.setVisibility(View.GONE);
        if (bean.isViped()) {
            holder.ivIsvip.setVisibility(View.VISIBLE);
            Animation scale_animation = AnimUtils.RepeatScaleAnimation(0.8f, 1.1f, 0.1f, 0.1f);
            holder.ivIsvip.startAnimation(scale_animation);
            holder.ivIsvip.setOnClickListener(v -> {
                chatUtils.go_buy_chat(activity, DataCreate.me, "home_pay_popular_crown", chatUtils.PAY_SOURCE_POPULAR);
            });
        }

        // Besides hiding the pendant, this clears its animation, any pending Picasso load and its
        // image, so a load started for an earlier user cannot land in this row.
        holder.iv_pendant.setVisibility(View.GONE);
        holder.iv_pendant.clearAnimation();
        Picasso.get().cancelRequest(holder.iv_pendant);
        holder.iv_pendant.setImageDrawable(null);
        // Only users whose getUtype() returns 10 get a pendant. An empty favatar still shows the
        // view and its animation but loads no image.
        if (bean.getUtype() == 10) {
            holder.iv_pendant.setVisibility(View.VISIBLE);

            if(!bean.getPendant().getFavatar().equals("")){
                Picasso.get().load(bean.getPendant().getFavatar()).resize(150, 130).transform(
                        new PendantTransformation(context)).into(holder.iv_pendant);
            }
            Animation scale_animation = AnimUtils.RepeatScaleAnimation(0.8f, 1.1f, 0.1f, 0.1f);
            holder.iv_pendant.startAnimation(scale_animation);
        }

        holder.ivGallery.setVisibility(View.GONE);
        if (bean.getNews() > 0) {
            holder.ivGallery.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows "99+", 7 shows "7".
            if (bean.getNews() > 99) {
                holder.tv_news.setText("99+");
            } else {
                holder.tv_news.setText(String.valueOf(bean.getNews()));
            }
        }

        holder.iv_distance.setVisibility(View.GONE);
        if(!bean.getDistance().equals("")){
            holder.iv_distance.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_distance.getLayoutParams();
            layoutParams1.width = headMaxWidth;
            // Keeps a 114:16 width-to-height ratio in int arithmetic, e.g. 336 * 16 / 114 = 47 px
            // high.
            layoutParams1.height = headMaxWidth*16/114;
            holder.iv_distance.setLayoutParams(layoutParams1);
            holder.iv_distance.setText(bean.getDistance());
        }

        holder.tv_online.setVisibility(View.GONE);
        if(bean.getOnline() > 0){
            holder.tv_online.setVisibility(View.VISIBLE);
        }

        // The tapped bean is stored in the static DataCreate.user field, which each tap
        // overwrites; the Intent itself carries no extras.
        holder.itemView.setOnClickListener(v -> {
            DataCreate.user = bean;
            Intent intent = new Intent(context, PersonalHomeActivity.class);
            context.startActivity(intent);
        });

    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the item's XML layout params while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_people, parent, false);
        return new GridVideoViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the inflated item view.
     */
    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickName;
        @BindView(R.id.iv_isvip)
        ImageView ivIsvip;
        @BindView(R.id.iv_pendant)
        ImageView iv_pendant;
        @BindView(R.id.iv_gallery)
        LinearLayout ivGallery;
        @BindView(R.id.tv_news)
        TextView tv_news;
        @BindView(R.id.iv_distance)
        TextView iv_distance;
        @BindView(R.id.tv_online)
        TextView tv_online;

        public GridVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
