/*
 * Hosts a single-page coin balance screen: init builds the pager fragments and wires the back
 * arrow to finish, and setFragments reads an optional "mindex" extra to pick the starting tab. The
 * pager adapter and the tab strip are both fed from tab_titles, so the fragment list and the title
 * array must stay the same length.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.CupidCoinFragment;
import com.ralteto.hub.fragment.GoldCoinFragment;
import com.ralteto.hub.view.TextNewXTablayout;

import java.util.ArrayList;

public class BalanceActivity extends BaseActivity {
    private static String TAG = BalanceActivity.class.getSimpleName();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_title)
    TextNewXTablayout tabTitle;
    @BindView(R.id.nav_back)
    ImageView nav_back;

    /**
     * Its length decides whether setFragments adds a second fragment; with this one title only the
     * gold coin page exists.
     */
    protected String[] tab_titles = new String[]{"Coin"};

    @Override
    protected void init() {
        setFragments();
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /*
    Set fragments
     */
    private void setFragments(){


        Bundle bundle = getIntent().getExtras();
        int mindex = 0;
        if(bundle!=null && bundle.containsKey("mindex")){
            mindex = bundle.getInt("mindex");
        }
        fragments.add(new GoldCoinFragment());
        // With one title, a requested index 1 is folded to 0 because there is no second tab to
        // select; for example an extra of mindex=1 still opens tab 0.
        if(tab_titles.length==2){
            fragments.add(new CupidCoinFragment());
        }else{
            if(mindex==1){
                mindex = 0;
            }
        }
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, tab_titles);
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPagerTitles(viewPager, tab_titles);
        tabTitle.getTabAt(mindex).select();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance;
    }
}
