package com.ralteto.hub.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralteto.hub.R;
import com.ralteto.hub.activity.PubActivity;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.base.BaseFragment;
import com.ralteto.hub.base.CommPagerAdapter;
import com.ralteto.hub.bean.BaseBean;
import com.ralteto.hub.bean.FollowCountBean;
import com.ralteto.hub.utils.OnCallBackListener;
import com.ralteto.hub.view.TextNewXTablayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContentFragment extends BaseFragment {
    private static final int MIN_NOTIC_DELAY_TIME = 0;
    private static long lastClickTime = 0;
    public static int curPage = 1;
    @BindView(R.id.tab_title)
    TextNewXTablayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    protected String[] tab_titles = {"Recent", "Following"};


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    protected void init() {
        setFragments();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PubActivity.class);
                startActivity(intent);
            }
        });
    }


    private void setFragments() {
        if (fragments.size() == 0) // 防止fragment数量随着进入fragment变多
            for (int i = 0; i < tab_titles.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putString("dataSource", tab_titles[i]);
                ContentListFragment fragment = new ContentListFragment();
                fragment.setOnCallBackListener(new OnCallBackListener() {
                    @Override
                    public void callback() {
                        updateNewNum(0);
                    }
                });
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, tab_titles);
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPagerTitles(viewPager, tab_titles);
        tabTitle.getTabAt(0).select();
        load_follow_num();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateNewNum(int num) {
        tabTitle.updateMessageNum(1, num);
        MainFragment fragment = (MainFragment) getParentFragment();
        if (fragment != null) fragment.updateTabNum(1, num);
    }


    public void load_follow_num() {
        long currentTime = System.currentTimeMillis();
        long COMMON_NOTIC_DELAY_TIME = currentTime - lastClickTime;
        if (COMMON_NOTIC_DELAY_TIME <= MIN_NOTIC_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        BaseModel model = BaseModel.getInstance();
        model.following_unread().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FollowCountBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("onSubscribe", d.toString());
                    }

                    @Override
                    public void onNext(BaseBean<FollowCountBean> countBeanBaseBean) {
                        Log.e("onNext", countBeanBaseBean.getMsg());
                        if (countBeanBaseBean.getCode() == 200) {
                            FollowCountBean bean = countBeanBaseBean.getData();
                            int r = bean.getCount();
                            updateNewNum(r);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "");
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        load_follow_num();
    }
}
