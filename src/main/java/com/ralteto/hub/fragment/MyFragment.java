/*
 * Shows the signed-in user's own profile: avatar, name, about text, country, age, gender, VIP and
 * verification badges, follower counts, coin balance, and a two-tab pager of that user's content.
 * init wires the click handlers and calls initProfile only when DataCreate.me is cached.
 * initProfile fetches the profile, copies it onto that cached object and saves it, and setUserInfo
 * then draws the cached user whether the request succeeds or fails. setUserInfo in turn rebuilds
 * the tab pager, starts the coin request and replaces several click handlers, so it needs the
 * bound views and an attached fragment.
 */
package com.ralteto.hub.fragment;

import android.annotation.SuppressLint;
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
import com.ralteto.hub.R;
import com.ralteto.hub.activity.BalanceActivity;
import com.ralteto.hub.activity.EditProfileActivity;
import com.ralteto.hub.activity.SettingActivity;
import com.ralteto.hub.activity.ShowImageActivity;
import com.ralteto.hub.activity.UserListActivity;
import com.ralteto.hub.activity.VerifyActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.CoinAvailBean;
import com.ralteto.hub.bean.CurVerifyBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.GiftAvailBean;
import com.ralteto.hub.bean.MainPageChangeEvent;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.NumUtils;
import com.ralteto.hub.utils.OnMultiClickListener;
import com.ralteto.hub.utils.RxBus;
import com.ralteto.hub.utils.chatUtils;
import com.ralteto.hub.view.CircleImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 用户本人profile页面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_isvip)
    ImageView iv_isvip;
    @BindView(R.id.tv_editprofile)
    ImageView tv_editprofile;

    @BindView(R.id.iv_is_verified)
    ImageView iv_is_verified;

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


    @BindView(R.id.ic_rose_text)
    TextView ic_rose_text;
    @BindView(R.id.ic_coin_text)
    TextView ic_coin_text;

    @BindView(R.id.tv_following_num)
    TextView tv_following_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.pro_icon_gender)
    ImageView pro_icon_gender;

    @BindView(R.id.linelayout_feed_list)
    LinearLayout linelayout_feed_list;

    @BindView(R.id.ll_following)
    LinearLayout ll_following;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;

    /**
     * Request code passed with the SettingActivity launch in onClick.
     */
    private static final int RC_SETTING = 9001;

    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared API model; initProfile, getcoin and getgift each subscribe to one of its requests.
     */
    BaseModel model = BaseModel.getInstance();
    /**
     * Same object as DataCreate.me once init has run, so the fields initProfile writes into it are
     * also visible through DataCreate.me. Stays null when nothing was cached.
     */
    private UserBean user;
    /**
     * Verification status codes compared with UserBean.getVerify in setUserInfo. Only
     * VERIFY_VERIFIED shows the verified badge, and VERIFY_REVIEWING picks the Reviewing page when
     * the unverified badge is tapped.
     */
    public static int VERIFY_UNAPPLY =
            0;        //未申请认证
    public static int VERIFY_VERIFIED =
            1;        //已认证
    public static int VERIFY_REVIEWING =
            2;        //认证审核中
    public static int VERIFY_REFUSE =
            3;        //认证被拒绝


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Each title becomes both a tab label and the dataSource argument of one ContentListFragment
     * in setTabLayout, so changing a string changes the dataSource that page receives.
     */
    protected String[] tab_titles = {"Moments", "Favorites"};


    @Override
    protected void init() {
        // ll_coin gets this handler here, but setUserInfo later replaces it with an
        // OnMultiClickListener, since a view keeps only its last click listener.
        ivReturn.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ll_coin.setOnClickListener(this);
        tv_editprofile.setOnClickListener(this);

        // Without a cached user nothing is fetched and the profile views keep their layout
        // defaults. initProfile also depends on user being non-null, because onNext writes into
        // it.
        if (DataCreate.me != null) {
            user = DataCreate.me;
            initProfile();
        }

    }

    private void initProfile() {

        // Runs the request on the io scheduler and delivers results on the main thread, which the
        // view updates in setUserInfo require.
        model.profile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {

                        // Copies the server fields one by one into the cached object rather than
                        // replacing it, which keeps it the same object as DataCreate.me. It then
                        // persists that object with saveMe.
                        user.setUid(bean.getUid());
                        user.setAge(bean.getAge());
                        user.setAbout(bean.getAbout());
                        user.setLocal(bean.getLocal());
                        user.setGender(bean.getGender());
                        user.setAvatar(bean.getAvatar());
                        user.setName(bean.getName());
                        //设置VIP状态
                        user.setViped(bean.getVip());
                        user.setFollowers(bean.getFollowers());
                        user.setFriends(bean.getFriends());
                        user.setFriends(bean.getFriends());
                        user.setInvitecode(bean.getInvitecode());
                        user.setVerify(bean.getVerify());
                        user.setBean(bean.getBean());
                        DataCreate.saveMe(getContext(), user);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previously cached values are still drawn, so the page
                        // renders even when the request fails.
                        setUserInfo(user);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so on success the page is drawn with the
                        // freshly copied fields.
                        setUserInfo(user);
                    }
                });

    }


    /**
     * 图片预览效果
     */
    public void transitionAnim(View view, String res) {
        // Builds a shared-element transition that ties the tapped view to the string resource
        // trans as its transition name. It then opens ShowImageActivity with the image address in
        // the res extra.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, getString(R.string.trans));
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        intent.putExtra("res", res);
        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    /**
     * 设置用户资料
     * 包括头像、昵称、性别、个人简介、定位、粉丝关注数量
     *
     * @param user UserBean
     */
    @SuppressLint("SetTextI18n")
    public void setUserInfo(UserBean user) {

        // Loads the avatar URL with a SpinKit Circle drawable as placeholder and img_oops on
        // failure. fit plus centerCrop scales the image to the view's measured size.
        Picasso.get()
                .load(user.getAvatar())
                .placeholder(new Circle())
                .error(R.mipmap.img_oops)
                .fit()
                .centerCrop()
                .into(ivHead);

        //用户昵称
        tvNickname.setText(user.getName());

        //个人简介
        m_text_about.setText(user.getAbout());
        //个人所在国家
        m_text_location.setText(CountryUtils.getCountryName(user.getLocal()));

        //个人年龄
        m_text_age.setText(user.getAge() + ",");
        //个人粉丝数
        tv_fans_num.setText(NumUtils.numberFilter(user.getFollowers()));
        //个人关注数
        tv_following_num.setText(NumUtils.numberFilter(user.getFriends()));

        //性别 2女 3男
        int gender = user.getGender();
        // Any gender value other than 2 or 3, including 0, hides the icon instead of showing a
        // default.
        if (gender == 2) {
            pro_icon_gender.setImageResource(R.mipmap.ic_female);
        } else if (gender == 3) {
            pro_icon_gender.setImageResource(R.mipmap.ic_male);
        } else {
            pro_icon_gender.setVisibility(View.GONE);
        }

        //用户vip状态
        if (user.isViped()) {
            iv_isvip.setVisibility(View.VISIBLE);
        }

        //认证状态 0未申请 1已认证 2审核中 3被拒绝
        if (user.getVerify() == VERIFY_VERIFIED) {

            // Only status 1 counts as verified. Statuses 0, 2, 3 and any other value show the
            // unverified badge and make it tappable.
            iv_is_verified.setImageResource(R.mipmap.verified);
        } else {

            iv_is_verified.setImageResource(R.mipmap.unverified);
            // The handler reads user.getVerify() on each tap and passes the chosen
            // VerifyActivity.FmIndex ordinal in the mindex extra. Status 2 opens the Reviewing
            // page and every other non-verified status opens the Introduce page. Before launching,
            // it replaces the shared DataCreate.curVerifyBean with a new CurVerifyBean.
            iv_is_verified.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    //跳转到认证界面
                    DataCreate.curVerifyBean = new CurVerifyBean();
                    Intent intent = new Intent(getContext(), VerifyActivity.class);
                    if (user.getVerify() == VERIFY_REVIEWING) {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Reviewing.ordinal());
                    } else {
                        intent.putExtra("mindex", VerifyActivity.FmIndex.Introduce.ordinal());
                    }
                    getContext().startActivity(intent);

                }
            });

        }


        //viewpager
        setTabLayout(user.getUid());
        // Refreshes the coin count each time the profile is drawn, after the pager is rebuilt.
        getcoin();


        // Both list entries pass the same uid and differ only in the dataSource extra: Following
        // here and Followers below.
        ll_following.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(getContext(), UserListActivity.class);
                intent.putExtra("dataSource", "Following");
                intent.putExtra("uid", user.getUid());
                getContext().startActivity(intent);
            }
        });

        ll_fans.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(getContext(), UserListActivity.class);
                intent.putExtra("dataSource", "Followers");
                intent.putExtra("uid", user.getUid());
                getContext().startActivity(intent);
            }
        });

        // Replaces the onClick handler that init set for ll_coin; both handlers open
        // BalanceActivity.
        ll_coin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(getContext(), BalanceActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * 设置tablayout
     */
    private void setTabLayout(String uid) {
        // Clearing first keeps the list at exactly two pages when setUserInfo runs again.
        fragments.clear();
        // For tab_titles {Moments, Favorites} this creates two ContentListFragment pages. Each
        // gets the uid and its own title as dataSource.
        for (int i = 0; i < tab_titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("dataSource", tab_titles[i]);
            ContentListFragment fragment = new ContentListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }

        // The profile callback can arrive after the fragment has been detached, and
        // getChildFragmentManager throws when the fragment is not attached. The pager is therefore
        // only set up while isAdded is true.
        if (isAdded()) {
            pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, tab_titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Fetches the available coin balance and writes its count into ic_coin_text. Errors are
     * ignored, so the text keeps its previous value.
     */
    public void getcoin() {
        model.coins_availabl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<CoinAvailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<CoinAvailBean> bean) {
                        //获取金币数量
                        ic_coin_text.setText(String.valueOf(bean.getData().getCount()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as getcoin for the gift count, written into ic_rose_text. Here the count is
     * read straight from GiftAvailBean rather than from a BaseBean wrapper's data.
     */
    public void getgift() {
        model.gift_available()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiftAvailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GiftAvailBean bean) {
                        //获取礼物数量
                        ic_rose_text.setText(String.valueOf(bean.getCount()));

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Handles only the views registered with this fragment in init. A view whose listener
     * setUserInfo later replaces no longer reaches this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Launches settings with RC_SETTING so a result can come back to this fragment.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), RC_SETTING);
                break;
            case R.id.iv_head:
                // Opens only when user has been set from DataCreate.me in init.
                if (user != null) {
                    transitionAnim(ivHead, user.getAvatar());
                }
                break;
            case R.id.ll_coin:
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.tv_editprofile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.iv_return:
                // Posts page index 0 on RxBus before finishing the host activity, so any
                // subscriber receives the page change first.
                RxBus.getDefault().post(new MainPageChangeEvent(0));
                getActivity().finish();
                break;
            case R.id.go_chat:
                isLogined();
                chatUtils.get_room_to_chat(getActivity(), user);
                break;
        }
    }
}
