/*
 * Two-page profile screen built on a NoScrollViewPager, with EditProfileFragment at index 0 and
 * SettingFragment at index 1. curindex tracks the page currently shown. The settings icon moves to
 * page 1, sets the title to Settings and hides itself. The back icon either steps from page 1 back
 * to 0, restoring the title and the icon, or finishes the activity when already on page 0. Both
 * page changes pass smoothScroll false, so they switch without animation.
 */
package com.ralteto.hub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.profile.EditProfileFragment;
import com.ralteto.hub.fragment.profile.SettingFragment;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.view.NoScrollViewPager;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity {
    private String TAG = ProfileActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.rl_nav)
    RelativeLayout rl_nav;

    private EditProfileFragment editProfileFragment = new EditProfileFragment();
    private SettingFragment settingFragment = new SettingFragment();
    ArrayList<Fragment> fragments = new ArrayList<>();
    CommPagerAdapter commPagerAdapter;

    /**
     * Only the two click listeners change this value, and they only set it to 1 or subtract 1 from
     * it while it is not 0, so it stays within 0 to 1.
     */
    private int curindex = 0;

    public ProfileActivity() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        // The order of insertion fixes the page indices that curindex relies on: edit is 0 and
        // settings is 1.
        fragments.add(editProfileFragment);
        fragments.add(settingFragment);

        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(),fragments,new String[]{"123"});
        viewpager.setAdapter(commPagerAdapter);

        // The transformer leaves every page untouched, so pages show no transition effect.
        viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

            }
        });
        iv_back.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(curindex == 0){
                    finish();
                }else{
                    // From page 1 this goes to 0, which is the only other page.
                    curindex = curindex -1;
                    nav_title.setText("Set up your profile");
                    iv_setting.setVisibility(View.VISIBLE);
                    viewpager.setCurrentItem(curindex,false);
                }
            }
        });
        iv_setting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                curindex = 1;
                nav_title.setText("Settings");
                iv_setting.setVisibility(View.GONE);
                viewpager.setCurrentItem(curindex,false);
            }
        });
    }



}
