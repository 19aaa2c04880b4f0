/*
 * Runs sign-up and login as eight fragment pages in a pager that cannot be swiped. FmIndex,
 * FmName, tab_titles and the fragments list share the same order. Every page gets the same
 * SignUpListener. Its selectItem logs a screen_view event with the page name, then moves the
 * pager. The first page comes from the optional "mindex" extra. Activity results and permission
 * results arrive here and are passed on to the matching page.
 */
package com.ralteto.hub.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralteto.hub.Interface.SignUpListener;
import com.ralteto.hub.R;
import com.ralteto.hub.base.BaseActivity;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.fragment.signup.SignupCreateFragment;
import com.ralteto.hub.fragment.signup.SignupGenderFragment;
import com.ralteto.hub.fragment.signup.SignupHeadFragment;
import com.ralteto.hub.fragment.signup.SignupHomeFragment;
import com.ralteto.hub.fragment.signup.SignupInterestFragment;
import com.ralteto.hub.fragment.signup.SignupLocationFragment;
import com.ralteto.hub.fragment.signup.SignupNameFragment;
import com.ralteto.hub.fragment.signup.SignupNoticeFragment;
import com.ralteto.hub.utils.FirebaseLogUtils;
import com.ralteto.hub.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 登录注册
 */
public class LoginActivity extends BaseActivity {
    private static int SignupHome = 0;
    private static String TAG = "SingUpActivity";

    /**
     * Ordinals are used directly as pager positions and as indexes into FmName, so the order must
     * match the list in setFragments.
     */
    public enum FmIndex {
        SignupHome,
        SignupLogin,
        SignupName,
        SignupGender,
        SignupHead,
        SignupInterest,
        SignupLocationion,
        SignupNotice
    }

    @BindView(R.id.vp_signup)
    NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    protected String[] tab_titles = new String[]{"0", "1", "2", "3", "4", "5", "6", "7"};

    /**
     * Screen names sent with the analytics event, indexed by FmIndex ordinal.
     */
    public String[] FmName = new String[]{"登录注册首页", "登录/创建页", "名字填写页", "性别选择页", "头像选择页", "兴趣选择页", "位置选择页", "通知选择页"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void init() {
        setFragments();
    }

    private void setFragments() {
        Bundle bundle = getIntent().getExtras();
        int mindex = 0;
        if (bundle != null) {
            if (bundle.containsKey("mindex")) {
                // mindex must be 0 to 7. Any other value makes FmIndex.values()[mindex] throw an
                // array index exception.
                mindex = bundle.getInt("mindex");
            }
        }

        fragments.add(new SignupHomeFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupCreateFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupNameFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupGenderFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupHeadFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupInterestFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupLocationFragment().setSignUpListener(signUpListener));
        fragments.add(new SignupNoticeFragment().setSignUpListener(signUpListener));

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, tab_titles);

        viewPager.setAdapter(pagerAdapter);
        // Routing the first page through the listener means it is logged just like later page
        // changes.
        signUpListener.selectItem(FmIndex.values()[mindex]);
    }

    //切换注册页面
    private SignUpListener signUpListener = new SignUpListener() {
        @Override
        public void selectItem(FmIndex index) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", FmName[index.ordinal()]);
            FirebaseLogUtils.write(getBaseContext(), "screen_view", bundle);

            // Each time the login page is shown, its buttons are reset.
            if (index.ordinal() == FmIndex.SignupLogin.ordinal()) {//针对登录页
                ((SignupCreateFragment) fragments.get(index.ordinal())).ResetButton();//恢复按钮状态
            }

            viewPager.setCurrentItem(index.ordinal());
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = viewPager.getCurrentItem();
        // Only positions 1 and 2 (SignupLogin and SignupName) get forwarded results. Results that
        // arrive on any other page are dropped here.
        if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2) {
            Fragment fragment = fragments.get(index);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location request moves to the notice page whatever the grant results are.
        if (requestCode == SignupLocationFragment.REQUEST_LOCATION) {
            signUpListener.selectItem(FmIndex.SignupNotice);
        }
        // Both permission branches are empty, so the grant result is not acted on here.
        if (requestCode == SignupCreateFragment.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
            }
            // Granted or not, the phone panel opens (the number is prefilled only when granted).
            ((SignupCreateFragment) fragments.get(FmIndex.SignupLogin.ordinal())).LonginTelephone(false);
        }
    }

}
