/*
 * Shows one user's profile: the header details, the follow and chat controls, and a pager of that
 * user's content lists. init starts from the user already set, or from DataCreate.user, then
 * momentProfile asks the server for the full profile on an IO thread. A code-200 reply is copied
 * into that same UserBean. When the stream completes or fails, setUserInfo draws the header and
 * builds the tabs from it. The subscription is kept so onDestroy can cancel it, and onClick routes
 * taps on the header views.
 */
package com.ralteto.hub.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.AdView;
import com.ralteto.hub.Interface.BlockCallBack;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.ShowImageActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.MainPageChangeEvent;
import com.ralteto.hub.bean.ProfileUserBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.RxBus;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CircleImageView;
import com.ralteto.hub.view.LikeChatView;
import com.ralteto.hub.view.MatchDialog;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PersonalHomeFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = PersonalHomeFragment.class.getSimpleName();
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_isvip)
    ImageView iv_isvip;
    @BindView(R.id.iv_more)
    TextView ivMore;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.pro_text_about)
    TextView m_text_about;
    @BindView(R.id.pro_text_location)
    TextView m_text_location;
    @BindView(R.id.pro_text_age)
    TextView m_text_age;
    @BindView(R.id.pro_text_distance)
    TextView m_text_distance;
    @BindView(R.id.ll_following)
    LinearLayout ll_following;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.iv_is_verified)
    ImageView iv_is_verified;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    @BindView(R.id.pro_icon_gender)
    ImageView pro_icon_gender;
    @BindView(R.id.tv_following_num)
    TextView tv_following_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_online)
    TextView tv_online;
    boolean isopen = false;
    @BindView(R.id.ll_bt_like)
    LikeChatView ll_bt_like;

    private UserBean user;
    private Context mcontext;
    private CommPagerAdapter pagerAdapter;
    private AdView adView;

    /**
     * setTabLayout rebuilds this list on every call. It holds one content list for each entry in
     * tab_titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each title is both the tab label and the dataSource argument given to its
     * ContentListFragment, so renaming a title also changes which data that tab asks for.
     */
    protected String[] tab_titles = {"Moments", "Favorites"};
    private BaseModel model = BaseModel.getInstance();
    /**
     * onSubscribe sets this so that onDestroy can cancel a profile request that is still running.
     */
    private Disposable profileDisposable;

    public PersonalHomeFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_personal_home;
    }

    @Override
    protected void init() {
        ivReturn.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // getActivity is tried first, and getContext is only a fallback when it returns null.
        mcontext = getActivity();
        if (mcontext == null) {
            mcontext = getContext();
        }
        // When no user was set beforehand, the profile shown is DataCreate.user. user must be
        // non-null here because its uid is read on the next line.
        if (user == null) {
            user = DataCreate.user;
        }
        momentProfile(user.getUid());
    }


    /**
     * Opens ShowImageActivity with the image URL in the "res" extra. It uses a shared-element
     * transition that pairs the tapped view with the target through the R.string.trans name.
     */
    public void transitionAnim(View draweeView, String url) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(getActivity(), draweeView, getString(R.string.trans));
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        intent.putExtra("res", url);
        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }


    public void setUserInfo(UserBean user) {
        Picasso.get().load(user.getAvatar()).placeholder(new Circle()).error(R.mipmap.img_oops)
                .fit().centerCrop().into(ivHead);
        tvNickname.setText(user.getName());
        m_text_about.setText(user.getAbout());
        String location = "";
        // The country name looked up from the local code is preferred, but the raw code is used
        // when the name is longer than 12 characters. A 15-letter name, for example, is replaced
        // by the code so the label stays short.
        location = CountryUtils.getCountryName(user.getLocal());
        if (location.length() > 12) {
            location = user.getLocal();
        }
        m_text_location.setText(location);
        m_text_age.setText(String.valueOf(user.getAge()));
        m_text_distance.setText(user.getDistance());
        tv_fans_num.setText(NumUtils.numberFilter(user.getFollowers()));
        tv_following_num.setText(NumUtils.numberFilter(user.getFriends()));
        // For a VIP user the crown is shown, and tapping it starts the purchase flow tagged as
        // coming from the profile crown.
        if (user.isViped()) {
            iv_isvip.setVisibility(View.VISIBLE);
            iv_isvip.setOnClickListener(v -> {
                chatUtils.go_buy_chat(getActivity(), DataCreate.me, "profile_avatar_crown", chatUtils.PAY_SOURCE_PROFILE);

            });
        }
        // Verify and online are flags where 1 shows the badge. Other values leave the badge as the
        // layout set it.
        if (user.getVerify() == 1) {

            iv_is_verified.setVisibility(View.VISIBLE);
        }

        if (user.getOnline() == 1) {
            tv_online.setVisibility(View.VISIBLE);
        }
        // Gender 2 shows the female icon and 3 shows the male icon. Any other value hides the
        // icon.
        if (user.getGender() == 2) {
            pro_icon_gender.setImageResource(R.mipmap.ic_female);
        } else if (user.getGender() == 3) {
            pro_icon_gender.setImageResource(R.mipmap.ic_male);
        } else {
            pro_icon_gender.setVisibility(View.GONE);
        }

        // The pager is rebuilt every time the header is drawn.
        setTabLayout(user.getUid());
    }

    private void setTabLayout(String uid) {
        // The list is cleared first, so a repeat call replaces the tabs instead of adding a second
        // set.
        fragments.clear();
        for (int i = 0; i < tab_titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("dataSource", tab_titles[i]);
            ContentListFragment fragment = new ContentListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }
        // getChildFragmentManager throws when the fragment is not attached. The pager is therefore
        // only wired up while isAdded is true, and otherwise the fragments are built but not
        // shown.
        if (isAdded()) {
            pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, tab_titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void momentProfile(String uid) {

        Observer<BaseBean<ProfileUserBean>> observer = new Observer<BaseBean<ProfileUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                profileDisposable = d;
            }

            @Override
            public void onNext(BaseBean<ProfileUserBean> baseBean) {
                // A reply with any code other than 200 is ignored and user stays as it was.
                // onComplete still draws the header afterwards.
                if (baseBean.getCode() != 200) return;
                ProfileUserBean profileUserBean = baseBean.getData();
                // The fields are copied into the existing UserBean rather than replacing it, so
                // any other holder of the same reference, such as DataCreate.user when it was the
                // default, sees the new values.
                user.setAge(profileUserBean.getAge());
                user.setAbout(profileUserBean.getAbout());
                user.setLocal(profileUserBean.getLocal());
                user.setGender(profileUserBean.getGender());
                user.setAvatar(profileUserBean.getAvatar());
                user.setName(profileUserBean.getName());
                user.setViped(profileUserBean.getVip());
                user.setFollowers(profileUserBean.getFollowers());
                user.setFriends(profileUserBean.getFriends());
                user.setOnline(profileUserBean.getOnline());
                user.setVerify(profileUserBean.getVerify());

                // The like/chat control gets the followed and sayhi flags as booleans, where 1
                // means set, together with the updated user.
                ll_bt_like.init(profileUserBean.getFollowed() == 1, profileUserBean.getSayhi() == 1, profileUserBean.getSayhi() == 1, getActivity(), user);
                // A match flag of 1 pops the match dialog over the profile.
                if (profileUserBean.getMatch() == 1) {
                    MatchDialog.show(getActivity(), user);
                }
            }

            @Override
            public void onError(Throwable e) {

                // On failure the header is drawn from whatever user already held, so the values
                // passed in are still shown.
                setUserInfo(user);
            }

            @Override
            public void onComplete() {
                // For a successful request onComplete comes after onNext, so the header is drawn
                // once with the refreshed fields.
                setUserInfo(user);
            }
        };
        model.momentProfile(uid, "profile").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_chat: {
                // Chat and the more menu need a logged-in user; the tap does nothing otherwise.
                if (!isLogined()) return;
                chatUtils.get_room_to_chat(getActivity(), user);
            }
            break;


            case R.id.iv_head:
                transitionAnim(ivHead, user.getAvatar());
                break;

            case R.id.iv_more: {
                if (!isLogined()) return;
                // The menu is anchored at the tapped view's x and y. The block callback does
                // nothing on either outcome.
                chatUtils.show_pro_more(getContext(), user.getUid(), (int) view.getX(), (int) view.getY(), new BlockCallBack() {
                    @Override
                    public void sucess(String err_msg) {

                    }

                    @Override
                    public void fail(String err_msg) {

                    }
                });
            }
            break;

            case R.id.iv_return:
                // A page-change event for index 0 is posted before the hosting activity closes, so
                // listeners can switch the main page back.
                RxBus.getDefault().post(new MainPageChangeEvent(0));
                getActivity().finish();
                break;

            default:
                break;
        }

    }

    private AlertDialog dialogTime;

    @Override
    public void onDestroy() {
        // Cancelling the subscription stops onNext, onError and onComplete from touching views
        // after the fragment is destroyed.
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        super.onDestroy();
    }
}
