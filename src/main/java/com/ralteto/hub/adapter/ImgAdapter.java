/*
 * Binds a list of image addresses to rows that show the image with a loading spinner, plus a
 * review overlay when status is 2. Each bind starts a Picasso load, and the load's callback hides
 * the spinner whether the load succeeds or fails. The status field is shared by all rows and is
 * read at bind time.
 */
package com.ralteto.hub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseRvAdapter;
import com.ralteto.hub.base.BaseRvViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImgAdapter extends BaseRvAdapter<String, ImgAdapter.ViewHolder> {

    //2: reviewing
    private int status = 0;
    public ImgAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * The new status applies only to rows bound after this call, since nothing here asks the list
     * to redraw.
     */
    public void setstatus(int status){
         this.status = status;
    }

    @Override
    protected void onBindData(ViewHolder holder, String strImg, int position) {
        // loading
        Sprite drawable = SpriteFactory.create(Style.CIRCLE);
        // A new circle sprite is made on each bind, and it stays visible until the load callback
        // fires.
        holder.spinKit.setIndeterminateDrawable(drawable);
        holder.spinKit.setVisibility(View.VISIBLE);

        // While the image loads, a Circle drawable fills the cover; a failed load shows img_oops
        // instead.
        Picasso.get()
                .load(strImg)
                .placeholder(new Circle())
                .error(R.mipmap.img_oops)
                .into(holder.ivCover, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.spinKit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.spinKit.setVisibility(View.GONE);
                    }
                });

        // The overlay copies the cover's layout params so it matches the cover's size. It is
        // hidden again for other status values.
        if(status == 2){
            holder.reviewing.setVisibility(View.VISIBLE);
            holder.reviewing.setLayoutParams(holder.ivCover.getLayoutParams());
        } else {
            holder.reviewing.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.spin_kit)
        SpinKitView spinKit;
        @BindView(R.id.reviewing)
        ImageView reviewing;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row's views.
            ButterKnife.bind(this, view);
        }
    }
}
