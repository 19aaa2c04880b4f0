/*
 * Shows each image URL of one ContentBean in its own cell, loaded through Picasso with a spinner
 * placeholder and an error image. The cell also shows the reviewing badge when the post's status
 * is 2 and its author is the current user in DataCreate.me.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.bean.ContentBean;
import com.ralteto.hub.bean.DataCreate;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContentImgAdapter extends BaseRvAdapter<String, ContentImgAdapter.ViewHolder> {
    /**
     * The post whose status and author decide the badge for every cell this adapter binds.
     */
    private ContentBean contentBean ;
    private int status;
    public ContentImgAdapter(Context context, List<String> datas, ContentBean bean) {
        super(context, datas);
        this.contentBean = bean;
    }

    @Override
    protected void onBindData(ViewHolder holder, String item, int position) {

        Picasso.get().load(item).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivmg);
        // The test reads the post, not the item, so all cells of one post get the same result.
        // DataCreate.me and the post's user must be non-null here.
        if(contentBean.getStatus()==2&&contentBean.getUser().getUid().equals(DataCreate.me.getUid())){
            holder.reviewing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each URL gets its own item_content_3img_item cell.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_content_3img_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivmg;
        @BindView(R.id.reviewing)
        ImageView reviewing;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
