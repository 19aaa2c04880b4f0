/*
 * Shows media picked for a post, each item with a remove button. Video entries get a frame pulled
 * from the file by MediaMetadataRetriever, while other entries load their uri through Picasso. A
 * remove tap edits the adapter's list, rebinds all rows and then notifies the listener, so
 * setListener must be called before any tap.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.ralteto.hub.utils.OnCallBackListener;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PubContentAdapter extends BaseRvAdapter<Photo, PubContentAdapter.ViewHolder> {
    private static String TAG = "" +
            "PubContentAdapter";

    public PubContentAdapter(Context context, List<Photo> list) {
        super(context, list);
    }


    /**
     * Always writes to the same cache file, so each call replaces the last image. On IOException
     * the trace is printed and the File is still returned.
     */
    public File saveTo(Bitmap b) {
        File f = new File(context.getCacheDir(), "s.png");

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;
    }

    @Override
    protected void onBindData(ViewHolder holder, Photo bean, int position) {
        // Videos show their first frame as a thumbnail
        if (bean.type.indexOf("video") >= 0) {
            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(bean.path);
                    Bitmap bitmap = media.getFrameAtTime();
                    holder.ivImg.setImageBitmap(bitmap);
                } finally {
                    media.release();
                }

            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));

            }
        } else {
            Picasso.get().load(bean.uri).placeholder(new Circle()).error(R.mipmap.launcher).into(holder.ivImg);
        }

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by equality rather than position, so the captured bean is removed even
                // if rows have shifted since binding.
                mDatas.remove(bean);
                notifyDataSetChanged();
                listener.callback();
            }
        });
    }

    @Override
    public PubContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pub_content, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_img)
        CircleImageView ivImg;
        @BindView(R.id.tv_remove)
        ImageView tvRemove;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    OnCallBackListener listener;

    public void setListener(OnCallBackListener listener) {
        this.listener = listener;
    }
}
