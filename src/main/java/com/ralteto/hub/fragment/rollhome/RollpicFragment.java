/*
 * Shows one image: showImg stores its address, and Glide loads it into the bound ImageView when
 * init runs. showImg therefore has to be called before init; a later call only changes the stored
 * field.
 */
package com.ralteto.hub.fragment.rollhome;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseFragment;

public class RollpicFragment extends BaseFragment {

    private View contentView = null;
    private static String TAG = "SignupNameFragment";
    @BindView(R.id.iv_rollpic)
    ImageView iv_rollpic;

    private String img;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_rollhome_pic;
    }

    public void showImg(String img) {
        this.img = img;
    }


    @Override
    protected void init() {
        // DiskCacheStrategy.DATA keeps the original downloaded data on disk rather than the
        // resized result.
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(img).diskCacheStrategy(DiskCacheStrategy.DATA);
        builder.into(iv_rollpic);
    }
}
