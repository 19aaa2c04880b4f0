/*
 * Shows a RecommendFragment whose arguments come from four static fields that callers set before
 * starting the activity. init copies the data source, page, start position and uid into a Bundle
 * under the keys the fragment reads. The return icon finishes the screen.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.fragment.RecommendFragment;
import com.ralteto.hub.view.IconFontTextView;

public class PlayListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_more)
    IconFontTextView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_return)
    ImageView ivReturn;


    /**
     * These fields are static, so values stay across launches until a caller overwrites them. If
     * no caller sets them, the fragment receives page 1 and position 0.
     */
    public static String uid;
    public static int curPage = 1;
    public static int initPos = 0;
    public static String curDataSource;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    protected void init() {
        // Clears the toolbar's default start and end insets so custom toolbar content can reach
        // both edges.
        toolbar.setContentInsetsAbsolute(0,0);
        Bundle bundle = new Bundle();
        bundle.putString("dataSource",curDataSource);
        bundle.putInt("curPage",curPage);
        bundle.putInt("curPlayPos",initPos);
        bundle.putString("uid",uid);

        addFregment(R.id.framelayout,new RecommendFragment(),bundle,false);

        ivReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the return icon is registered with this listener, so this is the only case.
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
