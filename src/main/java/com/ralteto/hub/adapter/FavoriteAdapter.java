/*
 * Shows favorite users from HomePeopleBean items as grid cards. onCreateViewHolder inflates
 * item_favorite, and the holder fills its view fields through ButterKnife. onBindData then sizes
 * each card from the screen width, loads the avatar with Glide, and writes the country, name,
 * verified state and online state. Tapping the avatar stores the user and the value 2 in static
 * DataCreate fields before starting HomeUserActivity. Those fields are shared with other adapters,
 * so the last tap wins.
 */
package com.ralteto.hub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.HomeUserActivity;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.HomePeopleBean;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.CircleImageView;

import java.util.List;

public class FavoriteAdapter extends BaseRvAdapter<HomePeopleBean, FavoriteAdapter.GridVideoViewHolder> {

    public FavoriteAdapter(Activity context, List<HomePeopleBean> datas) {
        super(context, datas);
    }

    /**
     * Returns half of the screen width after subtracting the pixel value that DensityUtils gives
     * for 50dp. The int division happens before Math.round, so the rounding has no effect. For
     * example, with a 1081px screen and a 150px margin, 931/2 gives 465.
     */
    public int getHead(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int itemMargin = DensityUtils.dip2px(context,50);
        int cardWidth = displayWidth-itemMargin;
        int headWidth = Math.round(cardWidth / 2);

        return headWidth;
    }

    @Override
    protected void onBindData(final GridVideoViewHolder viewHolder, final HomePeopleBean data, int position) {

        // This is recomputed on every bind from the current display metrics, so a rotation gives
        // new widths for cards bound after it.
        int card_head = getHead(context);

        RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) viewHolder.rl_favortie.getLayoutParams();
        rl_params.width = card_head;
        // The height is the width divided by 0.618, which makes the card taller than wide. For
        // example, 465/0.618 ≈ 752.4, which the cast truncates to 752.
        rl_params.height = (int) (card_head/0.618);
        viewHolder.rl_favortie.setLayoutParams(rl_params);

        // DiskCacheStrategy.DATA keeps the fetched source bytes on disk, not the resized result.
        Glide.with(context).load(data.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.civ_avatr);

        viewHolder.civ_avatr.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The user and the value 2 are handed over through static DataCreate fields, so
                // they must be set before startActivity.
                DataCreate.homeuser = data;
                DataCreate.homefrom = 2;
                context.startActivity(new Intent(context,HomeUserActivity.class));
            }
        });


        // The flag and country name are both derived from the same getLocal() value and joined by
        // a space.
        viewHolder.tv_country.setText(CountryUtils.getCFlag(data.getLocal())+" "+ CountryUtils.getCountryName(data.getLocal()));

        String name = data.getName();
        // The age is appended only when it is strictly above 18. An age of 18 shows just the name,
        // and 25 shows "Name 25".
        if (data.getAge()>18){
            name += " "+data.getAge();
        }
        viewHolder.tv_name.setText(name);

        // Only a verify value of 1 shows the verified image; every other value shows the
        // unverified one.
        if (data.getVerify() ==1){
            viewHolder.iv_verify.setBackgroundResource(R.mipmap.verified);
        }else {
            viewHolder.iv_verify.setBackgroundResource(R.mipmap.unverified);
        }

        // The online icon is reset to GONE first because holders are recycled. Without the reset,
        // an icon from an earlier online user would stay visible.
        viewHolder.iv_online.setVisibility(View.GONE);
        if (data.getOnline() == 1){
            viewHolder.iv_online.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.civ_avatr)
        CircleImageView civ_avatr;
        @BindView(R.id.rl_favortie)
        RelativeLayout rl_favortie;
        @BindView(R.id.tv_nickname)
        TextView tv_name;
        @BindView(R.id.tv_country)
        TextView tv_country;
        @BindView(R.id.iv_verify)
        ImageView iv_verify;
        @BindView(R.id.iv_online)
        ImageView iv_online;

        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
