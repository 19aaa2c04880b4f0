/*
 * Shows a row of favorite users as a round avatar with a name, inflated from item_favorite_top.
 * Each bind loads the avatar with Picasso and sets the name. A tap on the avatar stores the user
 * and the value 2 in static DataCreate fields, then opens HomeUserActivity, the same hand-off
 * FavoriteAdapter uses.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.HomeUserActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteTopAdapter extends BaseRvAdapter<HomePeopleBean, FavoriteTopAdapter.GridVideoViewHolder> {

    public FavoriteTopAdapter(Activity context, List<HomePeopleBean> datas) {
        super(context, datas);
    }

    /**
     * Returns a fifth of the screen width minus the 50dp margin from DensityUtils. The int
     * division happens before Math.round, so for example a 930px card width gives 186.
     */
    public int getHead(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int itemMargin = DensityUtils.dip2px(context,50);
        int cardWidth = displayWidth-itemMargin;
        int headWidth = Math.round(cardWidth / 5);

        return headWidth;
    }

    @Override
    protected void onBindData(final GridVideoViewHolder viewHolder, final HomePeopleBean data, int position) {

        // A SpinKit Circle drawable shows while the avatar loads, and img_oops replaces it if
        // loading fails.
        Picasso.get().load(data.getAvatar()).placeholder(new Circle())
                .error(R.mipmap.img_oops).into(viewHolder.civ_avatr);
        viewHolder.tv_name.setText(data.getName());
        viewHolder.civ_avatr.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The static fields must be assigned before startActivity so that the opened
                // screen can find the tapped user.
                DataCreate.homeuser = data;
                DataCreate.homefrom = 2;
                context.startActivity(new Intent(context,HomeUserActivity.class));
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching it, so the parent's layout
        // params apply while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite_top, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.civ_avatr)
        CircleImageView civ_avatr;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
