/*
 * Lists users for a data source named in the intent extras, "Search" by default, as pages of
 * UserListFragment in a ViewPager. init reads or creates the shared bundle, logs a page view under
 * the source name, hides the search bar for sources other than "Search", and builds the first
 * page. Each tap on the search icon writes the keyword and the source into that bundle and calls
 * reload, which adds a new fragment that receives the bundle as its arguments.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralteto.hub.Interface.ViewNavBarListener;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.UserListFragment;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.view.NavBarView;

import java.util.ArrayList;

public class UserListActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "UserListActivity";
    @BindView(R.id.nav_top)
    NavBarView nav_top;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.search_go)
    ImageView search_go;
    @BindView(R.id.search_keyword)
    EditText search_keyword;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;



    private UserListFragment userListFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private CommPagerAdapter pagerAdapter;

    private boolean isloading = false;
    /**
     * Used as the nav title, the page title and the page-view name when the intent carries no
     * extras.
     */
    private String curdataSource="Search";

    /**
     * Arguments bundle given to every fragment that reload creates; onClick adds the keyword and
     * the source to it before each reload.
     */
    private Bundle bundle;

    private ArrayList<UserBean> mdata;

    @Override
    protected void init() {
        Bundle bundle1 = getIntent().getExtras();
        bundle = bundle1;
        if (bundle != null) {
            curdataSource = bundle.getString("dataSource");
        }else{
            // Without extras, an empty bundle is created so that onClick can still put keys into
            // it.
            bundle=new Bundle();
        }
        FirebaseLogUtils.pv(this,curdataSource);

        if(!curdataSource.equals("Search")){
            ll_search.setVisibility(View.GONE);
        }

        nav_top.setNavTitle(curdataSource);
        nav_top.setViewNavBarListener(new ViewNavBarListener() {
            @Override
            public void navBack() {
                finish();
            }
        });


        search_go.setOnClickListener(this);
        reload();
        ImmersionBar.with(this)
                .init();
    }

    public void  reload() {

        // Each call creates a new fragment and adds it to fragments; earlier pages stay in the
        // list, so after two searches the list holds three pages.
        userListFragment = new UserListFragment();
        userListFragment.setArguments(bundle);
        fragments.add(userListFragment);
        // A new adapter over the fragment list, with curdataSource as its single title; each
        // search adds a page, and the pager shows the newest.
        pagerAdapter = new CommPagerAdapter(
                getSupportFragmentManager(), fragments, new String[]{curdataSource});
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(fragments.size() - 1);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userlist;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_go:
                // The keyword is taken exactly as typed, even when empty, and the source is
                // written back so the new fragment sees both values.
                bundle.putString("keyword",search_keyword.getText().toString());
                bundle.putString("dataSource",curdataSource);
                reload();
                break;
            default:
                break;
        }
    }
}
