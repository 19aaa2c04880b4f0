/*
 * Shows the comments of one content item in a single-page ViewPager. init logs a page view, stores
 * the intent extras, sets the title and back button, and builds the page through reload. reload
 * copies the uid, kind, id and comment count of the shared DataCreate.curcontent into the
 * arguments of a new CommentFragment, gives it a listener whose callbacks do nothing, and sets a
 * pager adapter over the fragment list.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.adapter.ContentAdapter;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.fragment.CommentFragment;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.utils.OnCommentCallBackListener;

import java.util.ArrayList;

public class ContentDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.nav_name)
    TextView nav_name;
    @BindView(R.id.nav_back)
    ImageView nav_back;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private Bundle bundle;
    private ContentAdapter contentAdapter;
    private LinearLayoutManager layoutManager;
    private CommPagerAdapter pagerAdapter;

    /**
     * Pages shown by the pager; reload appends to this list, so each call adds one more
     * CommentFragment to the same list before a new adapter is set.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private static String TAG = "ContentDetailsActivity";

    @Override
    protected void init() {
        FirebaseLogUtils.pv(this,"内容详情页");
        bundle = getIntent().getExtras();
        nav_name.setText("Detail");
        reload();
        nav_back.setOnClickListener(this);
    }

    public void reload() {
        isLogined();
        // This local bundle hides the field of the same name and becomes the fragment's arguments;
        // the intent extras stay in the field.
        Bundle bundle = new Bundle();
        bundle.putString("dataSource", "details");
        // DataCreate.curcontent must be set before this screen opens, or these reads throw; every
        // value is passed as a string, with kind and count converted by String.valueOf.
        bundle.putString("uid", DataCreate.curcontent.getUid());
        bundle.putString("kind", String.valueOf(DataCreate.curcontent.getKind()));
        bundle.putString("cid", DataCreate.curcontent.getId());
        bundle.putString("count", String.valueOf(DataCreate.curcontent.getComment()));
        CommentFragment fragment = new CommentFragment();
        fragment.setListener(new OnCommentCallBackListener() {
            @Override
            public void callback(int i) {
            }

            @Override
            public void on_comment_click(String isforward, String kind, String comment, String cid) {
            }

            @Override
            public void on_cancel_click() {
            }
        });
        fragment.setArguments(bundle);

        fragments.add(fragment);
        // An empty title array is passed, so no page titles are supplied.
        pagerAdapter = new CommPagerAdapter(this.getSupportFragmentManager(), fragments, new String[0]);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_content_details;
    }

    @Override
    public void onClick(View v) {
        // A listener is registered only on nav_back, so that is the one id this switch handles.
        switch (v.getId()) {
            case R.id.nav_back:
                this.finish();
                break;
        }
    }
}
