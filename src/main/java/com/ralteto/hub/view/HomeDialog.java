/*
 * A bottom-sheet dialog that shows one user's profile. On each start it asks the server for the
 * profile of user, falling back to DataCreate.user, and copies the answer into that same bean. It
 * then builds a pager of snapshot fragments, sets up the like control and may open MatchDialog.
 * Once the request finishes or fails, setUserInfo fills in the name, location and badges from the
 * bean. Request subscriptions are gathered in disposables and cleared in onDestroyView.
 */
package com.ralteto.hub.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralteto.hub.Interface.PageControlerListener;
import com.ralteto.hub.R;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.ProfileUserBean;
import com.ralteto.hub.bean.SnapBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.fragment.HomeItemFragment;
import com.ralteto.hub.fragment.HomeItemVideoFragment;
import com.ralteto.hub.utils.CountryUtils;
import com.ralteto.hub.utils.DensityUtils;
import com.ralteto.hub.utils.EmojiUtils;
import com.ralteto.hub.utils.chatUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeDialog extends BaseBottomSheetDialog {
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_isvip)
    ImageView ivIsvip;
    @BindView(R.id.iv_verified)
    ImageView iv_verified;
    @BindView(R.id.ll_bt_like)
    LikeChatView ll_bt_like;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.cvp_home)
    CustomViewPager custom_view_pager;
    @BindView(R.id.pv_page)
    PageControlerView pv_page;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    private View view;
    /**
     * Null until init, which falls back to DataCreate.user; the profile response then overwrites
     * this bean's fields in place.
     */
    private UserBean user;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onStart() {
        super.onStart();
        // Stops the sheet from being swiped away; it closes through the cancel button, a tap on
        // rl_main, or normal cancellation.
        behavior.setHideable(false);
        setCancelable(true);
        init();
    }

    public void init() {
        if (user == null) user = DataCreate.user;
        // Runs on every onStart, so the profile is fetched again and the listeners are set again
        // each time the dialog starts.
        momentProfile(user.getUid());
        // The peek height of 600 dp matches the value that getHeight returns.
        setHeight(600);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void initRecyclerView(List<SnapBean> list) {
        fragments.clear();
        for (int i = 0; i < list.size(); i++) {
            // A non-empty m3u8 makes a video page; otherwise a non-empty media makes an image
            // page; entries with both empty are skipped. For [video, image, empty], two pages are
            // built. Both getters must return non-null, since equals is called on them.
            if (!list.get(i).getM3u8().equals(""))
                fragments.add(new HomeItemVideoFragment(list.get(i).getM3u8()));
            else if (!list.get(i).getMedia().equals("")) {
                fragments.add(new HomeItemFragment(list.get(i), null));
            }
        }
        // getChildFragmentManager throws when the fragment is not attached, so the adapter is set
        // only while attached; the page indicator is updated in either case.
        if (isAdded()) {
            CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"1"});
            custom_view_pager.setAdapter(adapter);
        }
        pv_page.show(fragments.size(), new PageControlerListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }


    public void setUserInfo(UserBean data) {
        tvNickName.setText(data.getName());
        String str = CountryUtils.getCountryName(data.getLocal());
        // Country names longer than 12 characters are replaced by the raw local code, and a flag
        // emoji made from that code is put in front.
        if (str.length()>12) str =data.getLocal();
        str = EmojiUtils.toEmoji(data.getLocal()) + str;
        tv_location.setText(str);
        // The badges are only ever made visible here, never hidden.
        if (data.isViped()) {
            ivIsvip.setVisibility(View.VISIBLE);
            ivIsvip.setOnClickListener(view -> {
                chatUtils.go_buy_chat(getActivity(), DataCreate.me, "profile_avatar_crown", chatUtils.PAY_SOURCE_PROFILE);
            });
        }
        if (data.getVerify() == 1) iv_verified.setVisibility(View.VISIBLE);
        if (data.getOnline() == 1) tv_online.setVisibility(View.VISIBLE);
    }


    private void momentProfile(String id) {
        BaseModel.getInstance().momentProfile(id, "home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ProfileUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<ProfileUserBean> response) {
                        // A 203 code opens the purchase flow; because 203 is not 200, the method
                        // then returns without updating anything.
                        if (response.getCode() == 203) {
                            chatUtils.go_buy_chat(getActivity(), DataCreate.me, "home_dailog", chatUtils.PAY_SOURCE_POPULAR);
                        }
                        if (response.getCode() != 200) {
                            return;
                        }
                        // The fields are copied into the existing user object instead of replacing
                        // it, so ll_bt_like and MatchDialog receive the same updated bean.
                        ProfileUserBean data = response.getData();
                        user.setAge(data.getAge());
                        user.setAbout(data.getAbout());
                        user.setLocal(data.getLocal());
                        user.setGender(data.getGender());
                        user.setAvatar(data.getAvatar());
                        user.setName(data.getName());
                        user.setViped(data.getVip());
                        user.setFollowers(data.getFollowers());
                        user.setFriends(data.getFriends());
                        user.setOnline(data.getOnline());
                        user.setVerify(data.getVerify());
                        initRecyclerView(data.getSnaplist());

                        // The sayhi flag is passed as both the second and the third argument.
                        ll_bt_like.init(data.getFollowed() == 1, data.getSayhi() == 1, data.getSayhi() == 1, getActivity(), user);

                        if (data.getMatch() == 1) {
                            MatchDialog.show(getActivity(), user);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Because setUserInfo runs on error as well as on completion, the header
                        // is filled even when the request fails, using whatever user already
                        // holds.
                        setUserInfo(user);
                    }

                    @Override
                    public void onComplete() {
                        setUserInfo(user);

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_home, container);
        ButterKnife.bind(this, view);
        return view;
    }

    protected void setHeight(int height) {
        behavior.setPeekHeight(DensityUtils.dip2px(getContext(), height));
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the pending request so its callbacks cannot reach views after they are
        // destroyed; unlike dispose, clear leaves the container usable when a later onStart
        // subscribes again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getHeight() {
        return DensityUtils.dip2px(getContext(), 600);
    }
}
