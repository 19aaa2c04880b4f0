/*
 * Runs a five-step verification flow in a NoScrollViewPager, one fragment per step. Each fragment
 * receives verifyListener and uses it either to jump the pager to a step or to close the activity.
 * The starting step comes from the "mindex" extra and is 0 when that extra is absent.
 */
package com.ralteto.hub.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralteto.hub.Interface.VerifyListener;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.verify.CheckFragment;
import com.ralteto.hub.fragment.verify.GoGetFragment;
import com.ralteto.hub.fragment.verify.IntroduceFragment;
import com.ralteto.hub.fragment.verify.PreviewFragment;
import com.ralteto.hub.fragment.verify.ReviewingFragment;
import com.ralteto.hub.view.NoScrollViewPager;

import java.util.ArrayList;

public class VerifyActivity extends BaseActivity {
    private static String TAG = "VerifyActivity";


    @BindView(R.id.vp_verify)
    NoScrollViewPager viewPager;

    /**
     * Five titles, one for each page added in setFragments.
     */
    protected String[] tab_titles = new String[]{"0", "1", "2", "3", "4"};
    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> vfragments;
    private static int SignupHome = 0;

    /**
     * Ordinals must match the order of the fragments in setFragments: Introduce 0, GoGet 1,
     * Preview 2, Check 3, Reviewing 4; selectItem indexes the list by them.
     */
    public enum FmIndex {
        Introduce, GoGet, Preview, Check, Reviewing
    }


    private VerifyListener verifyListener = new VerifyListener() {
        @Override
        public void selectItem(FmIndex index) {
            // The page is shown first and its onResume is called directly; choosing Preview
            // (ordinal 2) then also starts that page's camera through go_camera.
            viewPager.setCurrentItem(index.ordinal());
            vfragments.get(index.ordinal()).onResume();
            if(index== FmIndex.Preview){
                PreviewFragment previewFragment=(PreviewFragment)vfragments.get(index.ordinal());
                previewFragment.go_camera();
            }
        }

        @Override
        public void close() {
            finish();

        }


    };

    @Override
    protected void init() {
        setFragments();
    }


    private void setFragments() {
        vfragments = new ArrayList<>();
        int homeStatus = 0;
        Bundle bundle = getIntent().getExtras();
        // A mindex extra chooses the first page, for example 3 opens Check; without it the flow
        // starts at Introduce.
        if (bundle != null && bundle.containsKey("mindex")) {
            homeStatus = bundle.getInt("mindex");
        }

        vfragments.add(new IntroduceFragment(verifyListener));
        vfragments.add(new GoGetFragment(verifyListener));
        vfragments.add(new PreviewFragment(verifyListener));
        vfragments.add(new CheckFragment(verifyListener));
        vfragments.add(new ReviewingFragment(verifyListener));

        pagerAdapter = new CommPagerAdapter(
                getSupportFragmentManager(), vfragments, tab_titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(homeStatus);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_verify;
    }

}
