/*
 * Shows a list of easyphotos Photo entries as images. onBindData loads each photo's uri with
 * Picasso into the holder's ivPhoto, and onCreateViewHolder inflates item_glide for every row. The
 * holder also declares a tvMessage view, which onBindData never sets.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreviewContentAdapter extends BaseRvAdapter<Photo, PreviewContentAdapter.PreviewContentHolder> {
    private LayoutInflater mInflater;
    private ArrayList<Photo> list;

    public PreviewContentAdapter(Context context, ArrayList<Photo> list) {
        super(context, list);
    }

    @Override
    protected void onBindData(PreviewContentHolder holder, Photo bean, int position) {
        // A SpinKit Circle drawable shows while loading, and img_oops replaces it when the uri
        // cannot be loaded.
        Picasso.get().load(bean.uri).placeholder(new Circle()).error(R.mipmap.img_oops).into(holder.ivPhoto);
    }

    @Override
    public PreviewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_glide, parent, false);
        return new PreviewContentHolder(view);
    }

    /**
     * Package-private inner class, so only code in this package can name the holder type.
     */
    class PreviewContentHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        public PreviewContentHolder(View v) {
            super(v);
        }
    }
}
