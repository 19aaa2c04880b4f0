/*
 * Shows one image full screen, loaded by Picasso from the res string extra. A Circle spinner shows
 * while it loads and img_oops shows if the load fails. Tapping the image closes the screen.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.ybq.android.spinkit.style.Circle;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class ShowImageActivity extends BaseActivity{

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void init() {

        ivHead.setOnClickListener(view -> finish());
        Intent intent=getIntent();
        String res = intent.getStringExtra("res");
        Picasso.get().load(res).placeholder(new Circle()).error(R.mipmap.img_oops).into(ivHead);
    }
}
