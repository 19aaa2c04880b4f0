/*
 * Builds the roll home screen: it fills the userbean row, hosts one HomeRollListFragment page in a
 * ViewPager, loads a banner ad and an interstitial ad, and wires three header icons. The profile
 * icon opens ProfileActivity, the message icon calls setCurrent(1) on the host MainActivity, and
 * the logo hands the activity to GooglePlayReview.launchGooglePlay. init relies on the @BindView
 * fields already being set. onStart fills the userbean row again each time the fragment starts.
 */
package com.ralteto.hub.fragment.rollhome;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.MainActivity;
import com.ralteto.hub.activity.ProfileActivity;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.HomeRollListFragment;
import com.ralteto.hub.utils.CardHomeUtils;
import com.ralteto.hub.utils.GoogleBannerAd;
import com.ralteto.hub.utils.GoogleInterstitialAd;
import com.ralteto.hub.utils.GooglePlayReview;
import com.ralteto.hub.utils.OnMultiClickListener;

import java.util.ArrayList;

public class RollHomeFragment extends BaseFragment {
    @BindView(R.id.iv_prifile)
    ImageView iv_prifile;


    @BindView(R.id.iv_logo)
    ImageView iv_logo;


    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.ll_userbean)
    public LinearLayout ll_userbean;
    @BindView(R.id.tv_userbean)
    public TextView tv_userbean;
    @BindView(R.id.tv_fly_num)
    public TextView tv_fly_num;
    @BindView(R.id.ll_fly_num)
    public LinearLayout ll_fly_num;

    @BindView(R.id.viewpager_people)
    ViewPager viewpager_people;



    @BindView(R.id.rl_nav)
    public RelativeLayout rl_nav;

    @BindView(R.id.fcv_ad)
    public AdView fcv_ad;


    /**
     * Page list handed to the adapter; init replaces it with a fresh list holding one page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_roll;
    }


    @Override
    protected void init() {
        isLogined();
        Log.w("RollHomeFragment:","init11111111");
        CardHomeUtils.setUserbean(ll_userbean,tv_userbean);

        // A new list is built on each init so that pages from an earlier call are not handed to
        // the new adapter a second time.
        fragments = new ArrayList<>();
        fragments.add(new HomeRollListFragment());
        // The child fragment manager ties the page's lifecycle to this fragment; the one title
        // matches the one page.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"HomeRollListFragment"});
        viewpager_people.setAdapter(pagerAdapter);
        viewpager_people.setOffscreenPageLimit(3);

        GoogleBannerAd.getInstance().loadAd(getActivity(), fcv_ad);
        GoogleInterstitialAd.getInstance().loadAd(getActivity());

        iv_prifile.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                startActivity(intent);
            }
        });
        // The message handler casts getActivity() to MainActivity, so this fragment has to be
        // hosted by MainActivity or a tap throws ClassCastException.
        iv_message.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ((MainActivity) getActivity()).setCurrent(1);
            }
        });

        iv_logo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                GooglePlayReview.launchGooglePlay(getActivity());
            }
        });


    }

    protected void setFullScreen() {
        ImmersionBar.with(this).init();
    }

    /**
     * Fills the userbean row on every start, so a value that changed while another screen was in
     * front shows on return; init alone fills it once.
     */
    public void onStart() {
        super.onStart();
        CardHomeUtils.setUserbean(ll_userbean,tv_userbean);

    }
}
